/*
 * Builds the cross-platform widget set on Vaadin: its create methods construct Vaadin-backed
 * wrappers such as labels, buttons, combo boxes, spinners, sliders, pickers and layout panels, and
 * hand them out through the CP interfaces. Widgets tied to a value are built in two steps, first
 * constructed unbound and then given their property or interval through a setter, so the wrapper's
 * own setter does the linking. Rectangles, colors, fonts, timers, the format factory, sleeping and
 * class-type tests are passed straight to the SwingFactory singleton, because this factory's
 * rectangle, font and color types are the same AWT classes. Callers reach the one shared instance
 * through getInstance.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.command.Command;
import com.daltevex.crossplatform.AbsoluteCPContainer;
import com.daltevex.crossplatform.AbstractCPFactory;
import com.daltevex.crossplatform.CPBorderPanel;
import com.daltevex.crossplatform.CPButton;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPCheckBox;
import com.daltevex.crossplatform.CPCheckBoxList;
import com.daltevex.crossplatform.CPCollapsibleHeader;
import com.daltevex.crossplatform.CPColorButton;
import com.daltevex.crossplatform.CPColorPicker;
import com.daltevex.crossplatform.CPComboBox;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPExpandablePanel;
import com.daltevex.crossplatform.CPFillMiddlePanel;
import com.daltevex.crossplatform.CPFontPicker;
import com.daltevex.crossplatform.CPFormPanel;
import com.daltevex.crossplatform.CPGridPanel;
import com.daltevex.crossplatform.CPHeader;
import com.daltevex.crossplatform.CPHeaderPanel;
import com.daltevex.crossplatform.CPHorizontalFlowPanel;
import com.daltevex.crossplatform.CPHorizontalPanel;
import com.daltevex.crossplatform.CPLabel;
import com.daltevex.crossplatform.CPMenuButton;
import com.daltevex.crossplatform.CPOverlayPanel;
import com.daltevex.crossplatform.CPPopupMenu;
import com.daltevex.crossplatform.CPRadioButton;
import com.daltevex.crossplatform.CPRadioButtons;
import com.daltevex.crossplatform.CPRectangle;
import com.daltevex.crossplatform.CPSlider;
import com.daltevex.crossplatform.CPSpinner;
import com.daltevex.crossplatform.CPSplitMenuButton;
import com.daltevex.crossplatform.CPSplitPanel;
import com.daltevex.crossplatform.CPSwitch;
import com.daltevex.crossplatform.CPTabPanel;
import com.daltevex.crossplatform.CPTree;
import com.daltevex.crossplatform.CPTreeModel;
import com.daltevex.crossplatform.CPVerticalFillMiddlePanel;
import com.daltevex.crossplatform.CPVerticalFlowPanel;
import com.daltevex.crossplatform.CPVerticalPanel;
import com.daltevex.crossplatform.Layout;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.format.FormatFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFont;
import com.daltevex.interval.MutableBoundedInterval;
import com.daltevex.interval.adapter.IntervalProperty;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.Property;
import com.daltevex.selection.MutableSelection;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.timer.CPTimer;
import com.vaadin.ui.Component;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

/**
 * The type arguments fix Vaadin's Component as the widget type and AWT Font, Rectangle and Color
 * as the graphics types, which is what lets the graphics methods below return SwingFactory's
 * results unchanged.
 */
public class VaadinFactory extends AbstractCPFactory<Component, Font, Rectangle, Color> {
    /**
     * Created eagerly when the class initializes, so getInstance needs no locking and every caller
     * shares this one object.
     */
    private static VaadinFactory ourInstance = new VaadinFactory();

    public static VaadinFactory getInstance() {
        return ourInstance;
    }

    /**
     * Private so the shared instance above is the only one; the factory itself holds no other
     * state.
     */
    private VaadinFactory() {
    }

    @Override
    public <C extends com.vaadin.ui.Component> CPOverlayPanel<com.vaadin.ui.Component, C> createOverlayPanel(CPComponent<C> component) {
        return null;
    }

