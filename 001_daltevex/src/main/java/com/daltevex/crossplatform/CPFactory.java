package com.daltevex.crossplatform;

import com.daltevex.command.Command;
import com.daltevex.format.FormatFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.igraphics.CPFont;
import com.daltevex.igraphics.CPFontFactory;
import com.daltevex.interval.MutableBoundedInterval;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.Property;
import com.daltevex.selection.MutableSelection;
import com.daltevex.selection.MutableSingleSelection;

/**
 * The type parameters are the native toolkit types. Every create method returns a CP wrapper over
 * them, so callers stay independent of the toolkit.
 */
public interface CPFactory<Component, Font, Rectangle, Color> extends CPColorFactory<Color>, CPFontFactory<Font>, CPHelper {


    <C extends Component> CPOverlayPanel<Component, C> createOverlayPanel(
            CPComponent<C> component, String styleClass);

    <C extends Component> CPOverlayPanel<Component, C> createOverlayPanel(
            CPComponent<C> component);

    <C extends Component> CPOverlayPanel<Component, C> createOverlayPanel();

    /**
     * CPTest passes a null layout here and then places each child itself with setBounds.
     */
    AbsoluteCPContainer<Component, Rectangle> createAbsoluteContainer(final Layout layout);

    // APPEARANCE

    /**
     * A container composed of four components - title in the left upper corner, footnote in the right lower corner,
     * legend in the right upper corner, and main component in the middle.
     */
    CPFillMiddlePanel<Component> createFillMiddlePanel();

    /**
     * A container composed of four components - title in the upper left corner, footnote in the lower right corner,
     * legend in the bottom under the footnote, and main component in the middle.
     */
    CPVerticalFillMiddlePanel<Component> createVerticalFillMiddlePanel();

    CPHorizontalPanel<Component> createHorizontalPanel();

    /**
     * Varargs overloads. In Java a call with no arguments resolves to the no-argument overload, so
     * createHorizontalPanel() never reaches this method.
     */
    CPHorizontalPanel<Component> createHorizontalPanel(CPComponent<Component>... components);

    CPVerticalPanel<Component> createVerticalPanel();

    /**
     * A call with no arguments resolves to createVerticalPanel(), not to this overload.
     */
    CPVerticalPanel<Component> createVerticalPanel(CPComponent<Component>... components);

    CPHorizontalFlowPanel<Component> createHorizontalFlowPanel(CPComponent<Component>... components);

    CPVerticalFlowPanel<Component> createVerticalFlowPanel(CPComponent<Component>... components);

    /**
     * A component with a header controlled by its own layout. The header is on the left and content on the right.
     * The content is configurable. Same behavior as CPHorizontalPanel otherwise.
     *
     * @return a component that arranges content horizontally.
     */
    CPHeaderPanel<Component> createHeaderPanel();

    /**
     * This component can use three components - north, south, and center. When north and south are filled,
     * center fills the middle with stretching its content. When north is not filled, it disappears.
     * Same behavior as CPVerticalPanel otherwise.
     */
    CPBorderPanel<Component> createBorderPanel();

    /**
     * A component with two columns. The left column shows CPCollapsibleHeader components and the right column the
     * content. The center is horizontally aligned with the headers and the content is aligned to the left.
     */
    CPFormPanel<Component> createFormPanel();

    /**
     * Columns come before rows.
     */
    CPGridPanel<Component> createGridPanel(final int columns, final int rows, CPComponent<Component>... components);

    /**
     * A component that can toggle the visibility of a content.
     *
     * @param header  The header of the panel.
     * @param content The collapsible content.
     * @return a CPComponent with collapsing capability.
     */
    CPExpandablePanel<Component> createExpandablePanel(CPComponent<Component> header, CPComponent<Component> content);

    CPSplitPanel<Component> createHorizontalSplitPanel();

    CPSplitPanel<Component> createVerticalSplitPanel();

    CPTabPanel<Component> createTabPanel();

    // DATA DISPLAY

    <C extends Component> CPComponent<C> createComponent(C component);

    /**
     * A component that displays a string of text.
     *
     * @param text Label text.
     * @return a CPComponent that displays a string of text.
     */
    CPLabel<Component, Font> createLabel(String text);


