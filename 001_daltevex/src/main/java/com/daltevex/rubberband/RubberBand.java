package com.daltevex.rubberband;

import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.selection.SingleSelection;

/**
 * A rectangle dragged out with the mouse, anchored where the drag started.
 */
public interface RubberBand {

    void startRubberBand(int x, int y);

    void stretchRubberBand(int x, int y);

    void stopRubberBand();

    /**
     * The band in world coordinates, active while a drag is under way.
     */
    SingleSelection<Rectangle2D> getRubberBand();

    /**
     * The band in screen pixels with a non-negative size, or null while none is active.
     */
    Rectangle2D getRubberBandScreen();
}
