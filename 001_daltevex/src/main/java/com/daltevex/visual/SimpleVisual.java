/*
 * Holds the state behind one visualization: probing, selection, index filter, coloring and color
 * mapping, plus annotation probing and selection. From that state it derives a fixed set of visual
 * layers. Each layer is created once in the full constructor and reads the shared state on demand,
 * so an edit to a selection, filter or coloring shows up in every layer built on it. The shorter
 * constructors supply default implementations or reuse the state of another visual. Only the
 * two-argument one also prunes selection and probing when the filter changes.
 */
package com.daltevex.visual;

import com.daltevex.coloring.MutableColoring;
import com.daltevex.coloring.implementation.SimpleColoring;
import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.filter.FilterEvent;
import com.daltevex.filter.FilterListener;
import com.daltevex.filter.MutableIndexFilter;
import com.daltevex.filter.SimpleIndexFilter;
import com.daltevex.selection.MutableSelection;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.selection.implementation.SimpleSelection;
import com.daltevex.selection.implementation.SimpleSingleSelection;
import com.daltevex.utils.Iterables;

public class SimpleVisual<Color, O, C> extends AbstractVisual<Color, O, C> {

    private final VisualObjects<O> visualObjects;

    private final MutableSingleSelection<O> probing;
    private final MutableSelection<O> selection;
    private final MutableIndexFilter<O> filter;

    private final MutableColorMapping<Color, O, C> colorMapping;
    private final MutableColoring<Color, O> coloring;

    /**
     * Annotation state uses Object elements, independent of the main object type.
     */
    private final MutableSingleSelection<Object> probingAnnotation;
    private final MutableSelection<Object> selectionAnnotation;

    /**
     * Built once in the full constructor; each getter below returns the same instance every time.
     */
    private final VisualLayer<O> filtered;
    private final VisualLayer<O> active;
    private final VisualLayer<O> visible;
    private final VisualLayer<O> colorMapped;
    private final VisualLayer<O> colored;
    private final VisualLayer<O> selected;
    private final VisualLayer<O> singleSelected;
    private final VisualLayer<O> multipleSelected;
    private final VisualLayer<O> probed;

    private final VisualLayer<Object> probedAnnotated;
    private final VisualLayer<Object> selectedAnnotated;

    public SimpleVisual(VisualObjects<O> visualObjects, MutableColorMapping<Color, O, C> colorMapping) {
        // Passes null annotated visual objects, so both annotation layers start with no objects.
        this(visualObjects,
                null,
                new SimpleSingleSelection<O>(),
                new SimpleSelection<O>(),
                new SimpleIndexFilter<O>(),
                new SimpleColoring<Color, O>(),
                colorMapping,
                new SimpleSingleSelection<Object>(),
                new SimpleSelection<Object>());

        // Drop filtered objects from the selection and the probing
        getFilter().addFilterListener(new FilterListener<O>() {
            @Override
            public void filterChanged(FilterEvent<O> event) {
                // Runs only when both are active. A conditional view of the selection keeps just
                // the objects the filter hides, and that view goes to setSelected with false.
                if (selection.isActive() && filter.isActive()) {
                    selection.setSelected(Iterables.conditional(getSelection(), new Iterables.Condition<O>() {
                        @Override
                        public boolean apply(O object) {
                            return filter.isFiltered(object);
                        }
                    }), false);
                }

                // The probed object is looked up only after confirming that probing and the filter
                // are both active.
                if (probing.isActive() && filter.isActive() && filter.isFiltered(probing.getSelected())) {
                    probing.clearSelection();
                }
            }
        });
    }


    /**
     * Uses the given probing and selection with a fresh filter and coloring. No filter listener is
     * added here, so the selection is not pruned when the filter changes.
     */
    public SimpleVisual(VisualObjects<O> visualObjects,
                        MutableSingleSelection<O> probing,
                        MutableSelection<O> selection,
                        MutableColorMapping<Color, O, C> colorMapping) {
        this(visualObjects,
                null,
                probing,
                selection,
                new SimpleIndexFilter<O>(),
                new SimpleColoring<Color, O>(),
                colorMapping,
                new SimpleSingleSelection<Object>(),
                new SimpleSelection<Object>()
        );
    }

    /**
     * Takes the probing, selection, filter, coloring and annotation state objects of the given
     * visual and pairs them with new visual objects and a color mapping. Edits through either
     * visual land in the same objects.
     */
    public SimpleVisual(Visual<Color, O, ?> visual,
                        VisualObjects<O> visualObjects,
                        MutableColorMapping<Color, O, C> colorMapping) {
        this(visualObjects,
                null,
                visual.getProbing(),
                visual.getSelection(),
                visual.getFilter(),
                visual.getColoring(),
                colorMapping,
                visual.getAnnotationProbing(),
                visual.getAnnotationSelection()
        );
    }

