/*
 * One-method callback interface that receives a PaletteEvent.
 */
package com.daltevex.palette;

public interface PaletteListener {

    void paletteChanged(PaletteEvent event);
}
