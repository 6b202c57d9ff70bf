/*
 * Client side of the tree map component: it sends size changes and pointer events to the server
 * over RPC and, when the server calls back, reloads the image or shows or hides the tooltip popup.
 * Mouse moves are throttled by a timer that sends only the latest position, stamped with the
 * client's time. A mouse out records its own time, so a late showPopup answering a move made
 * before the pointer left is ignored. A size is sent only when it differs from the shared state,
 * and a size change in the state reloads the image.
 */
package com.daltevex.treemap.vaadin.client;

import com.daltevex.treemap.vaadin.TreeMapComponent;
import com.daltevex.treemap.vaadin.shared.Path;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.EventTarget;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.user.client.Timer;
import com.vaadin.client.MouseEventDetailsBuilder;
import com.vaadin.client.communication.RpcProxy;
import com.vaadin.client.communication.StateChangeEvent;
import com.vaadin.client.ui.AbstractComponentConnector;
import com.vaadin.client.ui.layout.ElementResizeListener;
import com.vaadin.shared.MouseEventDetails;
import com.vaadin.shared.ui.Connect;

/**
 * Reports size and mouse events of the tree map to the server, and shows the image and popups it
 * asks for. A right click is handled by the connector's context click support.
 */
@Connect(TreeMapComponent.class)
public class TreeMapComponentConnector extends AbstractComponentConnector {

    /**
     * Mouse moves are sent at most this often; the last position wins.
     */
    private static final int MOVE_DELAY = 50;

    private final TreeMapComponentServerRpc rpc = RpcProxy.create(TreeMapComponentServerRpc.class, this);

    private int moveX;
    private int moveY;
    private long moveTime;
    /**
     * When the pointer last left; popups answering earlier moves are dropped.
     */
    private long outTime;

    /**
     * Runs once per schedule; moves that arrive while it is pending only update the fields, so at
     * most one RPC goes out every 50 ms, carrying the newest position.
     */
    private final Timer moveTimer = new Timer() {
        @Override
        public void run() {
            rpc.mouseMoved(moveX, moveY, moveTime);
        }
    };

    private final ElementResizeListener resizeListener = event -> {
        int width = getWidget().getOffsetWidth();
        int height = getWidget().getOffsetHeight();
        // Zero sizes are not sent, nor is a size equal to the one already in the shared state.
        if (width > 0 && height > 0 && (width != getState().getTreeMapwidth() || height != getState().getTreeMapheight())) {
            rpc.resized(width, height);
        }
    };

    @Override
    protected void init() {
        super.init();
        registerRpc(TreeMapComponentClientRpc.class, new TreeMapComponentClientRpc() {
            @Override
            public void hidePopup() {
                getWidget().hidePopup();
            }

            @Override
            public void refresh() {
                // Reloads from the same resource that a size change loads.
                getWidget().load(getResourceUrl("test"));
            }

            @Override
            public void showPopup(int x, int y, Path path, long time) {
                // Only client clock readings are compared, since time is the move time that the
                // server sends back.
                if (time > outTime) {
                    getWidget().showPopup(x, y, getResourceUrl("tooltip"), path);
                }
            }
        });
        getLayoutManager().addElementResizeListener(getWidget().getElement(), resizeListener);

        getWidget().addDomHandler(event -> {
            moveX = event.getRelativeX(getWidget().getElement());
            moveY = event.getRelativeY(getWidget().getElement());
            moveTime = System.currentTimeMillis();
            // The timer is scheduled only when it is idle, so continuous movement still sends at a
            // fixed rate instead of being put off.
            if (!moveTimer.isRunning()) {
                moveTimer.schedule(MOVE_DELAY);
            }
        }, MouseMoveEvent.getType());
        getWidget().addDomHandler(event -> {
            EventTarget to = event.getRelatedTarget();
            // Moving onto a child element of the widget also raises mouseout; only leaving the
            // widget itself, or leaving with no related target, counts.
            if (to == null || !Element.is(to) || !getWidget().getElement().isOrHasChild(Element.as(to))) {
                // Cancelling drops a pending move, so no popup is requested after the pointer has
                // left.
                moveTimer.cancel();
                outTime = System.currentTimeMillis();
                rpc.mouseOut();
            }
        }, MouseOutEvent.getType());
        getWidget().addDomHandler(event -> rpc.clicked(details(event.getNativeEvent())), ClickEvent.getType());
        getWidget().addDomHandler(event -> rpc.doubleClicked(details(event.getNativeEvent())), DoubleClickEvent.getType());
    }

    /**
     * The server reads the pointer position from the client coordinates, so they are made relative
     * to the tree map.
     */
    private MouseEventDetails details(NativeEvent event) {
        MouseEventDetails details = MouseEventDetailsBuilder.buildMouseEventDetails(event, getWidget().getElement());
        // Overwrites the page coordinates with widget-relative ones; a click 30 pixels into a
        // widget placed at page x 200, for example, is reported as client x 30.
        details.setClientX(details.getRelativeX());
        details.setClientY(details.getRelativeY());
        return details;
    }

    @Override
    public void onStateChanged(StateChangeEvent stateChangeEvent) {
        super.onStateChanged(stateChangeEvent);
        // The server has the new size: the image is rendered again at that size.
        if ((stateChangeEvent.hasPropertyChanged("treeMapwidth") || stateChangeEvent.hasPropertyChanged("treeMapheight"))
                && getState().getTreeMapwidth() > 0) {
            // The width condition above keeps a state with width 0 or less from loading anything.
            getWidget().load(getResourceUrl("test"));
        }
    }

    @Override
    public void onUnregister() {
        // Removing the listener and cancelling the timer keep a detached connector from sending
        // further RPCs.
        getLayoutManager().removeElementResizeListener(getWidget().getElement(), resizeListener);
        moveTimer.cancel();
        super.onUnregister();
    }

    @Override
    public TreeMapComponentWidget getWidget() {
        return (TreeMapComponentWidget) super.getWidget();
    }

    @Override
    public TreeMapComponentState getState() {
        return (TreeMapComponentState) super.getState();
    }
}