    @Override
    public <C extends com.vaadin.ui.Component> CPOverlayPanel<com.vaadin.ui.Component, C> createOverlayPanel() {
        return null;
    }

    @Override
    public AbsoluteCPContainer<com.vaadin.ui.Component, Rectangle> createAbsoluteContainer(Layout layout) {
        return null;
    }

    @Override
    public CPFillMiddlePanel<com.vaadin.ui.Component> createFillMiddlePanel() {
        // The panel is built empty; its west, center and east slots are filled later through its
        // setters.
        return new VaadinFillMiddlePanel();
    }

    @Override
    public CPVerticalFillMiddlePanel<com.vaadin.ui.Component> createVerticalFillMiddlePanel() {
        return new VaadinVerticalFillMiddlePanel();
    }

    @Override
    public CPHorizontalPanel<com.vaadin.ui.Component> createHorizontalPanel() {
        return null;
    }

    @Override
    public CPVerticalPanel<com.vaadin.ui.Component> createVerticalPanel() {
        return null;
    }

    @Override
    public CPHorizontalFlowPanel<com.vaadin.ui.Component> createHorizontalFlowPanel(CPComponent<Component>... components) {
        // The varargs array goes to the panel's constructor, which adds the components left to
        // right in array order; a call with no arguments gives an empty row.
        return new VaadinHorizontalFlowPanel(components);
    }

    @Override
    public CPVerticalFlowPanel<com.vaadin.ui.Component> createVerticalFlowPanel(CPComponent<Component>... components) {
        return new VaadinVerticalFlowPanel(components);
    }

    @Override
    public CPHeaderPanel<com.vaadin.ui.Component> createHeaderPanel() {
        return null;
    }

    @Override
    public CPBorderPanel<com.vaadin.ui.Component> createBorderPanel() {
        return null;
    }

    @Override
    public CPFormPanel<com.vaadin.ui.Component> createFormPanel() {
        return new VaadinFormPanel();
    }

    @Override
    public CPGridPanel<com.vaadin.ui.Component> createGridPanel(int rows, int columns, CPComponent<Component>... components) {
        // Arguments stay in rows, columns order here; VaadinGridPanel swaps them for Vaadin's
        // columns-first GridLayout constructor and fills the cells row by row.
        return new VaadinGridPanel(rows, columns, components);
    }

    @Override
    public CPExpandablePanel<com.vaadin.ui.Component> createExpandablePanel(CPComponent<Component> header, CPComponent<Component> content) {
        return null;
    }

    @Override
    public CPSplitPanel<com.vaadin.ui.Component> createHorizontalSplitPanel() {
        return null;
    }

    @Override
    public CPSplitPanel<com.vaadin.ui.Component> createVerticalSplitPanel() {
        return null;
    }

    @Override
    public CPTabPanel<com.vaadin.ui.Component> createTabPanel() {
        return null;
    }

    @Override
    public <C extends com.vaadin.ui.Component> CPComponent<C> createComponent(final C c) {
        // Wraps an existing Vaadin component so it can go wherever a CPComponent is expected: the
        // anonymous subclass only supplies getNativeComponent, returning the captured instance,
        // and the base class supplies the rest. VaadinFormPanel uses this to put its own layouts
        // and labels into form rows.
        return new AbstractVaadinComponent<C>() {
            @Override
            public C getNativeComponent() {
                return c;
            }
        };
    }

    @Override
    public CPLabel<com.vaadin.ui.Component, Font> createLabel(String text) {
        return new VaadinLabel(text);
    }

    @Override
    public CPHeader<com.vaadin.ui.Component> createHeader(String text) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public CPCollapsibleHeader<com.vaadin.ui.Component> createCollapsibleHeader(String title, MutableProperty<Boolean> expanded) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public CPButton<com.vaadin.ui.Component> createButton(String text) {
        return new VaadinButton(text);
    }

    @Override
    public CPButton<com.vaadin.ui.Component> createButton(Property<String> text) {
        // The caption property is passed to VaadinButton as given, rather than being read once
        // into a fixed string as in the overload above.
        return new VaadinButton(text);
    }