    /**
     * Label text comes from a Property rather than a fixed string.
     */
    CPLabel<Component, Font> createLabel(Property<String> property);

    /**
     * A component that displays a string of text. The difference between CPHeader and CPLabel is that CPHeader
     * has a little bit bolder font and can be configured to have an accent color.
     *
     * @param text Label text.
     * @return a CPComponent that displays a string of text.
     */
    CPHeader<Component> createHeader(String text);

    /**
     * The expanded state is held in the given mutable property.
     */
    CPCollapsibleHeader<Component> createCollapsibleHeader(String title, MutableProperty<Boolean> expanded);

    CPButton<Component> createButton(String text);

    CPButton<Component> createButton(Property<String> text);

    CPMenuButton<Component> createMenuButton();

    CPSplitMenuButton<Component> createSplitMenuButton();

    CPColorButton<Component, Color> createColorButton(final CPColor<Color> color, final Command command);

    <E> CPComboBox<Component, E> createComboBox();

    <E> CPComboBox<Component, E> createComboBox(MutableSingleSelection<E> selection, Iterable<E> items);

    <E> CPComboBox<Component, E> createComboBox(MutableProperty<E> property, Iterable<E> items);

    /**
     * Radio buttons that are stacked vertically.
     */
    <E> CPRadioButtons<Component, E> createRadioButtons(Iterable<E> items);

    <E> CPRadioButtons<Component, E> createRadioButtons(MutableSingleSelection<E> selection, Iterable<E> items);

    <E> CPCheckBoxList<Component, E> createCheckBoxList(MutableSingleSelection<E> singleSelection, MutableSelection<E> multipleSelection, Iterable<E> items);

    CPCheckBox<Component> createCheckBox(String text);

    CPCheckBox<Component> createCheckBox(MutableProperty<Boolean> property);

    CPRadioButton<Component> createRadioButton(MutableProperty<Boolean> selected);

    CPSwitch<Component> createSwitch();

    CPSwitch<Component> createSwitch(MutableProperty<Boolean> selected);

    /**
     * Integer and Double spinners are separate methods, so the value type is fixed when the
     * spinner is created.
     */
    CPSpinner<Component, Integer> createIntegerSpinner();

    CPSpinner<Component, Integer> createIntegerSpinner(MutableProperty<Integer> property);

    CPSpinner<Component, Double> createDoubleSpinner();

    CPSpinner<Component, Double> createDoubleSpinner(MutableProperty<Double> property);

    /**
     * The interval supplies the spinner's value and its bounds. The property overloads carry no
     * bounds.
     */
    CPSpinner<Component, Double> createDoubleSpinner(MutableBoundedInterval interval);

    /**
     * Alternative to a number spinner.
     */
    CPSlider<Component> createSlider();

    /**
     * The slider is driven by a bounded interval, the same type the Double spinner accepts.
     */
    CPSlider<Component> createSlider(MutableBoundedInterval interval);

    CPColorPicker<Component, Color> createColorPicker();

    CPColorPicker<Component, Color> createColorPicker(MutableProperty<CPColor<Color>> property);

    CPFontPicker<Component, Font> createFontPicker();

    CPFontPicker<Component, Font> createFontPicker(final MutableProperty<CPFont<Font>> font);

    CPCanvas<Component> createCanvas();

    /**
     * Creates a hierarchical selection and expansion tree UI component.
     */
    <Node> CPTree<Component, Color, Node> createTree(final CPTreeModel<Node> model);

    CPPopupMenu<Component> createPopupMenu();

    // COLOR
    CPRectangle<Rectangle> createRectangle(int x, int y, int width, int height);

    /**
     * Overridden only to narrow the return type to CPColor<Color>. Components are given as ints,
     * and CPTest passes 255 for full red.
     */
    @Override
    CPColor<Color> createRGBAColor(int red, int green, int blue, int alpha);

    /**
     * Creates a color from its red, green and blue components.
     */
    @Override
    CPColor<Color> createRGBColor(int red, int green, int blue);


    // FONT - method is implemented in CPFontFactory

    // BEHAVIOR
    @Override
    boolean isAssignableFrom(Class c1, Class c2);

    /**
     * Source of the CPFormat objects used to show values.
     */
    FormatFactory getFormatFactory();
}
