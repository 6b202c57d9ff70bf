package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPColorPicker;
import com.daltevex.properties.MutableProperty;
import com.vaadin.ui.ColorPicker;

import java.awt.Color;

/**
 * Vaadin color picker.
 */
public class VaadinColorPicker extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPColorPicker<com.vaadin.ui.Component, Color> {

    /**
     * Created with the object, so the same picker is always returned.
     */
    private final ColorPicker nativeComponent = new ColorPicker();

    @Override
    public void setProperty(MutableProperty property) {

    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
