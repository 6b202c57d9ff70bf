package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPSpinner;
import com.daltevex.format.CPFormat;
import com.daltevex.properties.MutableProperty;
import com.vaadin.ui.TextField;

/**
 * Integer spinner whose native widget is a Vaadin TextField. The same field is created once and
 * returned on every getNativeComponent call.
 */
public class VaadinIntegerSpinner extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPSpinner<com.vaadin.ui.Component, Integer> {

    private final TextField nativeComponent;

    public VaadinIntegerSpinner() {
        nativeComponent = new TextField();
    }

    @Override
    public void setProperty(MutableProperty<Integer> value) {
    }

    @Override
    public void setValue(Integer value) {
    }

    @Override
    public void setFormat(CPFormat format) {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void setMinimum(Comparable minimum) {
    }

    @Override
    public void setMaximum(Comparable minimum) {
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
