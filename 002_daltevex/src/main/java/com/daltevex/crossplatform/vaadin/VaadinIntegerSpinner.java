/*
 * Integer spinner over the shared spinner base; toValue truncates toward zero, so 2.9 becomes 2
 * and -2.9 becomes -2.
 */
package com.daltevex.crossplatform.vaadin;

public class VaadinIntegerSpinner extends AbstractVaadinSpinner<Integer> {

    @Override
    protected Integer toValue(Number number) {
        return number.intValue();
    }
}
