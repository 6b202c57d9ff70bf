/*
 * Turns values into colors on demand: getColor reads the current interval, palette, overrides and
 * property values on every call, so nothing is cached and any change shows at the next lookup.
 * Each setting is a SimpleProperty made by property(), whose listener turns every change into a
 * ColorMapEvent for the registered listeners. Palette content edits, interval edits and setColor
 * calls reach the same listeners. The public constructors choose the mode: a numeric map has null
 * indexes, while a categorical map numbers its values in iteration order.
 */
package com.daltevex.colormap;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.interval.ClosedInterval;
import com.daltevex.interval.IntervalEvent;
import com.daltevex.interval.IntervalListener;
import com.daltevex.interval.MutableInterval;
import com.daltevex.palette.MutablePalette;
import com.daltevex.palette.PaletteEvent;
import com.daltevex.palette.PaletteListener;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;
import com.daltevex.properties.implementation.SimpleProperty;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A numeric map spreads its interval over the palette: values below or above it take the under or
 * over color when that is set, else the palette's end color. A categorical map gives the n-th of
 * its values the palette color at n / (count - 1), or the n-th palette color when cyclic, unless
 * the value was given its own color. Null values, and values the map cannot place, take the null
 * color. Brightness, saturation, inversion and the color count act on palette colors only.
 */
public class SimpleColorMap<Color> implements MutableColorMap<Color> {

    /**
     * Copy-on-write, so a weak wrapper can remove itself while notifyColorMapChanged iterates, and
     * removeColorMapListener can remove inside its own loop, without a
     * ConcurrentModificationException.
     */
    private final List<ColorMapListener> listeners = new CopyOnWriteArrayList<ColorMapListener>();
    /**
     * Read by getColor for numbers and dates only; a categorical map never consults it, though its
     * changes still reach listeners.
     */
    private final MutableInterval interval;
    /**
     * Position of each categorical value; null for a numeric map.
     */
    private final Map<Object, Integer> indexes;
    /**
     * Overrides from setColor. getColor reads them only in a categorical map, before indexes, so
     * an override also colors a value outside the categorical set. In a numeric map setColor still
     * stores and notifies but changes no color. containsKey decides, so a value set to null yields
     * null.
     */
    private final Map<Object, CPColor<Color>> valueColors = new HashMap<Object, CPColor<Color>>();
    /**
     * Read only by categorical maps: takes the index modulo the palette size instead of spreading
     * indexes across the whole palette.
     */
    private final boolean cyclic;

    /**
     * A property, so swapping palettes notifies listeners; the constructor moves paletteListener
     * from the old palette to the new one.
     */
    private final MutableProperty<MutablePalette<Color>> palette;
    /**
     * Defaults to the factory's light gray. It is returned for null, for categorical values
     * neither indexed nor overridden, and for values that are neither Number nor Date in a numeric
     * map.
     */
    private final MutableProperty<CPColor<Color>> nullColor;
    /**
     * When false, values below the interval fall through to the clamp and get the palette's low
     * end; overColorSet does the same above.
     */
    private final MutableProperty<Boolean> underColorSet = property("underColorSet", false);
    private final MutableProperty<Boolean> overColorSet = property("overColorSet", false);
    /**
     * The stored under and over colors. They are made by property(), so their events carry the
     * names underColor and overColor, while this class adds no listener to the wrappers built in
     * the constructor.
     */
    private final MutableProperty<CPColor<Color>> underColorStore = property("underColor", null);
    private final MutableProperty<CPColor<Color>> overColorStore = property("overColor", null);
    private final MutableProperty<CPColor<Color>> underColor;
    private final MutableProperty<CPColor<Color>> overColor;
    /**
     * Percent values, divided by 100 in adjust; with both at the default 0, colors come back
     * untouched.
     */
    private final MutableProperty<Number> brightness = property("brightness", (Number) 0);
    private final MutableProperty<Number> saturation = property("saturation", (Number) 0);
    /**
     * Turns a palette fraction f into 1 - f in getPaletteColor, after stepping; the cyclic
     * categorical path is not inverted.
     */
    private final MutableProperty<Boolean> inverted = property("inverted", false);
    /**
     * Starts at the initial palette's color count and does not follow later palette changes.
     */
    private final MutableProperty<Integer> colorCount;
    /**
     * Until true, colorCount is ignored and fractions stay continuous.
     */
    private final MutableProperty<Boolean> colorCountSet = property("colorCountSet", false);

    /**
     * Kept as one instance so the palette property listener can detach it from an old palette; its
     * events give null as the old value and the current palette as the new one.
     */
    private final PaletteListener paletteListener = new PaletteListener() {
        public void paletteChanged(PaletteEvent event) {
            notifyColorMapChanged(new ColorMapEvent(SimpleColorMap.this, "palette", null, palette.getValue()));
        }
    };

