/*
 * Tracks a drag rectangle directly in the pixel coordinates it is given, with no transform between
 * screen and stored values. The start, stretch and stop calls update a single selection that
 * listeners observe, and getRubberBandScreen rounds its edges to whole pixels.
 */
package com.daltevex.rubberband;

import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.selection.SingleSelection;
import com.daltevex.selection.implementation.SimpleSingleSelection;

public class SimpleRubberBand implements RubberBand {

    private MutableSingleSelection<Rectangle2D> rubberBand = new SimpleSingleSelection<Rectangle2D>();

    @Override
    public void startRubberBand(int x, int y) {
        final double xWorld = x;
        final double yWorld = y;
        rubberBand.setSelected(new Rectangle2D.Double(xWorld, yWorld, 0, 0));
    }

    @Override
    public void stretchRubberBand(int x, int y) {
        // Moves only the far corner, so the anchor from startRubberBand is kept, and width or
        // height goes negative when dragging left or up. The call is ignored when no band has been
        // started.
        if (rubberBand.isActive()) {

            final double xWorld = x;
            final double yWorld = y;

            Rectangle2D r = rubberBand.getSelected();
            rubberBand.setSelected(new Rectangle2D.Double(r.getX(), r.getY(), xWorld - r.getX(), yWorld - r.getY()));
        }
    }

    @Override
    public void stopRubberBand() {
        rubberBand.clearSelection();
    }

    @Override
    public SingleSelection<Rectangle2D> getRubberBand() {
        return rubberBand;
    }

    @Override
    public Rectangle2D getRubberBandScreen() {
        if (rubberBand.isActive()) {
            return worldToScreen(rubberBand.getSelected()).normalize();
        } else {
            return null;
        }
    }

    /**
     * Returns directly the screen bounds corresponding to the world bounds .
     *
     * @param r the world bounds
     * @return the screen bounds
     */
    public Rectangle2D worldToScreen(Rectangle2D r) {
        // Coordinates from start and stretch are already whole numbers, so rounding only changes
        // rectangles passed in by other callers; for example, x 3 with width 4.6 gives edges 3 and
        // 8, and width 5.
        final int x1 = (int) Math.round(r.getMinX());
        final int x2 = (int) Math.round(r.getMaxX());

        final int y1 = (int) Math.round(r.getMinY());
        final int y2 = (int) Math.round(r.getMaxY());

        final int width = x2 - x1;
        final int height = y2 - y1;

        return new Rectangle2D.Double(x1, y1, width, height);
    }
}
