package com.daltevex.colormap.editor;

import com.daltevex.crossplatform.CPComponent;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Edits the color maps of the columns of a model: the column is the one the model's color
 * selection holds.
 */
public interface ColorMapPanel<C, Component, Color> extends CPComponent<Component> {

    enum Type {
        Categorical, Predefined, Custom
    }

    void setModel(ColorMapPanelModel<C, Color> model);

    void loadColorMap(InputStream inputStream);

    void saveColorMap(OutputStream outputStream);
}
