/*
 * Font picker whose value lives in the mutable font property passed to setProperty.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.CPFont;
import com.daltevex.properties.MutableProperty;

public interface CPFontPicker<Component, Font> extends CPComponent<Component> {
    void setProperty(MutableProperty<CPFont<Font>> property);
}
