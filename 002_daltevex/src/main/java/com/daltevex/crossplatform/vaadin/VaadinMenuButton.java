/*
 * Menu button backed by a Vaadin Button created without a caption; the wrapper exposes that button
 * as its native component.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPMenuButton;
import com.vaadin.ui.Button;

public class VaadinMenuButton extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPMenuButton<com.vaadin.ui.Component> {

    private final Button nativeComponent;

    public VaadinMenuButton() {
        nativeComponent = new Button();
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
