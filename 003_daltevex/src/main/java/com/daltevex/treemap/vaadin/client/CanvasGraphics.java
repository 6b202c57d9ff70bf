package com.daltevex.treemap.vaadin.client;

import com.daltevex.treemap.vaadin.shared.AbstractIGraphics;
import com.daltevex.treemap.vaadin.shared.Geometry;
import com.daltevex.treemap.vaadin.shared.Path;
import com.daltevex.treemap.vaadin.shared.Point;
import com.google.gwt.canvas.dom.client.Context2d;

import java.util.List;

/**
 * Draws shared geometries on a browser canvas, with the context's current stroke and fill styles.
 * Only paths have a drawing.
 */
public class CanvasGraphics extends AbstractIGraphics {

    private final Context2d context;

    public CanvasGraphics(Context2d context) {
        this.context = context;
    }

    @Override
    protected void draw(Geometry geometry) {
        if (trace(geometry)) {
            context.stroke();
        }
    }

    @Override
    protected void fill(Geometry geometry) {
        if (trace(geometry)) {
            context.fill();
        }
    }

    private boolean trace(Geometry geometry) {
        if (!(geometry instanceof Path)) {
            return false;
        }
        Path path = (Path) geometry;
        context.beginPath();
        for (int i = 0; i < path.polygonCount(); i++) {
            List<Point> polygon = path.getPolygon(i);
            context.moveTo(polygon.get(0).getX(), polygon.get(0).getY());
            for (Point point : polygon.subList(1, polygon.size())) {
                context.lineTo(point.getX(), point.getY());
            }
            context.closePath();
        }
        return true;
    }
}
