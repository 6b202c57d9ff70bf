package com.daltevex.crossplatform;

import com.daltevex.timer.CPTimer;

/**
 * Platform services that are not widgets: timers, sleeping and classification of value types.
 */
public interface CPHelper {
    CPTimer createTimer(String name, int delay, boolean postponing);

    void sleep(long millis);

    boolean isNumericType(Class cl);

    boolean isTemporalType(Class cl);

    /**
     * True for types that are shown as a visual, such as colors and fonts.
     */
    boolean isVisualType(Class cl);

    /**
     * True when c1 is c2 or a supertype of it.
     */
    boolean isAssignableFrom(Class c1, Class c2);
}
