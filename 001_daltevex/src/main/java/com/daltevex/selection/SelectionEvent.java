package com.daltevex.selection;

public class SelectionEvent<E> {
    private final Selection<E> selection;

    public SelectionEvent(Selection<E> selection) {
        this.selection = selection;
    }

    public Selection<E> getSelection() {
        return selection;
    }
}
