/*
 * Drawing surface that is generic over the native color and font types, covering line style,
 * color, shapes, text, transforms and paths. The draw and fill overloads that take a cursor
 * position, value and callback support picking between beginPick and endPick, as AbstractIGraphics
 * implements it. Paths are built with beginPath, moveTo, lineTo and closePath, then painted with
 * stroke or fill.
 */
package com.daltevex.igraphics;

public interface IGraphics<Color, Font> {

    /**
     * A false result means the instance holds per-pass state, such as the pick result in
     * AbstractIGraphics, and should not be shared across threads.
     */
    boolean isThreadSafe();

    void beginPick();

    double getLineWidth();

    /**
     * Sets the current line width for drawing lines.
     */
    void setLineWidth(double lineWidth);

    void setLineDash(float[] dashPattern);

    void setGlobalAlpha(double opacity);

    CPColor<Color> getColor();

    void setColor(CPColor<Color> color);

    void drawShape(Shape shape);

    void drawPoint(Point point);

    void drawLine(int x1, int y1, int x2, int y2);

    void drawLine(double x1, double y1, double x2, double y2);

    void fillCircle(Rectangle2D rectangle);

    void fillRectangle(Rectangle2D rectangle);

    void fillRectangle(int x, int y, int w, int h);

    void drawRectangle(int x, int y, int w, int h);

    void fillShape(Shape shape);

    <T> void draw(Shape geometry, Point cursorPosition, T value, ICallback<T> callback);

    <T> void fill(Shape geometry, Point cursorPosition, T value, ICallback<T> callback);

    void endPick();

    void setTextBaseline(TextBaseline baseline);

    void setFont(CPFont<Font> font);

    Rectangle2D getStringBounds(String text);

    float getStringWidth(String text);

    float getStringHeight(String text);

    double getAscent();

    double getDescent();

    CPFontMetrics getFontMetrics();

    void drawString(String text, float x, float y);

    void translate(int x, int y);

    void rotate(double theta);

    void beginPath();

    void moveTo(double x, double y);

    void lineTo(double x, double y);

    void closePath();

    void stroke();

    void fill();

    /**
     * Values accepted by setTextBaseline.
     */
    public static enum TextBaseline {
        Top, Bottom, Middle, Alphabetic, Ideographic, Hanging
    }
}
