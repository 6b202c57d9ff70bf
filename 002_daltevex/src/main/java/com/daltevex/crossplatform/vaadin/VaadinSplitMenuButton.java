package com.daltevex.crossplatform.vaadin;

import com.daltevex.command.Command;
import com.daltevex.crossplatform.CPSplitMenuButton;
import com.vaadin.ui.Button;

/**
 * Backed by a plain Vaadin Button. Only the enabled state is passed on to it; labels and commands
 * are not attached.
 */
public class VaadinSplitMenuButton extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPSplitMenuButton<com.vaadin.ui.Component> {
    private final Button nativeComponent;

    public VaadinSplitMenuButton() {
        this.nativeComponent = new Button();
    }

    @Override
    public void setDefaultCommand(String label, Command command) {

    }

    @Override
    public void addCommand(String label, Command command) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        nativeComponent.setEnabled(enabled);
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
