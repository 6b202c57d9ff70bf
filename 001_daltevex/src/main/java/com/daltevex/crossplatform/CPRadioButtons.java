package com.daltevex.crossplatform;

import com.daltevex.selection.MutableSingleSelection;

/**
 * One radio button per item; the checked item follows the selection and writes back to it.
 */
public interface CPRadioButtons<Component, E> extends CPComponent<Component> {
    void setSelection(MutableSingleSelection<E> selection);

    void setEnabled(E item, boolean enabled);
}
