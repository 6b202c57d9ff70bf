/*
 * Builds a split button from two Vaadin widgets side by side: clicking the Button runs the command
 * last given to setDefaultCommand, while each addCommand appends an entry to the one menu item's
 * drop-down. Enabling or disabling applies to the layout as a whole.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.command.Command;
import com.daltevex.crossplatform.CPSplitMenuButton;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.MenuBar;

/**
 * A Vaadin Button that runs the default command, beside a MenuBar whose drop-down lists the
 * added commands.
 */
public class VaadinSplitMenuButton extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPSplitMenuButton<com.vaadin.ui.Component> {
    private final HorizontalLayout nativeComponent;
    private final Button button = new Button();
    private final MenuBar.MenuItem menu;
    private Command defaultCommand;

    public VaadinSplitMenuButton() {
        final MenuBar menuBar = new MenuBar();
        // The bar holds a single top-level item with no command of its own (null), and the added
        // commands become its sub-items.
        menu = menuBar.addItem("", null);
        // The field is read at click time, so a later setDefaultCommand changes the action without
        // registering a new listener.
        button.addClickListener(event -> defaultCommand.execute());
        nativeComponent = new HorizontalLayout(button, menuBar);
        nativeComponent.setSpacing(false);
    }

    @Override
    public void setDefaultCommand(String label, Command command) {
        button.setCaption(label);
        defaultCommand = command;
    }

    @Override
    public void addCommand(String label, Command command) {
        menu.addItem(label, item -> command.execute());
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
