package com.daltevex.treemap.vaadin;

import com.daltevex.treemap.vaadin.shared.Path;

import java.awt.Shape;
import java.awt.geom.PathIterator;

/**
 * Converts AWT shapes to the geometry shared with the browser.
 */
public class AWT2Geometry {

    /**
     * Curves are flattened to lines within a quarter pixel.
     */
    public static Path toPath(Shape shape) {
        Path path = new Path();
        double[] coords = new double[6];
        for (PathIterator i = shape.getPathIterator(null, 0.25); !i.isDone(); i.next()) {
            int type = i.currentSegment(coords);
            if (type == PathIterator.SEG_MOVETO) {
                path.moveTo(coords[0], coords[1]);
            } else if (type == PathIterator.SEG_LINETO) {
                path.lineTo(coords[0], coords[1]);
            }
        }
        return path;
    }
}
