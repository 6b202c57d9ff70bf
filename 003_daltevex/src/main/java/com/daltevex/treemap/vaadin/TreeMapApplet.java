/*
 * A Vaadin component that passes the data URL given at construction to the client through its
 * shared TreeMapAppletState.
 */
package com.daltevex.treemap.vaadin;

import com.daltevex.treemap.vaadin.client.TreeMapAppletState;
import com.vaadin.ui.AbstractComponent;

public class TreeMapApplet extends AbstractComponent {

    public TreeMapApplet(final String dataUrl) {
        getState().setDataUrl(dataUrl);
    }

    @Override
    public TreeMapAppletState getState() {
        return (TreeMapAppletState) super.getState();
    }
}