    @Override
    public CPMenuButton<com.vaadin.ui.Component> createMenuButton() {
        return new VaadinMenuButton();
    }

    @Override
    public CPSplitMenuButton<com.vaadin.ui.Component> createSplitMenuButton() {
        return new VaadinSplitMenuButton();
    }

    @Override
    public CPColorButton<com.vaadin.ui.Component, Color> createColorButton(CPColor<Color> color, Command command) {
        throw new UnsupportedOperationException();
    }

    @Override
    public <E> CPComboBox<com.vaadin.ui.Component, E> createComboBox() {
        return new VaadinComboBox<E>();
    }

    @Override
    public <E> CPComboBox<com.vaadin.ui.Component, E> createComboBox(MutableSingleSelection<E> selection, Iterable<E> values) {
        return new VaadinComboBox<E>(selection, values);
    }

    @Override
    public <E> CPRadioButtons<com.vaadin.ui.Component, E> createRadioButtons(Iterable<E> values) {
        return new VaadinRadioButtons<E>(values);
    }

    @Override
    public <E> CPRadioButtons<com.vaadin.ui.Component, E> createRadioButtons(MutableSingleSelection<E> selection, Iterable<E> values) {
        return new VaadinRadioButtons<E>(selection, values);
    }

    @Override
    public <E> CPCheckBoxList<com.vaadin.ui.Component, E> createCheckBoxList(MutableSingleSelection<E> selection, MutableSelection<E> checks, Iterable<E> values) {
        // selection holds one item and checks may hold several; both go to the list together with
        // the values it shows.
        return new VaadinCheckBoxList<E>(selection, checks, values);
    }

    @Override
    public CPCheckBox<com.vaadin.ui.Component> createCheckBox(String label) {
        return new VaadinCheckBox(label);
    }

    @Override
    public CPCheckBox<com.vaadin.ui.Component> createCheckBox(MutableProperty<Boolean> on) {
        return new VaadinCheckBox(on);
    }

    @Override
    public CPRadioButton<com.vaadin.ui.Component> createRadioButton(MutableProperty<Boolean> on) {
        return new VaadinRadioButton(on);
    }

    @Override
    public CPSwitch<com.vaadin.ui.Component> createSwitch() {
        return null;
    }

    @Override
    public CPSwitch<com.vaadin.ui.Component> createSwitch(MutableProperty<Boolean> on) {
        return null;
    }

    @Override
    public CPSpinner<com.vaadin.ui.Component, Integer> createIntegerSpinner() {
        return new VaadinIntegerSpinner();
    }

    @Override
    public CPSpinner<com.vaadin.ui.Component, Integer> createIntegerSpinner(MutableProperty<Integer> value) {
        final VaadinIntegerSpinner spinner = new VaadinIntegerSpinner();
        // Binding goes through the public setProperty after construction, so this overload builds
        // the same spinner as the no-argument one and differs only by that call.
        spinner.setProperty(value);
        return spinner;
    }

    @Override
    public CPSpinner<com.vaadin.ui.Component, Double> createDoubleSpinner() {
        return new VaadinDoubleSpinner();
    }

    @Override
    public CPSpinner<com.vaadin.ui.Component, Double> createDoubleSpinner(MutableProperty<Double> value) {
        final VaadinDoubleSpinner spinner = new VaadinDoubleSpinner();
        // Same two-step build as the integer overload: an unbound spinner, then the property.
        spinner.setProperty(value);
        return spinner;
    }

    @Override
    public CPSpinner<Component, Double> createDoubleSpinner(MutableBoundedInterval interval) {
        // The spinner edits the interval's start, which the interval keeps within its bounds.
        final VaadinDoubleSpinner spinner = new VaadinDoubleSpinner();
        spinner.setProperty(new IntervalProperty(interval, IntervalProperty.Value.Start));
        return spinner;
    }

    @Override
    public CPSlider<com.vaadin.ui.Component> createSlider() {
        return new VaadinSlider();
    }

    @Override
    public CPSlider<com.vaadin.ui.Component> createSlider(MutableBoundedInterval interval) {
        final VaadinSlider slider = new VaadinSlider();
        // The slider takes the whole interval, unlike the interval spinner above, which edits only
        // the start.
        slider.setInterval(interval);
        return slider;
    }

