/*
 * Checks that a double spinner with a two-decimal format and a slider, each bound to a property,
 * leave a value set on the property exactly as it is, yet still write back what is entered in
 * their Vaadin fields.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.format.CPFormat;
import com.daltevex.properties.implementation.SimpleProperty;
import com.vaadin.ui.Slider;
import com.vaadin.ui.TextField;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PropertyBindingTest {

    @Test
    public void aSpinnerDoesNotWriteBackTheValueItRounds() {
        final VaadinDoubleSpinner spinner = new VaadinDoubleSpinner();
        final SimpleProperty<Double> property = new SimpleProperty<>(1.23456);
        spinner.setProperty(property);
        spinner.setFormat((CPFormat<Double>) VaadinFactory.getInstance().getFormatFactory().createDecimalFormat(2));
        property.setValue(2.34567);
        // A delta of 0 demands the exact double back, so any rounding written into the property
        // would fail here.
        assertEquals(2.34567, property.getValue(), 0);

        // What the user enters is written.
        ((TextField) spinner.getNativeComponent()).setValue("3.5");
        assertEquals(3.5, property.getValue(), 0);
    }

    @Test
    public void aSliderDoesNotWriteBackTheValueItRounds() {
        final VaadinSlider slider = new VaadinSlider();
        final SimpleProperty<Number> property = new SimpleProperty<>(0);
        slider.setProperty(property);
        property.setValue(12.7);
        // The Object overload of assertEquals is used, so the property must hold a Double equal to
        // 12.7, not a rounded or other Number.
        assertEquals(12.7, property.getValue());

        ((Slider) slider.getNativeComponent()).setValue(20.0);
        assertEquals(20.0, property.getValue());
    }
}
