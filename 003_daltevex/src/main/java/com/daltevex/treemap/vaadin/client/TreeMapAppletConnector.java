package com.daltevex.treemap.vaadin.client;

import com.daltevex.treemap.vaadin.TreeMapApplet;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Frame;
import com.vaadin.client.communication.StateChangeEvent;
import com.vaadin.client.ui.AbstractComponentConnector;
import com.vaadin.shared.ui.Connect;

/**
 * Frames the page the server renders in the browser for the data set.
 */
@Connect(TreeMapApplet.class)
public class TreeMapAppletConnector extends AbstractComponentConnector {

    @Override
    protected void init() {
        super.init();
        getWidget().getElement().getStyle().setBorderStyle(Style.BorderStyle.NONE);
    }

    /**
     * The server renders a data set's page at the data set's path, beside the REST resources, e.g.
     * /rest/get/sales/2020.mtm is shown by /sales/2020.mtm. Other URLs are framed as they are.
     */
    @Override
    public void onStateChanged(StateChangeEvent stateChangeEvent) {
        super.onStateChanged(stateChangeEvent);
        if (stateChangeEvent.hasPropertyChanged("dataUrl")) {
            getWidget().setUrl(getState().getDataUrl().replaceFirst("rest/(get|json)/", ""));
        }
    }

    @Override
    public Frame getWidget() {
        return (Frame) super.getWidget();
    }

    @Override
    public TreeMapAppletState getState() {
        return (TreeMapAppletState) super.getState();
    }
}
