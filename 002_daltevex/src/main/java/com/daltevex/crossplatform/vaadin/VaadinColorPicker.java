package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPColorPicker;
import com.daltevex.igraphics.CPColor;
import com.daltevex.properties.MutableProperty;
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
    private final PropertyBinding<CPColor<Color>> binding = new PropertyBinding<>(this::show);

    /**
     * Binding a new property drops the links to the previous one. A color the picker shows from
     * the property is not written back, so a color shown from the palette does not become a stored
     * one.
     */
    @Override
    public void setProperty(MutableProperty<CPColor<Color>> property) {
        binding.bind(property, () -> nativeComponent.addValueChangeListener(event -> {
            final com.vaadin.shared.ui.colorpicker.Color c = event.getValue();
            binding.write(VaadinFactory.getInstance().createRGBAColor(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha()));
        }));
    }

    /**
     * A null color leaves the picker showing its previous color.
     */
    private void show(CPColor<Color> color) {
        if (color != null) {
            nativeComponent.setValue(new com.vaadin.shared.ui.colorpicker.Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()));
        }
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
