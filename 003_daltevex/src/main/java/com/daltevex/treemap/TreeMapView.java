package com.daltevex.treemap;

import java.awt.Point;
import java.awt.Shape;
import java.awt.image.BufferedImage;

/**
 * The laid out and painted tree map of a model's current root.
 */
public interface TreeMapView<Component, N> {

    /**
     * The tree map at the settings dimension, or null when the dimension is unset.
     */
    BufferedImage getImage();

    /**
     * The deepest node painted at the point, or null.
     */
    N getNode(Point point);

    /**
     * The area of the node in the image, or null when it is not painted.
     */
    Shape getRenderedShape(N node);

    ToolTip<N> getToolTip();

    /**
     * The node's label and column values, or null for no node.
     */
    BufferedImage getToolTipImage(N node);

    Component getNativeComponent();

    interface ToolTip<N> {

        N getNode();

        void setNode(N node);

        /**
         * Where the tool tip of the node goes, or null when there is none.
         */
        Point getPreferredLocation();
    }
}
