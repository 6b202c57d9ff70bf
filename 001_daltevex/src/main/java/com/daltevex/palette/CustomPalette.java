package com.daltevex.palette;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;
import com.daltevex.properties.implementation.SimpleProperty;

import java.util.Map;

/**
 * A palette whose entries are edited by the user. In Ramps mode it blends between entries; in
 * Bands mode each entry is a threshold whose color fills the band up to the next entry, so the
 * last entry only closes the last band.
 */
public class CustomPalette<Color> extends InterpolatedPalette<Color> {

    public enum Mode {
        Bands, Ramps
    }

    private final MutableProperty<Mode> mode = new SimpleProperty<Mode>(Mode.Ramps);

    public CustomPalette(CPColorFactory<Color> factory, Entry<Color>... entries) {
        super(factory, entries);
        mode.addPropertyListener(new PropertyListener<Mode>() {
            public void propertyChanged(PropertyEvent<Mode> event) {
                notifyPaletteChanged(new PaletteEvent());
            }
        });
    }

    public MutableProperty<Mode> modeProperty() {
        return mode;
    }

    public Mode getMode() {
        return mode.getValue();
    }

    @Override
    public CPColor<Color> getColor(double fraction) {
        if (getMode() == Mode.Ramps || entries.isEmpty()) {
            return super.getColor(fraction);
        }
        Map.Entry<Double, Entry<Color>> band = entries.floorEntry(fraction);
        if (band == null) {
            band = entries.firstEntry();
        } else if (band.getKey().equals(entries.lastKey()) && entries.size() > 1) {
            band = entries.lowerEntry(band.getKey());
        }
        return band.getValue().getColor();
    }
}