    public SimpleColorMap(CPColorFactory<Color> factory, MutableInterval interval, MutablePalette<Color> palette) {
        this(factory, interval, null, false, palette);
    }

    /**
     * An empty set still gets an interval built from 0 and 0, since max keeps size - 1 from going
     * negative.
     */
    public SimpleColorMap(CPColorFactory<Color> factory, Set values, boolean cyclic, MutablePalette<Color> palette) {
        this(factory, new ClosedInterval(0, Math.max(0, values.size() - 1)), values, cyclic, palette);
    }

    private SimpleColorMap(CPColorFactory<Color> factory, MutableInterval interval, Set<Object> values, boolean cyclic, MutablePalette<Color> palette) {
        this.interval = interval;
        this.cyclic = cyclic;
        // Numbers the values 0, 1, 2, ... in the set's iteration order; that order fixes palette
        // positions and the order getAssignedValues returns.
        if (values != null) {
            indexes = new LinkedHashMap<Object, Integer>();
            for (Object value : values) {
                indexes.put(value, indexes.size());
            }
        } else {
            indexes = null;
        }
        this.palette = property("palette", palette);
        this.nullColor = property("nullColor", factory.getLightGray());
        this.colorCount = property("colorCount", palette.getColorCount());
        // Must follow the creation of this.palette, since both wrappers receive that property; the
        // under wrapper gets end index 0 and the over wrapper gets 1.
        this.underColor = new SetStoreMutableProperty<Color>(underColorSet, underColorStore, this.palette, 0);
        this.overColor = new SetStoreMutableProperty<Color>(overColorSet, overColorStore, this.palette, 1);

        // Attaches to the initial palette directly. The property listener below reacts only to
        // later replacements, so without this line edits to the first palette would go unnoticed.
        palette.addPaletteListener(paletteListener);
        this.palette.addPropertyListener(new PropertyListener<MutablePalette<Color>>() {
            public void propertyChanged(PropertyEvent<MutablePalette<Color>> event) {
                // The old palette is detached before the new one is attached, and either may be
                // null.
                if (event.getOldValue() != null) {
                    event.getOldValue().removePaletteListener(paletteListener);
                }
                if (event.getNewValue() != null) {
                    event.getNewValue().addPaletteListener(paletteListener);
                }
            }
        });
        interval.addIntervalListener(new IntervalListener() {
            public void intervalChanged(IntervalEvent event) {
                // Forwarded with the interval itself as the new value and no old value.
                notifyColorMapChanged(new ColorMapEvent(SimpleColorMap.this, "interval", null, SimpleColorMap.this.interval));
            }
        });
    }

    /**
     * A property whose every change is told to the listeners under the given name.
     */
    private <T> MutableProperty<T> property(final String name, T value) {
        // The listener is attached right after creation, so each later change, including one made
        // by an editor bound to the property, produces an event under this name with old and new
        // values.
        final MutableProperty<T> property = new SimpleProperty<T>(value);
        property.addPropertyListener(new PropertyListener<T>() {
            public void propertyChanged(PropertyEvent<T> event) {
                notifyColorMapChanged(new ColorMapEvent(SimpleColorMap.this, name, event.getOldValue(), event.getNewValue()));
            }
        });
        return property;
    }

    public CPColor<Color> getColor(Object value) {
        if (value == null) {
            return nullColor.getValue();
        } else if (indexes != null) {
            final Integer index = indexes.get(value);
            // An override wins even for a value that is not in indexes.
            if (valueColors.containsKey(value)) {
                return valueColors.get(value);
            } else if (index == null) {
                return nullColor.getValue();
            } else if (cyclic) {
                // Example: five values on a three-color palette take colors 0, 1, 2, 0, 1.
                final MutablePalette<Color> p = palette.getValue();
                return adjust(p.getColorAt(index % p.getColorCount()));
            } else {
                // With five values, index 2 gives 2 / 4.0 = 0.5. A single value gets 0, avoiding a
                // division by zero.
                return getPaletteColor(indexes.size() > 1 ? index / (indexes.size() - 1.0) : 0);
            }
        } else if (value instanceof Number || value instanceof Date) {
            // Dates are placed by their millisecond time, so the interval must then be in
            // milliseconds too.
            final double v = value instanceof Date ? ((Date) value).getTime() : ((Number) value).doubleValue();
            final double start = interval.getStart();
            final double extent = interval.getExtent();
            // Under and over colors apply only when their flag is set; otherwise the clamp below
            // sends the value to a palette end.
            if (v < start && underColorSet.getValue()) {
                return underColor.getValue();
            } else if (v > start + extent && overColorSet.getValue()) {
                return overColor.getValue();
            }
            // Example with start 10 and extent 20: 25 gives 0.75, while 40 gives 1.5, clamped to
            // 1. An empty interval gives the middle fraction 0.5 to every value not caught above.
            return getPaletteColor(extent == 0 ? 0.5 : Math.max(0, Math.min(1, (v - start) / extent)));
        }
        // Reached by non-numeric values in a numeric map, such as a String.
        return nullColor.getValue();
    }

