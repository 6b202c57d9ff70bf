/*
 * Renders a rubber-band selection rectangle as a dashed outline. The constructor subscribes to the
 * band's selection, so each start, stretch or stop of the band calls notifyIDrawingChanged.
 * isActive tells the drawing whether there is anything to show. draw asks for the band's screen
 * rectangle on every call and picks the outline colour from the current colour theme.
 */
package com.daltevex.rubberband;

import com.daltevex.igraphics.AbstractIDrawing;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.properties.Property;
import com.daltevex.selection.SingleSelectionListener;
import com.daltevex.selection.implementation.SingleSelectionEvent;

public abstract class RubberbandDrawing<Color, FontMetrics> extends AbstractIDrawing<Color, FontMetrics> {

    private final CPColorFactory<Color> factory;
    private final RubberBand rubberband;

    // parameters for drawing
    private static final float rubberbandStroke = 1f;

    public RubberbandDrawing(CPColorFactory<Color> colorFactory, RubberBand rubberband) {
        this.factory = colorFactory;
        this.rubberband = rubberband;

        // rubberbandListener is already non-null here, because field initializers run before the
        // constructor body.
        rubberband.getRubberBand().addSingleSelectionListener(rubberbandListener);
    }

    protected abstract Property<ColorTheme> getColorTheme();

    @Override
    public boolean isActive() {
        // A band with zero width or height, such as a click without a drag, counts as inactive and
        // is not drawn.
        return rubberband.getRubberBand().isActive() && rubberband.getRubberBand().getSelected().getWidth() != 0 && rubberband.getRubberBand().getSelected().getHeight() != 0;
    }

    @Override
    public void draw(IGraphics g, Point origin, double width, double height, Rectangle clip) {
        float[] dash = new float[]{10f, 2f, 2f, 2f};
        g.setLineWidth(rubberbandStroke);
        g.setLineDash(dash);
        // Near-white on dark themes and near-black on light ones, both with alpha 220, keep the
        // outline visible against the background.
        if (getColorTheme().getValue().isDark())
            g.setColor(factory.createRGBAColor(255, 255, 255, 220));
        else
            g.setColor(factory.createRGBAColor(0, 0, 0, 220));
        // In the shown RubberBand implementations this shape is null whenever no band is in
        // progress.
        g.drawShape(rubberband.getRubberBandScreen());
    }

    final SingleSelectionListener<Rectangle2D> rubberbandListener = new SingleSelectionListener<Rectangle2D>() {
        @Override
        public void selectionChanged(SingleSelectionEvent<Rectangle2D> event) {
            notifyIDrawingChanged();
        }
    };
}
