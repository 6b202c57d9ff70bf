/*
 * Checks that SimpleSingleSelection fires events only on real changes, and sends them to both its
 * single-selection and its plain selection listeners. Clearing the selection fires an event with a
 * null current selection and leaves the selection inactive with a count of 0.
 */
package com.daltevex.selection.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;
import com.daltevex.selection.SingleSelectionListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SimpleSingleSelectionTest {
    @Test
    public void firesOnlyWhenTheSelectionChanges() {
        SimpleSingleSelection<String> selection = new SimpleSingleSelection<String>("a");
        final List<SingleSelectionEvent<String>> events = new ArrayList<SingleSelectionEvent<String>>();
        final int[] plainEvents = {0};
        selection.addSingleSelectionListener(new SingleSelectionListener<String>() {
            public void selectionChanged(SingleSelectionEvent<String> event) {
                events.add(event);
            }
        });
        selection.addSelectionListener(new SelectionListener<String>() {
            public void selectionChanged(SelectionEvent<String> event) {
                plainEvents[0]++;
            }
        });

        // "a" is already selected by the constructor, so selecting it again fires nothing.
        selection.setSelected("a");
        assertEquals(0, events.size());

        selection.setSelected("b");
        selection.clearSelection();
        assertEquals(2, events.size());
        // The plain listener gets the same two events as the single-selection listener.
        assertEquals(2, plainEvents[0]);
        assertEquals("b", events.get(0).getCurrentSelection());
        assertNull(events.get(1).getCurrentSelection());
        assertFalse(selection.isActive());
        assertEquals(0, selection.getSelectedCount());
    }
}
