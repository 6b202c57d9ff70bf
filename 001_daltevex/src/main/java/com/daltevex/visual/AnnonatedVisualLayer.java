/*
 * Presents the objects of an annotation selection as a layer. Full iteration comes straight from
 * the selection. Ranged iteration walks the visual objects by index and keeps the ones the
 * selection marks. Nothing here registers a listener or calls notifyVisualChanged.
 */
package com.daltevex.visual;

import com.daltevex.selection.Selection;

import java.util.Iterator;

/**
 * Visual layer of the annotation selection.
 *
 */
public class AnnonatedVisualLayer<O> extends AbstractVisualLayer<O> {

    private final VisualObjects<O> visualObjects;

    private final Selection<O> annotation;

    public AnnonatedVisualLayer(VisualObjects<O> visualObjects, Selection<O> annotation) {
        this.visualObjects = visualObjects;
        this.annotation = annotation;
    }

    public boolean isActive() {
        return annotation.isActive();
    }

    public O getObject(int i) {
        System.err.println(i);
        return visualObjects.getObject(i);
    }

    public int getObjectCount() {
        return visualObjects.getObjectCount();
    }

    @Override
    public Iterator<O> iterator() {
        // Bypasses the index scan of the base class, so iteration order and contents are whatever
        // the annotation selection yields.
        return annotation.iterator();
    }

    @Override
    public Iterable<O> iterable(int from, int to) {
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public boolean condition(O object) {
                // Used only by ranged iteration, which reads each index through getObject above.
                return annotation.isSelected(object);
            }
        };
    }
}
