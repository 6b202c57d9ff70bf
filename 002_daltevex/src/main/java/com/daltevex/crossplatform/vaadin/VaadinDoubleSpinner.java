package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPSpinner;
import com.daltevex.format.CPFormat;
import com.daltevex.properties.MutableProperty;
import com.vaadin.ui.TextField;

/**
 * Vaadin double spinner.
 */
public class VaadinDoubleSpinner extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPSpinner<com.vaadin.ui.Component, Double> {

    /**
     * A plain text field serves as the native component and is created once with the object.
     */
    private final TextField nativeComponent = new TextField();

    @Override
    public void setProperty(MutableProperty<Double> property) {

    }

    @Override
    public void setValue(Double value) {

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
        // Always returns the same text field instance, which is never replaced.
        return nativeComponent;
    }
}
