package com.daltevex.treemap.vaadin.client;

import com.daltevex.treemap.vaadin.shared.Path;
import com.vaadin.shared.communication.ClientRpc;

public interface TreeMapComponentClientRpc extends ClientRpc {

    void hidePopup();

    /**
     * Loads the tree map image again.
     */
    void refresh();

    /**
     * Shows the tooltip image at (x, y) and outlines path; time is that of the mouse move it
     * answers.
     */
    void showPopup(int x, int y, Path path, long time);
}
