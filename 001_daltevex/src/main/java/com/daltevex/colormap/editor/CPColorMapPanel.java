/*
 * Panel that lets the user pick how the selected item of a ColorMapPanelModel is colored:
 * categorical, predefined or custom, chosen through radio buttons backed by the type selection. A
 * change of that selection swaps the matching editor into editorPanel and calls updateColorMap.
 * updateColorMap feeds the item's three maps to the three editors and makes the map of the chosen
 * kind both the one the panel listens to and the model's current map. updateSelectedVariable works
 * the other way, deriving the selected kind from the model's current map and enabling only the
 * kinds that fit the item's type.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.crossplatform.CPRadioButtons;
import com.daltevex.crossplatform.CPVerticalFlowPanel;
import com.daltevex.format.CPFormat;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.selection.SingleSelectionListener;
import com.daltevex.selection.implementation.SimpleSingleSelection;
import com.daltevex.selection.implementation.SingleSelectionEvent;
import com.daltevex.utils.Iterables;

import java.io.InputStream;
import java.io.OutputStream;

public class CPColorMapPanel<C, Component, Color> extends AbstractColorMapPanel<C, Component, Color> {

    private final CPFactory<Component, ?, ?, Color> factory;
    private CPVerticalFlowPanel<Component> mainPanel;
    private CPVerticalFlowPanel<Component> editorPanel;

    /**
     * Starts with no selection; updateSelectedVariable sets it once a model is attached.
     */
    private MutableSingleSelection<Type> type = new SimpleSingleSelection<Type>(null);
    private CPRadioButtons<Component, Type> radioButtons;

    private final CategoricalColorMapEditor<Component, Color> categoricalColorMapEditor;
    private final PredefinedColorMapEditor<Component, Color> predefinedColorMapEditor;
    private final CustomColorMapEditor<Component, Color> customColorMapEditor;

    @Override
    public void setStyleClass(String... styleClasses) {
        mainPanel.setStyleClass(styleClasses);
    }

    public CPColorMapPanel(CPFactory<Component, ?, ?, Color> factory,
                           CategoricalColorMapEditor<Component, Color> categoricalColorMapEditor,
                           PredefinedColorMapEditor<Component, Color> predefinedColorMapEditor,
                           CustomColorMapEditor<Component, Color> customColorMapEditor
    ) {
        this.categoricalColorMapEditor = categoricalColorMapEditor;
        this.predefinedColorMapEditor = predefinedColorMapEditor;
        this.customColorMapEditor = customColorMapEditor;

        this.factory = factory;

        // Swapping the editor before calling updateColorMap means the map made current there
        // belongs to the kind now shown.
        type.addSingleSelectionListener(new SingleSelectionListener<Type>() {
            public void selectionChanged(SingleSelectionEvent<Type> event) {
                switch (event.getCurrentSelection()) {
                    case Categorical:
                        editorPanel.set(categoricalColorMapEditor);
                        break;
                    case Predefined:
                        editorPanel.set(predefinedColorMapEditor);
                        break;
                    case Custom:
                        editorPanel.set(customColorMapEditor);
                        break;
                }
                updateColorMap();
            }
        });
        radioButtons = factory.createRadioButtons(type, Iterables.forArray(Type.values()));
        editorPanel = factory.createVerticalFlowPanel();
        mainPanel = factory.createVerticalFlowPanel(
                factory.createFillMiddlePanel()
                        .setCenter(radioButtons)
                , editorPanel
        );
    }

    public Component getNativeComponent() {
        return mainPanel.getNativeComponent();
    }

    /**
     * All three editors receive the item's maps on every call, whatever kind is selected, so
     * switching kinds later shows data for the same item. A null model does nothing, while no
     * selected item or an item whose type is null only detaches the panel from its map.
     */
    protected void updateColorMap() {
        if (model != null) {
            final C field = model.getColorSelection().getSelected();
            if (field != null && model.getType(field) != null) {

                final Class type = model.getType(field);

                categoricalColorMapEditor.setColorMap(model.getCategoricalColorMap(field), type);

                // A format from the model wins; otherwise temporal types get a date format from
                // the factory, while numeric and other types go on with null.
                CPFormat format = model.getFormat(field);
                if (format == null) {
                    if (factory.isNumericType(type)) {
                        format = null;
                    } else if (factory.isTemporalType(type)) {
                        format = factory.getFormatFactory().createDateFormat();
                    }
                }

                customColorMapEditor.setColorMap(model.getCustomColorMap(field), type, model.getNumericMin(field), model.getNumericMax(field), format);
                predefinedColorMapEditor.setColorMap(model.getPredefinedColorMap(field), model.getNumericMin(field), model.getNumericMax(field), format);

                // The map of the selected kind becomes the one the panel listens to and is
                // recorded on the model as the item's current map, which updateSelectedVariable
                // later reads back.
                switch (this.type.getSelected()) {
                    case Categorical:
                        final MutableColorMap categoricalColorMap = model.getCategoricalColorMap(field);
                        setColorMap(categoricalColorMap);
                        model.setCurrentColorMap(field, categoricalColorMap);
                        break;
                    case Predefined:
                        final MutableColorMap predefinedColorMap = model.getPredefinedColorMap(field);
                        setColorMap(predefinedColorMap);
                        model.setCurrentColorMap(field, predefinedColorMap);
                        break;
                    case Custom:
                        final MutableColorMap customColorMap = model.getCustomColorMap(field);
                        setColorMap(customColorMap);
                        model.setCurrentColorMap(field, customColorMap);
                        break;
                }
            } else {
                setColorMap(null);
            }
        }
    }

    /**
     * The kind is chosen by identity: the current map is compared against the item's categorical,
     * custom and predefined maps in that order. With no match, including no current map, numeric
     * or temporal items default to Predefined and all others to Categorical.
     */
    protected void updateSelectedVariable() {
        final C field = model.getColorSelection().getSelected();

        final boolean numericType = field != null && (factory.isNumericType(model.getType(field)) || factory.isTemporalType(model.getType(field)));
        if (model.getCurrentColorMap(field) != null && model.getCategoricalColorMap(field) == model.getCurrentColorMap(field)) {
            type.setSelected(Type.Categorical);
        } else if (model.getCurrentColorMap(field) != null && model.getCustomColorMap(field) == model.getCurrentColorMap(field)) {
            type.setSelected(Type.Custom);
        } else if (model.getCurrentColorMap(field) != null && model.getPredefinedColorMap(field) == model.getCurrentColorMap(field)) {
            type.setSelected(Type.Predefined);
        } else {
            if (numericType) {
                type.setSelected(Type.Predefined);
            } else {
                type.setSelected(Type.Categorical);
            }
        }

        // Categorical stays available for non-numeric items and for items of type Integer.class
        // even when those count as numeric, while Predefined and Custom need a numeric or temporal
        // type. With no item selected, numericType is false, so only Categorical is enabled and
        // the panel is hidden.
        radioButtons.setEnabled(Type.Categorical, !numericType || (field != null && model.getType(field) == Integer.class));
        radioButtons.setEnabled(Type.Predefined, numericType);
        radioButtons.setEnabled(Type.Custom, numericType);

        mainPanel.setVisible(field != null);
    }

    @Override
    public void loadColorMap(InputStream inputStream) {
    }

    @Override
    public void saveColorMap(OutputStream outputStream) {
    }

    /**
     * Goes through the type selection, so its listener swaps the editor and calls updateColorMap.
     */
    public void setType(Type type) {
        this.type.setSelected(type);
    }
}
