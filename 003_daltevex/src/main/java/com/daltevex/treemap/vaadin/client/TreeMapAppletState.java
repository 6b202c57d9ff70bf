/*
 * Shared state carrying the data set URL that the applet's connector frames in the browser.
 */
package com.daltevex.treemap.vaadin.client;

import com.vaadin.shared.AbstractComponentState;

public class TreeMapAppletState extends AbstractComponentState {

    private String dataUrl;

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }
}
