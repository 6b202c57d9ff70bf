/*
 * Radio button drawn as a Vaadin CheckBox, with the enabled state forwarded to it.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPRadioButton;
import com.daltevex.properties.MutableProperty;
import com.vaadin.ui.CheckBox;

public class VaadinRadioButton extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPRadioButton<com.vaadin.ui.Component> {
    private final CheckBox nativeComponent;

    public VaadinRadioButton() {
        nativeComponent = new CheckBox();
    }

    public VaadinRadioButton(MutableProperty<Boolean> on) {
        this();
        // The check box starts from the property's current value, read once here; on must be
        // non-null.
        nativeComponent.setValue(on.getValue());
    }

    @Override
    public void setSelected(boolean selected) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        nativeComponent.setEnabled(enabled);;
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
