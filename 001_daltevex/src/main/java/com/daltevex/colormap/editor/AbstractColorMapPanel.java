/*
 * Base for panels that show the color map of whichever item is selected in a ColorMapPanelModel.
 * Two listeners drive refreshes. A change of the model's color selection calls
 * updateSelectedVariable and then updateColorMap, while a change to the map held in colorMap only
 * calls updateSelectedVariable. setColorMap moves the map listener, so the panel listens to at
 * most one map at a time.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.ColorMap;
import com.daltevex.colormap.ColorMapEvent;
import com.daltevex.colormap.ColorMapListener;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;

public abstract class AbstractColorMapPanel<C, Component, Color> implements ColorMapPanel<C, Component, Color> {

    /**
     * Map that colorMapListener is attached to; setColorMap keeps the two in step, and null means
     * no map is attached.
     */
    protected ColorMap colorMap;
    protected ColorMapPanelModel<C, Color> model;

    /**
     * Only the current model's color selection drives this panel. The listener moves from the old
     * model to the new one, the panel stops listening to the old model's color map, and passing
     * null detaches both without any refresh.
     */
    public void setModel(ColorMapPanelModel model) {
        if (this.model != null) {
            this.model.getColorSelection().removeSelectionListener(colorVariableSelectionListener);
            setColorMap(null);
        }

        this.model = model;

        if (this.model != null) {
            this.model.getColorSelection().addSelectionListener(colorVariableSelectionListener);

            updateSelectedVariable();
            updateColorMap();
        }
    }

    /**
     * The selected variable is settled first, so subclasses can pick the editor kind before
     * updateColorMap reads it.
     */
    final SelectionListener colorVariableSelectionListener = new SelectionListener() {
        public void selectionChanged(SelectionEvent selectionEvent) {
            updateSelectedVariable();
            updateColorMap();
        }
    };

    final ColorMapListener colorMapListener = new ColorMapListener() {
        @Override
        public void colorMapChanged(ColorMapEvent event) {
            updateSelectedVariable();
        }
    };

    /**
     * Detaches colorMapListener from the previous map before storing the new one, so events from a
     * replaced map no longer reach the panel; passing null only detaches.
     */
    protected void setColorMap(MutableColorMap<Color> colorMap) {
        if (this.colorMap != null) {
            this.colorMap.removeColorMapListener(colorMapListener);
        }
        this.colorMap = colorMap;

        if (this.colorMap != null) {
            this.colorMap.addColorMapListener(colorMapListener);
        }
    }

    protected abstract void updateColorMap();

    protected abstract void updateSelectedVariable();
}
