package com.daltevex.treemap.vaadin.client;

import com.vaadin.shared.AbstractComponentState;

/**
 * The tree map size last reported by the client; a change makes the client load the image again.
 */
public class TreeMapComponentState extends AbstractComponentState {

    private int treeMapwidth;
    private int treeMapheight;

    public int getTreeMapwidth() {
        return treeMapwidth;
    }

    public void setTreeMapwidth(int treeMapwidth) {
        this.treeMapwidth = treeMapwidth;
    }

    public int getTreeMapheight() {
        return treeMapheight;
    }

    public void setTreeMapheight(int treeMapheight) {
        this.treeMapheight = treeMapheight;
    }
}
