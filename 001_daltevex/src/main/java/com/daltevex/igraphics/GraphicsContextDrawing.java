package com.daltevex.igraphics;

/**
 * A layer painted straight into the platform's graphics context rather than through IGraphics.
 */
public interface GraphicsContextDrawing<Color, Font> {

    boolean isActive();

    void addIDrawingListener(IDrawingListener listener);

    void removeIDrawingListener(IDrawingListener listener);
}
