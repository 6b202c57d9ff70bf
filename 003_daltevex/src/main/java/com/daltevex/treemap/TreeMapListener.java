package com.daltevex.treemap;

/**
 * Told when the data under a tree map model changes, and when what it shows changes: the
 * selection, the current root, the settings or the coloring.
 */
public interface TreeMapListener {

    void tableModelChanged();

    void treeMapChanged(TreeMapEvent event);
}