    /**
     * Every other constructor delegates here directly. It stores the state and then builds the
     * layers from those same fields.
     */
    public SimpleVisual(VisualObjects<O> visualObjects,
                        VisualObjects<Object> annotatedVisualObjects,
                        MutableSingleSelection<O> probing,
                        MutableSelection<O> selection,
                        MutableIndexFilter<O> filter,
                        MutableColoring<Color, O> coloring,
                        MutableColorMapping<Color, O, C> colorMapping,
                        MutableSingleSelection<Object> probingAnnotation,
                        MutableSelection<Object> selectionAnnotation) {

        this.visualObjects = visualObjects;
        this.probing = probing;
        this.selection = selection;
        this.filter = filter;
        this.coloring = coloring;
        this.colorMapping = colorMapping;
        this.probingAnnotation = probingAnnotation;
        this.selectionAnnotation = selectionAnnotation;

        // Both layers read one filter with opposite conditions. The filtered layer yields hidden
        // objects and the active layer yields the rest.
        filtered = new FilteredVisualLayer<O>(visualObjects, filter);
        active = new ActiveVisualLayer<O>(visualObjects, filter);
        visible = new VisibleVisualLayer<>(visualObjects, filter, colorMapping);
        colored = new ColoredVisualLayer<O>(visualObjects, filter, coloring);
        colorMapped = new ColorMappedVisualLayer<Color, O>(visualObjects, filter, colorMapping);
        // The three selection layers share selection, probing and filter and differ only in
        // isActive.
        selected = new SelectedVisualLayer<O>(visualObjects, selection, probing, filter);
        singleSelected = new SelectedVisualLayer<O>(visualObjects, selection, probing, filter) {
            @Override
            public boolean isActive() {
                // Active only with exactly one selected object. Count and iteration are inherited
                // unchanged, so they still follow selection.isActive().
                return selection.getSelectedCount() == 1;
            }
        };
        multipleSelected = new SelectedVisualLayer<O>(visualObjects, selection, probing, filter) {
            @Override
            public boolean isActive() {
                // A count of 1 activates only singleSelected, and a count of 3 activates only
                // multipleSelected. Both stay inactive at 0.
                return selection.getSelectedCount() > 1;
            }
        };
        probed = new ProbedVisualLayer<O>(visualObjects, probing);

        // annotatedVisualObjects is null when reached through the shorter constructors. In that
        // case probedAnnotated reports zero objects and selectedAnnotated returns an empty
        // iterator.
        probedAnnotated = new ProbedVisualLayer<Object>(annotatedVisualObjects, probingAnnotation);
        // A null filter makes this layer skip filter checks and exclude only the probed
        // annotation.
        selectedAnnotated = new SelectedVisualLayer<Object>(annotatedVisualObjects, selectionAnnotation, probingAnnotation, null);
    }

    @Override
    public VisualObjects<O> getVisualObjects() {
        return visualObjects;
    }

    @Override
    public MutableSingleSelection<O> getProbing() {
        return probing;
    }

    @Override
    public MutableSelection<O> getSelection() {
        return selection;
    }

    @Override
    public MutableIndexFilter<O> getFilter() {
        return filter;
    }

    @Override
    public MutableColorMapping<Color, O, C> getColorMapping() {
        return colorMapping;
    }

    @Override
    public MutableColoring<Color, O> getColoring() {
        return coloring;
    }

    @Override
    public MutableSingleSelection<Object> getAnnotationProbing() {
        return probingAnnotation;
    }

    @Override
    public MutableSelection<Object> getAnnotationSelection() {
        return selectionAnnotation;
    }

    @Override
    public VisualLayer<O> getFiltered() {
        return filtered;
    }

    @Override
    public VisualLayer<O> getActive() {
        return active;
    }

    @Override
    public VisualLayer<O> getVisible() {
        return visible;
    }

    @Override
    public VisualLayer<O> getColorMapped() {
        return colorMapped;
    }

    @Override
    public VisualLayer<O> getColored() {
        return colored;
    }

    @Override
    public VisualLayer<O> getSelected() {
        return selected;
    }

    @Override
    public VisualLayer<O> getSingleSelected() {
        return singleSelected;
    }

    @Override
    public VisualLayer<O> getMultipleSelected() {
        return multipleSelected;
    }

    @Override
    public VisualLayer<O> getProbed() {
        return probed;
    }

    @Override
    public VisualLayer<Object> getProbedAnnotation() {
        return probedAnnotated;
    }

    @Override
    public VisualLayer<Object> getSelectedAnnotation() {
        return selectedAnnotated;
    }

}
