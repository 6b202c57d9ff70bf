/*
 * Implements the AWT side of the cross-platform factory as one eagerly built instance. Value
 * methods wrap java.awt objects: colors in SwingColor, fonts in SwingFont, and rectangles in a
 * lambda over a new Rectangle. Every SwingColor reports that same instance as its factory. The
 * type checks map the generic notions onto Java classes through Class.isAssignableFrom: Number for
 * numeric, Date for temporal and CPColor for visual. Timers are one-shot javax.swing.Timer objects
 * started as soon as they are made, so their listeners run on the Swing event thread.
 */
package com.daltevex.crossplatform.swing;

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
import com.daltevex.format.FormatFactory;
import com.daltevex.format.swing.SwingFormatFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.igraphics.CPFont;
import com.daltevex.interval.MutableBoundedInterval;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.Property;
import com.daltevex.selection.MutableSelection;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.timer.CPTimer;
import com.daltevex.timer.CPTimerListener;

import javax.swing.JComponent;
import javax.swing.Timer;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Date;

/**
 * AWT back end of the cross-platform factory. It makes the toolkit-independent value objects
 * (colors, fonts, rectangles, timers) and type checks; the widget factory methods are not
 * supported here and throw UnsupportedOperationException.
 */
public class SwingFactory extends AbstractCPFactory<JComponent, Font, Rectangle, Color> {
    /**
     * Built during class initialization, so getInstance never returns null and needs no locking.
     */
    private static final SwingFactory ourInstance = new SwingFactory();

    /**
     * This is also the instance SwingColor.getFactory returns.
     */
    public static SwingFactory getInstance() {
        return ourInstance;
    }

    /**
     * Private, so code outside this class cannot make a second factory.
     */
    private SwingFactory() {
    }

    // VALUES

    @Override
    public CPRectangle<Rectangle> createRectangle(int x, int y, int width, int height) {
        // Made once and captured, so every getNativeRectangle call on this wrapper returns the
        // same mutable Rectangle, and changing that Rectangle changes the wrapper.
        final Rectangle rectangle = new Rectangle(x, y, width, height);
        return () -> rectangle;
    }

    @Override
    public CPColor<Color> createRGBAColor(int red, int green, int blue, int alpha) {
        // AWT expects each channel in 0-255 and throws IllegalArgumentException for any value
        // outside that range.
        return new SwingColor(new Color(red, green, blue, alpha));
    }

    /**
     * The int holds alpha in bits 24-31, then red, green and blue.
     */
    @Override
    public CPColor<Color> createColor(int argb) {
        // true keeps the alpha bits; for example, 0x80FF0000 is red with alpha 128. With false,
        // AWT would force full opacity.
        return new SwingColor(new Color(argb, true));
    }

    @Override
    public CPColor<Color> createNativeColor(Object nativeColor) {
        // The cast is unchecked, so any argument that is not a java.awt.Color throws
        // ClassCastException here.
        return new SwingColor((Color) nativeColor);
    }

    @Override
    public Class getNativeColorClass() {
        // Returned raw; createNativeColor accepts instances of this class and its subclasses.
        return Color.class;
    }

    /**
     * Style 0 is plain, 1 bold, 2 italic and 3 bold italic, as in AWT.
     */
    @Override
    public CPFont<Font> createFont(String family, int style, int size) {
        return new SwingFont(new Font(family, style, size));
    }

    @Override
    public CPFont<Font> createFontFamily(String family) {
        // Plain 12 point; createDefaultFont uses the same style and size with AWT's logical
        // sans-serif family.
        return createFont(family, Font.PLAIN, 12);
    }

    @Override
    public CPFont<Font> createDefaultFont() {
        return createFont(Font.SANS_SERIF, Font.PLAIN, 12);
    }

    // BEHAVIOR

    @Override
    public boolean isAssignableFrom(Class c1, Class c2) {
        // Order matters: the result is true when c2 can be assigned to c1, so (Number, Integer) is
        // true and (Integer, Number) is false.
        return c1.isAssignableFrom(c2);
    }

    @Override
    public boolean isNumericType(Class cl) {
        // Boxed types and other subclasses such as BigDecimal count; a primitive class such as
        // int.class gives false.
        return Number.class.isAssignableFrom(cl);
    }

    @Override
    public boolean isTemporalType(Class cl) {
        // java.util.Date and its subclasses such as java.sql.Timestamp count; java.time types do
        // not.
        return Date.class.isAssignableFrom(cl);
    }

    @Override
    public boolean isVisualType(Class cl) {
        // Only CPColor and its subtypes count as visual on this back end.
        return CPColor.class.isAssignableFrom(cl);
    }

    @Override
    public FormatFactory getFormatFactory() {
        return SwingFormatFactory.getInstance();
    }

    @Override
    public CPTimer createTimer(String name, int delay, boolean postponing) {
        // Every call makes and starts a new timer; SwingTimer explains when listeners must be
        // added.
        return new SwingTimer(name, delay);
    }

