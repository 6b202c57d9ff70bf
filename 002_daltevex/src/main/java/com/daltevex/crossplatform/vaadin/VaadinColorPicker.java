package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPColorPicker;
import com.daltevex.igraphics.CPColor;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyListener;
import com.vaadin.shared.Registration;
import com.vaadin.ui.ColorPicker;

import java.awt.Color;

/**
 * Vaadin color picker. It shows the bound property's color and writes the color picked back to
 * it.
 */
public class VaadinColorPicker extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPColorPicker<com.vaadin.ui.Component, Color> {

    /**
     * Created with the object, so the same picker is always returned.
     */
    private final ColorPicker nativeComponent = new ColorPicker();
    private MutableProperty<CPColor<Color>> property;
    private Registration registration;
    private final PropertyListener<CPColor<Color>> propertyListener = event -> show(event.getNewValue());

    /**
     * Binding a new property drops the links to the previous one. A change echoed back from the
     * property carries the same color, which the picker ignores, so the two do not loop and a
     * color shown from the palette does not become a stored one.
     */
    @Override
    public void setProperty(MutableProperty<CPColor<Color>> property) {
        if (this.property != null) {
            this.property.removePropertyListener(propertyListener);
            registration.remove();
        }
        this.property = property;
        show(property.getValue());
        property.addPropertyListener(propertyListener);
        registration = nativeComponent.addValueChangeListener(event -> {
            final com.vaadin.shared.ui.colorpicker.Color c = event.getValue();
            if (c.equals(toNative(property.getValue()))) {
                return;
            }
            property.setValue(VaadinFactory.getInstance().createRGBAColor(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha()));
        });
    }

    /**
     * A null color leaves the picker showing its previous color.
     */
    private void show(CPColor<Color> color) {
        if (color != null) {
            nativeComponent.setValue(toNative(color));
        }
    }

    private static com.vaadin.shared.ui.colorpicker.Color toNative(CPColor<Color> color) {
        return color == null ? null : new com.vaadin.shared.ui.colorpicker.Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
