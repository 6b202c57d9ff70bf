package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPFontPicker;
import com.daltevex.igraphics.CPFont;
import com.daltevex.properties.MutableProperty;
import com.vaadin.ui.ComboBox;

import java.awt.Font;

/**
 * Font picker whose native widget is a Vaadin ComboBox typed on AWT Font values.
 */
public class VaadinFontPicker extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPFontPicker<com.vaadin.ui.Component, Font> {

    private final ComboBox<Font> nativeComponent;

    public VaadinFontPicker() {
        nativeComponent = new ComboBox<>();
    }

    @Override
    public void setProperty(MutableProperty<CPFont<Font>> fontMutableProperty) {

    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
