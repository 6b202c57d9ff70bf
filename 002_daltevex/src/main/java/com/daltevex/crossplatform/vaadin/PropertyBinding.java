package com.daltevex.crossplatform.vaadin;

import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyListener;
import com.vaadin.shared.Registration;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Keeps a native field and a property in step: the field shows the property's value and its
 * changes, and a listener on the field writes the user's changes back. A value the field only
 * shows is not written back, so a display that rounds it does not change the property. Binding a
 * new property drops the links to the previous one, so the field edits one property at a time.
 */
class PropertyBinding<T> {

    private final Consumer<T> show;
    private final PropertyListener<T> propertyListener = event -> show(event.getNewValue());
    private MutableProperty<T> property;
    private Registration registration;
    private boolean showing;

    /**
     * show puts a value into the field.
     */
    PropertyBinding(Consumer<T> show) {
        this.show = show;
    }

    /**
     * addListener adds the field's change listener, which passes the user's values to write.
     */
    void bind(MutableProperty<T> property, Supplier<Registration> addListener) {
        if (this.property != null) {
            this.property.removePropertyListener(propertyListener);
            registration.remove();
        }
        this.property = property;
        show(property.getValue());
        property.addPropertyListener(propertyListener);
        registration = addListener.get();
    }

    /**
     * Shows the value; the changes of the field meanwhile are not written.
     */
    void show(T value) {
        showing = true;
        try {
            show.accept(value);
        } finally {
            showing = false;
        }
    }

    /**
     * Writes a value the user gave the field to the property, unless the field is being shown a
     * value.
     */
    void write(T value) {
        if (!showing) {
            property.setValue(value);
        }
    }

    /**
     * The bound property, or null before the first bind.
     */
    MutableProperty<T> getProperty() {
        return property;
    }
}
