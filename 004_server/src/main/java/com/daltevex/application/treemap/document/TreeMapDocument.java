package com.daltevex.application.treemap.document;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.igraphics.swing.SwingImageFactory;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.treemap.SimpleTreeMapModel;

import java.awt.Color;
import java.awt.Font;
import java.io.File;

/**
 * A data set opened as a tree map: the tree map model over its table.
 */
public class TreeMapDocument {

    private final SimpleTreeMapModel<Integer, String, Color, Font> model;

    /**
     * @param name the data set's name, e.g. its path
     * @param url  where the data set was read from
     * @param file the local file to save the document in, or null
     */
    public TreeMapDocument(String name, String url, DataFrame<Integer, String, ?> dataFrame, File file, CPFactory<?, Font, ?, Color> factory,
                           ColorMapFactory<Color> colorMapFactory, SwingImageFactory imageFactory) {
        this.model = new SimpleTreeMapModel<>(colorMapFactory, dataFrame);
    }

    public SimpleTreeMapModel<Integer, String, Color, Font> getModel() {
        return model;
    }
}
