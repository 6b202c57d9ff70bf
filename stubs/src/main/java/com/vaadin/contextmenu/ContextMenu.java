/*
 * Stand-in for com.vaadin.contextmenu.ContextMenu of a Vaadin 8 context menu add-on that no registry serves.
 * Built on core Vaadin only: a context click on the component tells the open listeners, and open(x, y)
 * shows the items as buttons in a small window at that position.
 */
package com.vaadin.contextmenu;

import com.vaadin.server.Resource;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Button;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;
import com.vaadin.ui.themes.ValoTheme;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class ContextMenu implements Serializable {

    private final AbstractComponent parentComponent;
    /**
     * Holds the items only; it is never attached.
     */
    private final MenuBar items = new MenuBar();
    private final List<ContextMenuOpenListener> openListeners = new ArrayList<>();
    private Window window;

    /**
     * With setAsMenuForParentComponent the menu opens by itself on a context click, after the open
     * listeners; without it, the listeners are expected to call open.
     */
    public ContextMenu(AbstractComponent parentComponent, boolean setAsMenuForParentComponent) {
        this.parentComponent = parentComponent;
        parentComponent.addContextClickListener(event -> {
            ContextMenuOpenListener.ContextMenuOpenEvent openEvent =
                    new ContextMenuOpenListener.ContextMenuOpenEvent(this, event.getClientX(), event.getClientY());
            for (ContextMenuOpenListener listener : new ArrayList<>(openListeners)) {
                listener.onContextMenuOpen(openEvent);
            }
            if (setAsMenuForParentComponent) {
                open(event.getClientX(), event.getClientY());
            }
        });
    }

    public void addContextMenuOpenListener(ContextMenuOpenListener listener) {
        openListeners.add(listener);
    }

    public MenuBar.MenuItem addItem(String caption, MenuBar.Command command) {
        return items.addItem(caption, command);
    }

    public MenuBar.MenuItem addItem(String caption, Resource icon, MenuBar.Command command) {
        return items.addItem(caption, icon, command);
    }

    public void removeItems() {
        items.removeItems();
    }

    /**
     * Shows the items at the given page position, replacing a menu still open. Choosing an item
     * closes the menu and runs its command.
     */
    public void open(int x, int y) {
        close();
        VerticalLayout layout = new VerticalLayout();
        layout.setMargin(false);
        layout.setSpacing(false);
        for (MenuBar.MenuItem item : items.getItems()) {
            Button button = new Button(item.getText(), item.getIcon());
            button.addStyleNames(ValoTheme.BUTTON_BORDERLESS, ValoTheme.BUTTON_SMALL);
            button.addClickListener(event -> {
                close();
                item.getCommand().menuSelected(item);
            });
            layout.addComponent(button);
        }
        window = new Window(null, layout);
        window.setResizable(false);
        window.setDraggable(false);
        window.setPosition(x, y);
        parentComponent.getUI().addWindow(window);
    }

    private void close() {
        if (window != null) {
            window.close();
            window = null;
        }
    }

    public interface ContextMenuOpenListener extends Serializable {

        void onContextMenuOpen(ContextMenuOpenEvent event);

        class ContextMenuOpenEvent extends EventObject {

            private final int x;
            private final int y;

            public ContextMenuOpenEvent(ContextMenu source, int x, int y) {
                super(source);
                this.x = x;
                this.y = y;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }
        }
    }
}
