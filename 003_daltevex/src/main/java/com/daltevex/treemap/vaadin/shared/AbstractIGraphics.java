/*
 * Hit testing while rendering: between beginPick and endPick, every draw or fill whose geometry
 * contains the point records its value and callback, so a later matching shape overrides an
 * earlier one.
 */
package com.daltevex.treemap.vaadin.shared;

public abstract class AbstractIGraphics implements IGraphics {

    protected Object value;
    protected ICallback callback;

    public <T> void draw(Geometry geometry, Point point, T value, ICallback<T> callback) {
        this.pick(geometry, point, value, callback);
        this.draw(geometry);
    }

    public <T> void fill(Geometry geometry, Point point, T value, ICallback<T> callback) {
        this.pick(geometry, point, value, callback);
        this.fill(geometry);
    }

    private <T> void pick(Geometry geometry, Point point, T value, ICallback<T> callback) {
        // A null point skips the test and leaves any earlier pick in place.
        if (point != null && geometry.contains(point)) {
            this.value = value;
            this.callback = callback;
        }
    }

    protected abstract void draw(Geometry geometry);

    protected abstract void fill(Geometry geometry);

    public void beginPick() {
        value = null;
        callback = null;
    }

    public void endPick() {
        // When no shape matched, nothing is called.
        if (callback != null) {
            callback.callingBack(value);
        }
    }
}
