package com.daltevex.transform.zoom;

/**
 * How an axis zooms; a zooming transform carries one per axis for its zoom controls.
 */
public interface ZoomStrategy {
}
