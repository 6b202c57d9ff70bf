/*
 * Empty abstract base that implements Visual and declares no members of its own.
 */
package com.daltevex.visual;

public abstract class AbstractVisual<Color, O, C> implements Visual<Color, O, C> {
}