    @Override
    public CPColorPicker<com.vaadin.ui.Component, Color> createColorPicker() {
        return new VaadinColorPicker();
    }

    @Override
    public CPColorPicker<com.vaadin.ui.Component, Color> createColorPicker(MutableProperty<CPColor<Color>> color) {
        final VaadinColorPicker picker = new VaadinColorPicker();
        picker.setProperty(color);
        return picker;
    }

    @Override
    public CPFontPicker<com.vaadin.ui.Component, Font> createFontPicker() {
        return new VaadinFontPicker();
    }

    @Override
    public CPFontPicker<com.vaadin.ui.Component, Font> createFontPicker(MutableProperty<CPFont<Font>> font) {
        final VaadinFontPicker picker = new VaadinFontPicker();
        // setProperty shows the property's font in the box and writes the user's picks back; the
        // property's fonts must be SwingFactory fonts, since the picker casts to SwingFont when
        // displaying.
        picker.setProperty(font);
        return picker;
    }

    @Override
    public CPCanvas<com.vaadin.ui.Component> createCanvas() {
        return null;
    }

    @Override
    public <Node> CPTree<com.vaadin.ui.Component, Color, Node> createTree(CPTreeModel<Node> model) {
        return null;
    }

    @Override
    public CPPopupMenu<com.vaadin.ui.Component> createPopupMenu() {
        return null;
    }

    @Override
    public CPRectangle<Rectangle> createRectangle(int x, int y, int width, int height) {
        // Rectangles are AWT Rectangle on both sides, so the Swing factory's object is returned as
        // is.
        return SwingFactory.getInstance().createRectangle(x, y, width, height);
    }

    @Override
    public CPColor<Color> createRGBAColor(int r, int g, int b, int a) {
        // Colors are AWT Color on both sides, so the Swing factory's CPColor wrappers serve here
        // unchanged.
        return SwingFactory.getInstance().createRGBAColor(r, g, b, a);
    }

    @Override
    public boolean isAssignableFrom(Class type, Class other) {
        // Type tests, the format factory, timers and sleep have no Vaadin-specific behaviour here;
        // each call is forwarded with its arguments as given.
        return SwingFactory.getInstance().isAssignableFrom(type, other);
    }

    @Override
    public FormatFactory getFormatFactory() {
        return SwingFactory.getInstance().getFormatFactory();
    }

    @Override
    public CPTimer createTimer(String name, int delay, boolean postponing) {
        return SwingFactory.getInstance().createTimer(name, delay, postponing);
    }

    @Override
    public void sleep(long millis) {
        SwingFactory.getInstance().sleep(millis);
    }

    @Override
    public boolean isNumericType(Class cl) {
        return SwingFactory.getInstance().isNumericType(cl);
    }

    @Override
    public boolean isTemporalType(Class cl) {
        return SwingFactory.getInstance().isTemporalType(cl);
    }

    @Override
    public boolean isVisualType(Class cl) {
        return SwingFactory.getInstance().isVisualType(cl);
    }

    @Override
    public CPColor<Color> createColor(int rgba) {
        return SwingFactory.getInstance().createColor(rgba);
    }

    @Override
    public CPColor<Color> createNativeColor(Object color) {
        return SwingFactory.getInstance().createNativeColor(color);
    }

    @Override
    public Class getNativeColorClass() {
        return SwingFactory.getInstance().getNativeColorClass();
    }

    @Override
    public CPFont<Font> createFont(String family, int style, int size) {
        // VaadinFontPicker builds the fonts it writes back through here, so they are SwingFactory
        // fonts, the class its display code casts to.
        return SwingFactory.getInstance().createFont(family, style, size);
    }

    @Override
    public CPFont<Font> createFontFamily(String family) {
        return SwingFactory.getInstance().createFontFamily(family);
    }

    @Override
    public CPFont<Font> createDefaultFont() {
        return SwingFactory.getInstance().createDefaultFont();
    }
}
