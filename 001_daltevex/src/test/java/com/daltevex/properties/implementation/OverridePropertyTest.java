/*
 * Checks OverrideProperty. While the boolean override property is false, its value follows a
 * defaults property; while overriding, it shows its own stored value. Setting its value leaves the
 * defaults unchanged. The tests trace the override being switched off and on, and the event that
 * is sent when overriding starts.
 */
package com.daltevex.properties.implementation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OverridePropertyTest {
    @Test
    public void fallsBackToTheDefaultWhileNotOverriding() {
        SimpleProperty<Boolean> override = new SimpleProperty<Boolean>(false);
        SimpleProperty<String> defaults = new SimpleProperty<String>("default");
        OverrideProperty<String> property = new OverrideProperty<String>(override, defaults);

        // Not overriding yet, so a change to the defaults shows straight through.
        defaults.setValue("changed");
        assertEquals("changed", property.getValue());

        property.setValue("own");
        assertEquals("own", property.getValue());
        // The property's own value never flows back into the defaults.
        assertEquals("changed", defaults.getValue());

        // With the override false the default shows again, while "own" stays stored for later.
        override.setValue(false);
        assertEquals("changed", property.getValue());
        // Turning overriding on again brings back the stored value.
        override.setValue(true);
        assertEquals("own", property.getValue());
    }

    @Test
    public void theOverrideStartsFromTheDefault() {
        SimpleProperty<Boolean> override = new SimpleProperty<Boolean>(false);
        OverrideProperty<String> property = new OverrideProperty<String>(override, new SimpleProperty<String>("default"));
        final String[] seen = {null};
        property.addPropertyListener(new com.daltevex.properties.PropertyListener<String>() {
            public void propertyChanged(com.daltevex.properties.PropertyEvent<String> event) {
                seen[0] = event.getNewValue();
            }
        });
        // Turning overriding on with no stored value takes over the current default. Listeners get
        // an event whose new value is that default.
        override.setValue(true);
        assertEquals("default", property.getValue());
        assertEquals("default", seen[0]);
    }
}
