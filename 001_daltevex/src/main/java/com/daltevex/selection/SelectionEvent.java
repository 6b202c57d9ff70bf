package com.daltevex.selection;

/**
 * Tells that a selection changed; listeners read the new state from the selection.
 */
public class SelectionEvent<E> {
}
