package com.daltevex.crossplatform;

import com.daltevex.properties.MutableProperty;

public interface CPCheckBox<Component> extends CPComponent<Component> {
    /**
     * Undefined is the third state, neither checked nor unchecked.
     */
    enum State {
        Checked, Unchecked, Undefined
    }

    void setProperty(MutableProperty<Boolean> property);

    State getState();

    void setState(State state);

    void setEnabled(boolean enabled);
}
