/*
 * Checks that SimpleSelection can deselect elements taken from a lazy, filtered view of itself.
 * The even elements of 1 to 4 are read from the selection while it is being changed. Both 2 and 4
 * must go, which leaves 1 and 3.
 */
package com.daltevex.selection.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltevex.utils.Iterables;

import java.util.Arrays;

import org.junit.Test;

public class SimpleSelectionTest {
    @Test
    public void deselectsElementsReadLazilyFromItself() {
        // SimpleVisual prunes its selection this way when the filter changes.
        SimpleSelection<Integer> selection = new SimpleSelection<Integer>();
        selection.setSelected(Arrays.asList(1, 2, 3, 4), true);
        // The conditional view reads the selection while setSelected is still removing from it.
        selection.setSelected(Iterables.conditional(selection, new Iterables.Condition<Integer>() {
            public boolean apply(Integer element) {
                return element % 2 == 0;
            }
        }), false);
        assertEquals(2, selection.getSelectedCount());
        assertTrue(selection.isSelected(1));
        assertFalse(selection.isSelected(2));
    }
}
