/*
 * Gathers, for one view over objects of type O, the mutable models a user acts through and the
 * VisualLayer views that are drawn from them. Color and C are passed unchanged to the color
 * mapping and coloring types.
 */
package com.daltevex.visual;

import com.daltevex.coloring.MutableColoring;
import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.filter.MutableIndexFilter;
import com.daltevex.selection.MutableSelection;
import com.daltevex.selection.MutableSingleSelection;

/**
 * The interaction models of a view over visual objects, and the layers derived from them.
 */
public interface Visual<Color, O, C> {

    VisualObjects<O> getVisualObjects();

    MutableSingleSelection<O> getProbing();

    MutableSelection<O> getSelection();

    MutableIndexFilter<O> getFilter();

    MutableColorMapping<Color, O, C> getColorMapping();

    MutableColoring<Color, O> getColoring();

    /**
     * Annotation probing and selection are typed over Object, so annotations need not share the
     * object type O.
     */
    MutableSingleSelection<Object> getAnnotationProbing();

    MutableSelection<Object> getAnnotationSelection();

    /**
     * Each getter from here on returns a VisualLayer, so callers can check whether it is active
     * and listen for changes to its objects.
     */
    VisualLayer<O> getFiltered();

    VisualLayer<O> getActive();

    VisualLayer<O> getVisible();

    VisualLayer<O> getColorMapped();

    VisualLayer<O> getColored();

    VisualLayer<O> getSelected();

    VisualLayer<O> getSingleSelected();

    VisualLayer<O> getMultipleSelected();

    VisualLayer<O> getProbed();

    VisualLayer<Object> getProbedAnnotation();

    VisualLayer<Object> getSelectedAnnotation();
}
