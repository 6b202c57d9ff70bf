/*
 * Creates color map panels, leaving the panel's column type open as a wildcard.
 */
package com.daltevex.colormap.editor;

public interface ColorMapEditorFactory<Component, Color> {

    ColorMapPanel<?, Component, Color> createColorMapPanel();
}
