/*
 * Text label on a Vaadin Label, with the text read and written as the label's value.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPLabel;
import com.daltevex.igraphics.CPFont;
import com.vaadin.ui.Label;

import java.awt.Font;

public class VaadinLabel extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPLabel<com.vaadin.ui.Component, Font> {

    private final Label nativeComponent;

    public VaadinLabel(String text) {
        // The initial text becomes the label's value, the same value getText returns and setText
        // replaces.
        nativeComponent = new Label(text);
    }

    @Override
    public String getText() {
        return nativeComponent.getValue();
    }

    @Override
    public void setText(String text) {
        nativeComponent.setValue(text);
    }

    @Override
    public CPFont getFont() {
        return null;
    }

    @Override
    public void setFont(CPFont font) {

    }

    @Override
    public void setVisible(boolean visible) {
        nativeComponent.setVisible(visible);
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
