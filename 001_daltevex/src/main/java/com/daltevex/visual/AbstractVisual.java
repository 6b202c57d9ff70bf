package com.daltevex.visual;

/**
 * Base for visuals.
 */
public abstract class AbstractVisual<Color, O, C> implements Visual<Color, O, C> {
}
