/*
 * Font selector on a Vaadin ComboBox of AWT fonts, kept in step with a CPFont property through a
 * PropertyBinding. Property values reach the box through show; user picks reach the property
 * through the value listener registered at bind time.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPFontPicker;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPFont;
import com.daltevex.properties.MutableProperty;
import com.vaadin.ui.ComboBox;

import java.awt.Font;

public class VaadinFontPicker extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPFontPicker<com.vaadin.ui.Component, Font> {

    private final ComboBox<Font> nativeComponent;
    /**
     * show is the callback the binding uses to push the property's value into the box.
     */
    private final PropertyBinding<CPFont<Font>> binding = new PropertyBinding<>(this::show);

    public VaadinFontPicker() {
        nativeComponent = new ComboBox<>();
    }

    /**
     * The box shows the property's font and writes the font picked back to it. Binding a new
     * property drops the links to the previous one.
     */
    @Override
    public void setProperty(MutableProperty<CPFont<Font>> property) {
        binding.bind(property, () -> nativeComponent.addValueChangeListener(event -> {
            final Font font = event.getValue();
            // The picked AWT font is rewrapped as a CPFont from its name, style and size; clearing
            // the box writes null.
            binding.write(font == null ? null : VaadinFactory.getInstance().createFont(font.getName(), font.getStyle(), font.getSize()));
        }));
    }

    private void show(CPFont<Font> font) {
        // The cast requires a SwingFactory font, and any other CPFont class would throw
        // ClassCastException; a null font clears the box.
        nativeComponent.setValue(font == null ? null : ((SwingFactory.SwingFont) font).getNativeFont());
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
