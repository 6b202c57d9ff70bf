/*
 * A color property whose value is the stored color when there is one, and otherwise the palette's
 * color at a fixed fraction. A boolean flag property tracks whether an explicit color is in use:
 * turning the flag to false clears the store, and storing a non-null color turns it to true.
 * Changes to the store or the palette are fired again as events carrying the effective color.
 */
package com.daltevex.colormap;

import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.MutablePalette;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;
import com.daltevex.properties.implementation.AbstractMutableProperty;

class SetStoreMutableProperty<Color> extends AbstractMutableProperty<CPColor<Color>> {
        private final MutableProperty<Boolean> set;
    private final MutableProperty<CPColor<Color>> store;
    private final MutableProperty<MutablePalette<Color>> palette;
    private final double fraction;

    public SetStoreMutableProperty(final MutableProperty<Boolean> set, final MutableProperty<CPColor<Color>> store, final MutableProperty<MutablePalette<Color>> palette, final double fraction) {
        this.set = set;
        this.store = store;
        this.palette = palette;
        this.fraction = fraction;

        // Turning the flag off drops the stored color, so getValue falls back to the palette.
        set.addPropertyListener(new PropertyListener<Boolean>() {
            public void propertyChanged(final PropertyEvent<Boolean> event) {
                if (event.getNewValue() == false) {
                    store.setValue(null);
                }
            }
        });

        palette.addPropertyListener(new PropertyListener<MutablePalette<Color>>() {
            public void propertyChanged(final PropertyEvent<MutablePalette<Color>> event) {
                // The old value here is null because the previous palette color is not kept.
                notifyPropertyChanged(new PropertyEvent<CPColor<Color>>(null, getValue()));
            }
        });

        store.addPropertyListener(new PropertyListener<CPColor<Color>>() {
            public void propertyChanged(final PropertyEvent<CPColor<Color>> event) {
                notifyPropertyChanged(new PropertyEvent<CPColor<Color>>(event.getOldValue(), getValue()));
            }
        });
    }

    public CPColor<Color> getValue() {
        if (store.getValue() != null) {
            return store.getValue();
        } else {
            return palette.getValue() != null ? palette.getValue().getColor(fraction) : null;
        }
    }

    /**
     * Storing null leaves the flag as it is and only makes the value fall back to the palette
     * color.
     */
    public void setValue(final CPColor<Color> value) {
        if (value != null) {
            set.setValue(true);
        }
        store.setValue(value);
    }
}
