package com.daltevex.treemap.vaadin.shared;

import java.util.ArrayList;
import java.util.List;

/**
 * A shape made of closed polygons, sent from the server to outline a node. Each moveTo starts a
 * new polygon; a polygon is closed back to its first point. Insideness follows the even-odd rule.
 */
public class Path implements Geometry {

    private List<Point> points = new ArrayList<>();
    /**
     * Index in points where each polygon starts.
     */
    private List<Integer> starts = new ArrayList<>();

    public void moveTo(double x, double y) {
        starts.add(points.size());
        points.add(new Point(x, y));
    }

    public void lineTo(double x, double y) {
        points.add(new Point(x, y));
    }

    /**
     * The points of polygon i, in order.
     */
    public List<Point> getPolygon(int i) {
        return points.subList(starts.get(i), i + 1 < starts.size() ? starts.get(i + 1) : points.size());
    }

    public int polygonCount() {
        return starts.size();
    }

    @Override
    public boolean contains(Point mouseLocation) {
        boolean inside = false;
        for (int i = 0; i < starts.size(); i++) {
            List<Point> polygon = getPolygon(i);
            for (int j = 0, k = polygon.size() - 1; j < polygon.size(); k = j++) {
                Point a = polygon.get(j);
                Point b = polygon.get(k);
                if ((a.getY() > mouseLocation.getY()) != (b.getY() > mouseLocation.getY())
                        && mouseLocation.getX() < (b.getX() - a.getX()) * (mouseLocation.getY() - a.getY()) / (b.getY() - a.getY()) + a.getX()) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public List<Integer> getStarts() {
        return starts;
    }

    public void setStarts(List<Integer> starts) {
        this.starts = starts;
    }
}
