/*
 * Abstract base declaring nothing, leaving every interface method to subclasses.
 */
package com.daltevex.colormap.editor;

public abstract class AbstractCategoricalColorMapEditor<Component, Color> implements CategoricalColorMapEditor<Component, Color> {
}
