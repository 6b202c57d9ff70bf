package com.daltevex.igraphics;

/**
 * A layer painted through IGraphics. Inactive drawings are skipped.
 */
public interface IDrawing<Color, FontMetrics> {

    boolean isActive();

    /**
     * Paints into g at origin, over an area of width by height, limited to clip.
     */
    void draw(IGraphics g, Point origin, double width, double height, Rectangle clip);

    void addIDrawingListener(IDrawingListener listener);

    void removeIDrawingListener(IDrawingListener listener);
}
