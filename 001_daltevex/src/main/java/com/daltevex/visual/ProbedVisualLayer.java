/*
 * Exposes the probed object of a single selection as a layer. Full iteration comes from the
 * selection itself, and the count is the selection's selected count. A change of the probed object
 * is passed on to the layer's listeners.
 */
package com.daltevex.visual;

import com.daltevex.selection.SingleSelection;
import com.daltevex.selection.SingleSelectionListener;
import com.daltevex.selection.implementation.SingleSelectionEvent;

import java.util.Iterator;

/**
 * Visual layer with probed objects.
 *
 */
public class ProbedVisualLayer<O> extends AbstractVisualLayer<O> {

    private final VisualObjects<O> visualObjects;
    private final SingleSelection<O> selection;

    /**
     * Constructor.
     *
     * @param visualObjects the visual objects.
     */
    public ProbedVisualLayer(VisualObjects<O> visualObjects, SingleSelection<O> selection) {
        this.visualObjects = visualObjects;
        this.selection = selection;

        // The listener field is declared below, but field initializers run before the constructor
        // body, so it is already set when registered here.
        selection.addWeakSingleSelectionListener(singleSelectionListener);
    }

    private final SingleSelectionListener<O> singleSelectionListener = new SingleSelectionListener<O>() {
        public void selectionChanged(SingleSelectionEvent<O> event) {
            notifyVisualChanged();
        }
    };

    @Override
    public boolean isActive() {
        return selection.isActive();
    }

    @Override
    public O getObject(int i) {
        // Ignores the index and returns the selected object. Ranged iteration through
        // ObjectsIterable therefore sees that same object at every index in its range.
        return selection.getSelected();
    }

    @Override
    public int getObjectCount() {
        // Null visual objects or an inactive selection give zero. The objects are otherwise
        // unused, since the count comes from the selection.
        return visualObjects != null && selection.isActive()
                ? selection.getSelectedCount()
                : 0;
    }

    @Override
    public Iterator<O> iterator() {
        // Overrides the index-based iterator, which would otherwise repeat the probed object once
        // per counted index.
        return selection.iterator();
    }

    /**
     * Returns the objects referenced by this Visualization.
     *
     * @return an iterable over the objects
     */
    @Override
    public Iterable<O> iterable(int from, int to) {
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public boolean condition(O object) {
                // Checks membership of the object that getObject returns, which is always the
                // current selection.
                return selection.isSelected(object);
            }
        };
    }


}