    @Override
    public void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that InterruptedException clears, so callers can still
            // see it; the sleep then ends early without an exception.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Wraps a one-shot Swing timer, started when made, which tells its listeners once its delay
     * has passed.
     */
    private static class SwingTimer implements CPTimer {
        private final Timer timer;

        SwingTimer(String name, int delay) {
            // Made with no listener; addTimerListener adds them later.
            timer = new Timer(delay, null);
            // The name becomes the command string of the ActionEvent.
            timer.setActionCommand(name);
            timer.setRepeats(false);
            // The timer starts at once and does not repeat, so a listener added after the delay
            // has passed is never called.
            timer.start();
        }

        @Override
        public void addTimerListener(CPTimerListener listener) {
            // Each listener gets its own ActionListener, which passes this wrapper rather than the
            // Swing timer; Swing calls it on the event dispatch thread.
            timer.addActionListener(e -> listener.timerFired(this));
        }
    }

    /**
     * CPColor over an AWT color; two are equal when their AWT colors are.
     */
    public static class SwingColor implements CPColor<Color> {
        /**
         * Never reassigned, and AWT colors are immutable, so a SwingColor never changes.
         */
        private final Color color;

        SwingColor(Color color) {
            this.color = color;
        }

        /**
         * The channel getters return 0-255 straight from the AWT color.
         */
        @Override
        public int getRed() {
            return color.getRed();
        }

        @Override
        public int getGreen() {
            return color.getGreen();
        }

        @Override
        public int getBlue() {
            return color.getBlue();
        }

        @Override
        public int getAlpha() {
            return color.getAlpha();
        }

        /**
         * The shared singleton, whichever code made the color.
         */
        @Override
        public CPColorFactory<Color> getFactory() {
            return ourInstance;
        }

        @Override
        public boolean equals(Object o) {
            // AWT compares the packed ARGB value, so alpha counts; a CPColor of another class with
            // the same channels is never equal.
            return o instanceof SwingColor && color.equals(((SwingColor) o).color);
        }

        @Override
        public int hashCode() {
            // Matches equals, since AWT hashes the same ARGB value.
            return color.hashCode();
        }
    }

    /**
     * Wraps an AWT font for getNativeFont; with no equals override, two wrappers of equal fonts
     * are not equal.
     */
    public static class SwingFont implements CPFont<Font> {
        private final Font font;

        SwingFont(Font font) {
            this.font = font;
        }

        public Font getNativeFont() {
            return font;
        }
    }

    // COMPONENTS: not supported on this back end

    @Override
    public <C extends JComponent> CPOverlayPanel<JComponent, C> createOverlayPanel(CPComponent<C> component) { throw new UnsupportedOperationException(); }

    /**
     * Like every component method below, both overlay variants throw UnsupportedOperationException
     * without a message.
     */
    @Override
    public <C extends JComponent> CPOverlayPanel<JComponent, C> createOverlayPanel() { throw new UnsupportedOperationException(); }

    @Override
    public AbsoluteCPContainer<JComponent, Rectangle> createAbsoluteContainer(Layout layout) { throw new UnsupportedOperationException(); }

    @Override
    public CPFillMiddlePanel<JComponent> createFillMiddlePanel() { throw new UnsupportedOperationException(); }

    @Override
    public CPVerticalFillMiddlePanel<JComponent> createVerticalFillMiddlePanel() { throw new UnsupportedOperationException(); }

    @Override
    public CPHorizontalPanel<JComponent> createHorizontalPanel() { throw new UnsupportedOperationException(); }

    @Override
    public CPVerticalPanel<JComponent> createVerticalPanel() { throw new UnsupportedOperationException(); }

    /**
     * Throws before the given components are looked at, so an empty array behaves the same way.
     */
    @Override
    public CPHorizontalFlowPanel<JComponent> createHorizontalFlowPanel(CPComponent<JComponent>... components) { throw new UnsupportedOperationException(); }

    @Override
    public CPVerticalFlowPanel<JComponent> createVerticalFlowPanel(CPComponent<JComponent>... components) { throw new UnsupportedOperationException(); }

    @Override
    public CPHeaderPanel<JComponent> createHeaderPanel() { throw new UnsupportedOperationException(); }

    @Override
    public CPBorderPanel<JComponent> createBorderPanel() { throw new UnsupportedOperationException(); }

    @Override
    public CPFormPanel<JComponent> createFormPanel() { throw new UnsupportedOperationException(); }

    @Override
    public CPGridPanel<JComponent> createGridPanel(int columns, int rows, CPComponent<JComponent>... components) { throw new UnsupportedOperationException(); }

    @Override
    public CPExpandablePanel<JComponent> createExpandablePanel(CPComponent<JComponent> header, CPComponent<JComponent> content) { throw new UnsupportedOperationException(); }

    @Override
    public CPSplitPanel<JComponent> createHorizontalSplitPanel() { throw new UnsupportedOperationException(); }

    @Override
    public CPSplitPanel<JComponent> createVerticalSplitPanel() { throw new UnsupportedOperationException(); }

    @Override
    public CPTabPanel<JComponent> createTabPanel() { throw new UnsupportedOperationException(); }

