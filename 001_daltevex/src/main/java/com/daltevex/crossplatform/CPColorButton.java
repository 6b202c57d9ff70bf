/*
 * Component type carrying a color type parameter but no methods of its own.
 */
package com.daltevex.crossplatform;

public interface CPColorButton<Component, Color> extends CPComponent<Component> {}
