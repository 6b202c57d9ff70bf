package com.daltevex.crossplatform.vaadin;

/**
 * Vaadin double spinner.
 */
public class VaadinDoubleSpinner extends AbstractVaadinSpinner<Double> {

    @Override
    protected Double toValue(Number number) {
        return number.doubleValue();
    }
}
