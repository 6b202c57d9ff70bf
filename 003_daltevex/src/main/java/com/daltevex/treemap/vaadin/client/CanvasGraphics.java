/*
 * Strokes and fills shared paths on a browser canvas with whatever styles the context currently
 * holds, by replaying each polygon of the path as its own closed subpath.
 */
package com.daltevex.treemap.vaadin.client;

import com.daltevex.treemap.vaadin.shared.AbstractIGraphics;
import com.daltevex.treemap.vaadin.shared.Geometry;
import com.daltevex.treemap.vaadin.shared.Path;
import com.daltevex.treemap.vaadin.shared.Point;
import com.google.gwt.canvas.dom.client.Context2d;

import java.util.List;

/**
 * Draws shared paths on a browser canvas, with the context's current stroke and fill styles.
 */
public class CanvasGraphics extends AbstractIGraphics {

    private final Context2d context;

    public CanvasGraphics(Context2d context) {
        this.context = context;
    }

    @Override
    protected void draw(Geometry geometry) {
        // Only paths can be drawn; any other geometry fails this cast.
        trace((Path) geometry);
        context.stroke();
    }

    @Override
    protected void fill(Geometry geometry) {
        trace((Path) geometry);
        context.fill();
    }

    private void trace(Path path) {
        // beginPath drops the earlier subpaths, so one call never strokes or fills the previous
        // call's shape again.
        context.beginPath();
        for (int i = 0; i < path.polygonCount(); i++) {
            List<Point> polygon = path.getPolygon(i);
            // Each polygon needs at least one point: the first starts a subpath, and closePath
            // joins the last point back to it.
            context.moveTo(polygon.get(0).getX(), polygon.get(0).getY());
            for (Point point : polygon.subList(1, polygon.size())) {
                context.lineTo(point.getX(), point.getY());
            }
            context.closePath();
        }
    }
}
