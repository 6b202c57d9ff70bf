/*
 * Tracks a drag rectangle in world coordinates. Mouse pixels are converted through a
 * TwoDScreenTransform on the way in, and the rectangle is converted back to whole screen pixels on
 * the way out. startRubberBand anchors a zero-size rectangle, stretchRubberBand moves only its far
 * corner, and stopRubberBand clears it. The selection object is what listeners watch for changes.
 * Because the world rectangle is what is stored, getRubberBandScreen reprojects it with the
 * transform as it stands at the time of the call.
 */
package com.daltevex.rubberband;

import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.selection.SingleSelection;
import com.daltevex.selection.implementation.SimpleSingleSelection;
import com.daltevex.transform.twod.TwoDScreenTransform;

public class ScreenTransformRubberBand implements RubberBand {

    private MutableSingleSelection<Rectangle2D> rubberBand = new SimpleSingleSelection<Rectangle2D>();
    private TwoDScreenTransform screenTransform;

    public ScreenTransformRubberBand(TwoDScreenTransform screenTransform) {
        this.screenTransform = screenTransform;
    }

    @Override
    public void startRubberBand(int x, int y) {
        final double xWorld = screenTransform.getX().screenToWorld(x);
        final double yWorld = screenTransform.getY().screenToWorld(y);
        rubberBand.setSelected(new Rectangle2D.Double(xWorld, yWorld, 0, 0));
    }

    @Override
    public void stretchRubberBand(int x, int y) {
        // Stretching before start, or after stop, is ignored.
        if (rubberBand.isActive()) {

            final double xWorld = screenTransform.getX().screenToWorld(x);
            final double yWorld = screenTransform.getY().screenToWorld(y);

            Rectangle2D r = rubberBand.getSelected();
            // The anchor stays fixed and the size can be negative: an anchor at world (5, 5)
            // dragged to (2, 8) gives width -3 and height 3.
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
        // Each edge is rounded on its own and the width is taken from the rounded edges, so a span
        // from 10.4 to 20.6 gives x1 10, x2 21 and width 11, rather than a rounded width of 10.
        final int x1 = (int) Math.round(screenTransform.getX().worldToScreenPrecise(r.getMinX()));
        final int x2 = (int) Math.round(screenTransform.getX().worldToScreenPrecise(r.getMaxX()));

        final int y1 = (int) Math.round(screenTransform.getY().worldToScreenPrecise(r.getMinY()));
        final int y2 = (int) Math.round(screenTransform.getY().worldToScreenPrecise(r.getMaxY()));

        final int width = x2 - x1;
        final int height = y2 - y1;

        return new Rectangle2D.Double(x1, y1, width, height);
    }
}
