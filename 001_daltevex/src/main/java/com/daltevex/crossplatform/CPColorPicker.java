/*
 * Color picker whose value lives in the mutable color property passed to setProperty.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.CPColor;
import com.daltevex.properties.MutableProperty;

public interface CPColorPicker<Component, Color> extends CPComponent<Component> {
    void setProperty(MutableProperty<CPColor<Color>> property);
}
