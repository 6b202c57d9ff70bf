/*
 * Holds the shared settings of a table in an enum-keyed property store. The constructor registers
 * three properties with defaults: selection interaction, bordered style, and a light colour theme
 * built from the given colour factory. The typed getters read these back by key.
 */
package com.daltevex.table;

import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.igraphics.colortheme.LightColorTheme;
import com.daltevex.properties.MutableProperties;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.implementation.EnumProperties;

public abstract class AbstractTable<Component, Color, Format, R, C, V> implements Table<Component, Color, Format, R, C, V> {

    /**
     * Each key holds one value type, and the unchecked casts in the getters depend on that.
     */
    protected final MutableProperties<PropertyType> properties = new EnumProperties<>(PropertyType.class);

    /**
     * A plain flag that starts as true and is kept apart from the InteractionMode property.
     */
    private boolean isSelectionMode = true;

    private Object locksmith;

    public AbstractTable(CPColorFactory<Color> colorFactory) {
        properties.createProperty(PropertyType.InteractionMode, InteractionMode.Select);
        properties.createProperty(PropertyType.Style, Style.Border);
        properties.createProperty(PropertyType.ColorTheme, new LightColorTheme<Color>(colorFactory));
    }

    public Object getLocksmith() {
        return locksmith;
    }

    public boolean isSelectionMode() {
        return isSelectionMode;
    }

    public void setSelectionMode(boolean value) {
        this.isSelectionMode = value;
    }

    @Override
    public MutableProperty<InteractionMode> getInteractionMode() {
        return (MutableProperty<InteractionMode>) properties.getProperty(PropertyType.InteractionMode);
    }

    public MutableProperty<Style> getStyle() {
        return (MutableProperty<Style>) properties.getProperty(PropertyType.Style);
    }

    @Override
    public void setColorTheme(MutableProperty<ColorTheme<Color>> colorTheme) {
        // Replaces the stored property under the ColorTheme key with the one given, which
        // getColorTheme then reads.
        properties.replaceProperty(PropertyType.ColorTheme, colorTheme);
    }

    @Override
    public MutableProperty<ColorTheme<Color>> getColorTheme() {
        return (MutableProperty<ColorTheme<Color>>) properties.getProperty(PropertyType.ColorTheme);
    }
}