    /**
     * Even wrapping an existing JComponent is not supported.
     */
    @Override
    public <C extends JComponent> CPComponent<C> createComponent(C component) { throw new UnsupportedOperationException(); }

    @Override
    public CPLabel<JComponent, Font> createLabel(String text) { throw new UnsupportedOperationException(); }

    @Override
    public CPHeader<JComponent> createHeader(String text) { throw new UnsupportedOperationException(); }

    @Override
    public CPCollapsibleHeader<JComponent> createCollapsibleHeader(String title, MutableProperty<Boolean> expanded) { throw new UnsupportedOperationException(); }

    /**
     * Both button variants throw, whether the text is a plain String or a Property.
     */
    @Override
    public CPButton<JComponent> createButton(String text) { throw new UnsupportedOperationException(); }

    @Override
    public CPButton<JComponent> createButton(Property<String> text) { throw new UnsupportedOperationException(); }

    @Override
    public CPMenuButton<JComponent> createMenuButton() { throw new UnsupportedOperationException(); }

    @Override
    public CPSplitMenuButton<JComponent> createSplitMenuButton() { throw new UnsupportedOperationException(); }

    @Override
    public CPColorButton<JComponent, Color> createColorButton(CPColor<Color> color, Command command) { throw new UnsupportedOperationException(); }

    @Override
    public <E> CPComboBox<JComponent, E> createComboBox() { throw new UnsupportedOperationException(); }

    @Override
    public <E> CPComboBox<JComponent, E> createComboBox(MutableSingleSelection<E> selection, Iterable<E> items) { throw new UnsupportedOperationException(); }

    @Override
    public <E> CPRadioButtons<JComponent, E> createRadioButtons(Iterable<E> items) { throw new UnsupportedOperationException(); }

    @Override
    public <E> CPRadioButtons<JComponent, E> createRadioButtons(MutableSingleSelection<E> selection, Iterable<E> items) { throw new UnsupportedOperationException(); }

    @Override
    public <E> CPCheckBoxList<JComponent, E> createCheckBoxList(MutableSingleSelection<E> singleSelection, MutableSelection<E> multipleSelection, Iterable<E> items) { throw new UnsupportedOperationException(); }

    @Override
    public CPCheckBox<JComponent> createCheckBox(String text) { throw new UnsupportedOperationException(); }

    @Override
    public CPCheckBox<JComponent> createCheckBox(MutableProperty<Boolean> property) { throw new UnsupportedOperationException(); }

    @Override
    public CPRadioButton<JComponent> createRadioButton(MutableProperty<Boolean> selected) { throw new UnsupportedOperationException(); }

    @Override
    public CPSwitch<JComponent> createSwitch() { throw new UnsupportedOperationException(); }

    @Override
    public CPSwitch<JComponent> createSwitch(MutableProperty<Boolean> selected) { throw new UnsupportedOperationException(); }

    /**
     * Every spinner, slider and picker variant throws as well, whatever property or interval it is
     * given.
     */
    @Override
    public CPSpinner<JComponent, Integer> createIntegerSpinner() { throw new UnsupportedOperationException(); }

    @Override
    public CPSpinner<JComponent, Integer> createIntegerSpinner(MutableProperty<Integer> property) { throw new UnsupportedOperationException(); }

    @Override
    public CPSpinner<JComponent, Double> createDoubleSpinner() { throw new UnsupportedOperationException(); }

    @Override
    public CPSpinner<JComponent, Double> createDoubleSpinner(MutableProperty<Double> property) { throw new UnsupportedOperationException(); }

    @Override
    public CPSpinner<JComponent, Double> createDoubleSpinner(MutableBoundedInterval interval) { throw new UnsupportedOperationException(); }

    @Override
    public CPSlider<JComponent> createSlider() { throw new UnsupportedOperationException(); }

    @Override
    public CPSlider<JComponent> createSlider(MutableBoundedInterval interval) { throw new UnsupportedOperationException(); }

    @Override
    public CPColorPicker<JComponent, Color> createColorPicker() { throw new UnsupportedOperationException(); }

    @Override
    public CPColorPicker<JComponent, Color> createColorPicker(MutableProperty<CPColor<Color>> property) { throw new UnsupportedOperationException(); }

    @Override
    public CPFontPicker<JComponent, Font> createFontPicker() { throw new UnsupportedOperationException(); }

    @Override
    public CPFontPicker<JComponent, Font> createFontPicker(MutableProperty<CPFont<Font>> font) { throw new UnsupportedOperationException(); }

    @Override
    public CPCanvas<JComponent> createCanvas() { throw new UnsupportedOperationException(); }

    /**
     * Trees and popup menus throw like the rest; on this factory only the value methods, type
     * checks, formats, timers and sleep work.
     */
    @Override
    public <Node> CPTree<JComponent, Color, Node> createTree(CPTreeModel<Node> model) { throw new UnsupportedOperationException(); }

    @Override
    public CPPopupMenu<JComponent> createPopupMenu() { throw new UnsupportedOperationException(); }
}
