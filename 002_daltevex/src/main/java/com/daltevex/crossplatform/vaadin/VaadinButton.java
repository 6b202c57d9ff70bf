/*
 * Wraps a Vaadin Button behind CPButton. The caption comes from a fixed string or follows a String
 * property, and enabled and visible settings pass straight to the native button.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.command.Command;
import com.daltevex.crossplatform.CPButton;
import com.daltevex.properties.Property;
import com.vaadin.ui.Button;

/**
 * Vaadin command component.
 */
public class VaadinButton extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPButton<com.vaadin.ui.Component> {
    /**
     * Created with the object, so every constructor and setter acts on the same button.
     */
    private final Button nativeComponent = new Button();

    public VaadinButton(String text) {
        nativeComponent.setCaption(text);
    }

    /**
     * The caption shows the text and follows its changes.
     */
    public VaadinButton(Property<String> text) {
        // Chaining sets the property's current value first; the listener below covers only later
        // changes.
        this(text.getValue());
        text.addPropertyListener(event -> nativeComponent.setCaption(event.getNewValue()));
    }

    @Override
    public void setCommand(Command command) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        nativeComponent.setEnabled(enabled);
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
