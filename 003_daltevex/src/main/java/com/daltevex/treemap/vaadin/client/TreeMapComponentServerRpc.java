package com.daltevex.treemap.vaadin.client;

import com.vaadin.shared.MouseEventDetails;
import com.vaadin.shared.communication.ServerRpc;

/**
 * Pointer positions are in component pixels, also in the client coordinates of MouseEventDetails.
 */
public interface TreeMapComponentServerRpc extends ServerRpc {

    void clicked(MouseEventDetails mouseDetails);

    void doubleClicked(MouseEventDetails mouseDetails);

    void mouseOut();

    /**
     * time is the client's clock; it comes back with showPopup.
     */
    void mouseMoved(int x, int y, long time);

    void resized(int offsetWidth, int offsetHeight);
}
