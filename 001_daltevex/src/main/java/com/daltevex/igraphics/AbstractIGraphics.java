/*
 * Partial graphics implementation that maps the shape, rectangle and circle convenience calls onto
 * the two abstract draw and fill methods, and adds cursor picking. A pick pass runs as beginPick,
 * then the draw or fill overloads that take a point, value and callback, then endPick, which hands
 * the recorded value to the recorded callback. Text and font calls throw
 * UnsupportedOperationException or do nothing, and ascent and descent return 0.
 */
package com.daltevex.igraphics;

public abstract class AbstractIGraphics<Color, Font> implements IGraphics<Color, Font> {

    /**
     * These fields carry the pick result from the draw or fill calls to endPick. They are shared
     * instance state, which fits isThreadSafe returning false.
     */
    protected Object value;
    protected ICallback callback;

    public boolean isThreadSafe() {
        return false;
    }

    public void setLineDash(float[] dashPattern) {
        throw new UnsupportedOperationException();
    }

    public void drawShape(Shape shape) {
        draw(shape);
    }

    public void drawPoint(Point point) {
    }

    public void fillCircle(Rectangle2D rectangle) {
        fill(new Ellipse2D.Double(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight()));
    }

    public void fillRectangle(Rectangle2D rectangle) {
        fill(rectangle);
    }

    public void fillRectangle(int x, int y, int width, int height) {
        fill(new Rectangle2D.Double(x, y, width, height));
    }

    public void drawRectangle(int x, int y, int width, int height) {
        draw(new Rectangle2D.Double(x, y, width, height));
    }

    public void fillShape(Shape shape) {
        fill(shape);
    }

    public <T> void draw(Shape geometry, Point point, T value, ICallback<T> callback) {
        // The pick check comes first, but the shape is painted whether or not the point hits it.
        pick(geometry, point, value, callback);
        draw(geometry);
    }

    public <T> void fill(Shape geometry, Point point, T value, ICallback<T> callback) {
        pick(geometry, point, value, callback);
        fill(geometry);
    }

    /**
     * A hit is recorded only when a point is given and the geometry contains it. Each later hit
     * overwrites the earlier one, so the shape drawn last under the cursor is the one reported.
     */
    private <T> void pick(Shape geometry, Point point, T value, ICallback<T> callback) {
        if (point != null && geometry.contains(point)) {
            this.value = value;
            this.callback = callback;
        }
    }

    protected abstract void draw(Shape geometry);

    protected abstract void fill(Shape geometry);

    /**
     * Must run before the pass so that a hit from the previous pass is not reported again.
     */
    public void beginPick() {
        value = null;
        callback = null;
    }

    public void endPick() {
        // When no shape contained the point, callback stays null and nothing is called.
        if (callback != null) {
            //noinspection unchecked
            callback.callingBack(value);
        }
    }

    public void setTextBaseline(TextBaseline baseline) {
    }

    public void setFont(CPFont<Font> font) {
        throw new UnsupportedOperationException("Not implemented");
    }

    public Rectangle2D getStringBounds(String text) {
        throw new UnsupportedOperationException("Not implemented");
    }

    public float getStringWidth(String text) {
        throw new UnsupportedOperationException("Not implemented");
    }

    public float getStringHeight(String text) {
        throw new UnsupportedOperationException("Not implemented");
    }

    public double getAscent() {
        return 0;
    }

    public double getDescent() {
        return 0;
    }

    public CPFontMetrics getFontMetrics() {
        throw new UnsupportedOperationException("Not implemented");
    }

    public void drawString(String text, float x, float y) {
        throw new UnsupportedOperationException("Not implemented");
    }
}
