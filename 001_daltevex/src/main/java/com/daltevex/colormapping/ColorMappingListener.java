/*
 * Callback for color mapping changes; the call carries no event details.
 */
package com.daltevex.colormapping;

public interface ColorMappingListener<E, C> {

    void colorMappingChanged();
}
