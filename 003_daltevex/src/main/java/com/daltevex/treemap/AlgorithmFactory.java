package com.daltevex.treemap;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The layouts that split a rectangle among children in proportion to their sizes.
 */
public class AlgorithmFactory {

    private static final AlgorithmFactory INSTANCE = new AlgorithmFactory();

    /**
     * Squarified layout: children in decreasing size fill strips along the shorter side of the
     * space left, and a strip takes the next child only while that makes its worst aspect ratio
     * no worse.
     */
    public static final Algorithm SQUARIFIED = new Algorithm() {
        @Override
        public String getName() {
            return "Squarified";
        }

        @Override
        public Rectangle2D[] layout(final double[] sizes, Rectangle2D bounds) {
            Integer[] order = new Integer[sizes.length];
            double total = 0;
            for (int i = 0; i < sizes.length; i++) {
                order[i] = i;
                total += sizes[i];
            }
            Arrays.sort(order, Comparator.comparingDouble((Integer i) -> sizes[i]).reversed());
            double scale = total > 0 ? bounds.getWidth() * bounds.getHeight() / total : 0;

            Rectangle2D[] result = new Rectangle2D[sizes.length];
            double x = bounds.getX(), y = bounds.getY(), w = bounds.getWidth(), h = bounds.getHeight();
            int start = 0;
            while (start < order.length) {
                double side = Math.min(w, h);
                double rowArea = 0;
                double worst = Double.POSITIVE_INFINITY;
                int end = start;
                while (end < order.length) {
                    double area = rowArea + sizes[order[end]] * scale;
                    double ratio = worstRatio(sizes, order, start, end, scale, area, side);
                    if (end > start && ratio > worst) {
                        break;
                    }
                    rowArea = area;
                    worst = ratio;
                    end++;
                }
                boolean vertical = w >= h; // the strip is a column at the left, else a row at the top
                double thickness = side > 0 ? rowArea / side : 0;
                double offset = 0;
                for (int k = start; k < end; k++) {
                    double length = thickness > 0 ? sizes[order[k]] * scale / thickness : 0;
                    result[order[k]] = vertical ? new Rectangle2D.Double(x, y + offset, thickness, length) : new Rectangle2D.Double(x + offset, y, length, thickness);
                    offset += length;
                }
                if (vertical) {
                    x += thickness;
                    w -= thickness;
                } else {
                    y += thickness;
                    h -= thickness;
                }
                start = end;
            }
            return result;
        }

        private double worstRatio(double[] sizes, Integer[] order, int start, int end, double scale, double rowArea, double side) {
            double worst = 0;
            for (int k = start; k <= end; k++) {
                double area = sizes[order[k]] * scale;
                worst = Math.max(worst, Math.max(side * side * area / (rowArea * rowArea), rowArea * rowArea / (side * side * area)));
            }
            return worst;
        }
    };

    public static AlgorithmFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The algorithm of that name, or null.
     */
    public Algorithm getAlgorithm(String name) {
        return SQUARIFIED.getName().equals(name) ? SQUARIFIED : null;
    }

    public Algorithm getDefaultAlgorithm() {
        return SQUARIFIED;
    }

    public interface Algorithm {

        String getName();

        /**
         * One rectangle per size, in the order of the sizes, tiling the bounds with areas in
         * proportion to the sizes. Sizes must not be negative.
         */
        Rectangle2D[] layout(double[] sizes, Rectangle2D bounds);
    }
}
