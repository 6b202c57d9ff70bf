/*
 * Wraps a Vaadin CheckBox as a CPCheckBox, either standalone or linked to a
 * MutableProperty<Boolean>. A PropertyBinding joins the two: its show callback pushes property
 * values into the box, and the value change listener registered through bind passes user clicks
 * back. getState and setState read and set the native box directly.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPCheckBox;
import com.daltevex.properties.MutableProperty;
import com.vaadin.ui.CheckBox;

/**
 * Vaadin check box.
 */
public class VaadinCheckBox extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPCheckBox<com.vaadin.ui.Component> {
    private final CheckBox nativeComponent;
    /**
     * Field initializers run before each constructor body, so the binding exists when the third
     * constructor calls setProperty.
     */
    private final PropertyBinding<Boolean> binding = new PropertyBinding<>(this::show);

    public VaadinCheckBox() {
        nativeComponent = new CheckBox();
    }
    /**
     * The label constructor leaves the box unbound until setProperty is called.
     */
    public VaadinCheckBox(String label) {
        nativeComponent = new CheckBox(label);
    }

    public VaadinCheckBox(MutableProperty<Boolean> on) {
        // this() creates the native box before setProperty attaches listeners to it.
        this();
        setProperty(on);
    }

    @Override
    public void setProperty(MutableProperty<Boolean> property) {
        // The box shows the property's value and writes the user's changes back. Binding a new
        // property drops the links to the previous one; a null value shows as unchecked.
        binding.bind(property, () -> nativeComponent.addValueChangeListener(event -> binding.write(event.getValue())));
    }

    private void show(Boolean value) {
        nativeComponent.setValue(Boolean.TRUE.equals(value));
    }

    @Override
    public State getState() {
        if (nativeComponent.getValue()) {
            return State.Checked;
        } else {
            return State.Unchecked;
        }
    }

    @Override
    public void setState(State state) {
        // The box has only two states, so Undefined shows as unchecked, the same as Unchecked.
        switch (state) {
            case Checked:
                nativeComponent.setValue(true);
                break;
            case Unchecked:
                nativeComponent.setValue(false);
                break;
            case Undefined:
                nativeComponent.setValue(false);
                break;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        nativeComponent.setEnabled(enabled);
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