    /**
     * With a color count of n set, the fractions fall into n equal steps whose colors run from
     * the first palette color to the last.
     */
    private CPColor<Color> getPaletteColor(double fraction) {
        final int n = colorCount.getValue();
        if (colorCountSet.getValue() && n > 1) {
            // Example with n = 4: 0.3 gives floor(1.2) = 1, so 1/3. 1.0 gives floor(4) = 4, capped
            // by min to 3, so 1. Counts of 1 or less leave the fraction as it is.
            fraction = Math.min(n - 1, Math.floor(fraction * n)) / (n - 1);
        }
        // Inversion comes after stepping, so it flips the stepped fraction.
        return adjust(palette.getValue().getColor(inverted.getValue() ? 1 - fraction : fraction));
    }

    private CPColor<Color> adjust(CPColor<Color> color) {
        final float b = brightness.getValue().floatValue() / 100f;
        final float s = saturation.getValue().floatValue() / 100f;
        // 50 percent becomes 0.5 here. A null palette color passes through, and with both shifts
        // at 0 the palette's own color object is returned.
        return color == null || (b == 0 && s == 0) ? color : color.brightenAndSaturate(b, s);
    }

    public Collection<Object> getAssignedValues() {
        // A live view of the keys in numbering order, not a copy; empty for a numeric map.
        return indexes != null ? indexes.keySet() : Collections.emptySet();
    }

    public void setColor(Object value, CPColor<Color> color) {
        // put returns null when the value had no override; the event goes out even when the color
        // did not change.
        final CPColor<Color> old = valueColors.put(value, color);
        notifyColorMapChanged(new ColorMapEvent(this, "color", old, color));
    }

    public MutableInterval getInterval() {
        return interval;
    }

    public MutablePalette<Color> getPalette() {
        return palette.getValue();
    }

    public MutableProperty<MutablePalette<Color>> paletteProperty() {
        return palette;
    }

    public MutableProperty<CPColor<Color>> nullColorProperty() {
        return nullColor;
    }

    public MutableProperty<CPColor<Color>> underColorProperty() {
        return underColor;
    }

    public MutableProperty<CPColor<Color>> overColorProperty() {
        return overColor;
    }

    public MutableProperty<Boolean> underColorSetProperty() {
        return underColorSet;
    }

    public MutableProperty<Boolean> overColorSetProperty() {
        return overColorSet;
    }

    public MutableProperty<Number> brightnessProperty() {
        return brightness;
    }

    public MutableProperty<Number> saturationProperty() {
        return saturation;
    }

    public MutableProperty<Boolean> invertedProperty() {
        return inverted;
    }

    public MutableProperty<Integer> colorCountProperty() {
        return colorCount;
    }

    public MutableProperty<Boolean> colorCountSetProperty() {
        return colorCountSet;
    }

    public void addColorMapListener(ColorMapListener listener) {
        // Duplicates are kept, and each copy is called once per event.
        listeners.add(listener);
    }

    public void addWeakColorMapListener(ColorMapListener listener) {
        // The list holds only the wrapper; removeColorMapListener finds it again through get().
        listeners.add(new WeakColorMapListener(listeners, listener));
    }

    /**
     * Removes the listener, or the weak wrapper around it, once.
     */
    public void removeColorMapListener(ColorMapListener listener) {
        // Matches by identity, not equals; the loop runs over a snapshot, so it can remove the
        // entry and return at once.
        for (ColorMapListener candidate : listeners) {
            if (candidate == listener || (candidate instanceof WeakColorMapListener && ((WeakColorMapListener) candidate).get() == listener)) {
                listeners.remove(candidate);
                return;
            }
        }
    }

    protected void notifyColorMapChanged(ColorMapEvent event) {
        // Listeners run in registration order on the calling thread; an exception from one stops
        // the rest.
        for (ColorMapListener listener : listeners) {
            listener.colorMapChanged(event);
        }
    }

    /**
     * Drops itself at the first event after its listener is gone.
     */
    private static class WeakColorMapListener extends WeakReference<ColorMapListener> implements ColorMapListener {
        /**
         * The owning map's list, so the wrapper can remove itself.
         */
        private final List<ColorMapListener> listeners;

        WeakColorMapListener(List<ColorMapListener> listeners, ColorMapListener listener) {
            super(listener);
            this.listeners = listeners;
        }

        public void colorMapChanged(ColorMapEvent event) {
            // Read once into a local, so the listener cannot be cleared between the null check and
            // the call.
            final ColorMapListener listener = get();
            if (listener != null) {
                listener.colorMapChanged(event);
            } else {
                // WeakReference keeps identity equals, so this removes exactly this wrapper.
                listeners.remove(this);
            }
        }
    }
}
