package com.daltevex.igraphics;

public interface IDrawingListener {

    /**
     * The drawing changed and needs to be painted again.
     */
    void iDrawingChanged();
}
