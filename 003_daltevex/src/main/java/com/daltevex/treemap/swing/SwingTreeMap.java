/*
 * Lays out a model's current root as nested rectangles and paints them into an off-screen image at
 * the settings dimension. Layout is lazy: getShapes builds the map of node rectangles on first use
 * and caches it until any model or settings event clears it through changed. The image, hit
 * testing, rendered shapes and tool tip location therefore all read the same layout. Shape access
 * and painting both lock this tree map, so a reset cannot land in the middle of a paint.
 */
package com.daltevex.treemap.swing;

import com.daltevex.igraphics.CPColor;
import com.daltevex.treemap.SimpleTreeMapModel;
import com.daltevex.treemap.TreeMap;
import com.daltevex.treemap.TreeMapEvent;
import com.daltevex.treemap.TreeMapListener;
import com.daltevex.treemap.TreeMapModel;
import com.daltevex.treemap.TreeMapView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * A tree map laid out and painted off-screen, so it works headless.
 */
public class SwingTreeMap<N, Row, Column> implements TreeMap<JComponent, N, Row, Column, Color, Font> {

    private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
    private static final Color SELECTION = new Color(255, 160, 0);
    /**
     * A group keeps this border around its children, and a header row above them for its label.
     */
    private static final int BORDER = 2;
    private static final int HEADER = 15;

    private final TreeMapModel<N, Row, Column, Color, Font> model;
    private final View view = new View();
    /**
     * An anonymous subclass because JComponent is abstract; the image is painted off-screen rather
     * than into this component.
     */
    private final JComponent nativeComponent = new JComponent() {};
    /**
     * The rectangle of each node of the current root's subtree, parents before their children;
     * null until laid out at the settings dimension.
     */
    private Map<N, Rectangle2D> shapes;

    public SwingTreeMap() {
        // The raw cast adapts the simple model, whose type parameters have no node type, to this
        // class's node type N.
        this((TreeMapModel) new SimpleTreeMapModel<Row, Column, Color, Font>());
    }

    public SwingTreeMap(TreeMapModel<N, Row, Column, Color, Font> model) {
        this.model = model;
        // Data changes and display changes alike drop the cached layout, so the next getShapes
        // lays it out again.
        model.addListener(new TreeMapListener() {
            @Override
            public void tableModelChanged() {
                changed();
            }

            @Override
            public void treeMapChanged(TreeMapEvent event) {
                changed();
            }
        });
    }

    /**
     * Synchronized like getShapes, so a reset cannot interleave with a layout that is being built.
     */
    private synchronized void changed() {
        shapes = null;
    }

    @Override
    public TreeMapModel<N, Row, Column, Color, Font> getModel() {
        return model;
    }

    @Override
    public TreeMapView<JComponent, N> getView() {
        return view;
    }

    @Override
    public JComponent getNativeComponent() {
        return nativeComponent;
    }

    private synchronized Map<N, Rectangle2D> getShapes() {
        // The dimension is read on every call but used only when the layout is rebuilt; a
        // dimension change fires an event, which has already cleared the cache.
        Dimension dimension = model.getSettings().getDimension();
        if (shapes == null) {
            // With no dimension or no current root, the cache stays an empty map rather than null,
            // so callers find no nodes and no new layout is tried until the next event.
            shapes = new LinkedHashMap<>();
            if (dimension != null && model.getCurrentRoot() != null) {
                // The current root fills the whole image and is not inset, so its children share
                // the full area.
                layout(model.getCurrentRoot(), new Rectangle2D.Double(0, 0, dimension.width, dimension.height), false);
            }
        }
        return shapes;
    }

    /**
     * Children share the node's rectangle, less its border and header where it is a group below
     * the current root with room for them.
     */
    private void layout(N node, Rectangle2D bounds, boolean inset) {
        // The node is stored before its children, so the insertion-ordered map lists parents
        // first; painting relies on this to draw children over their group, and getNode relies on
        // it to end on the deepest hit.
        shapes.put(node, bounds);
        if (model.hasNoChildren(node)) {
            return;
        }
        Rectangle2D inner = bounds;
        // The inset needs more than 8 pixels of width and more than 30 of height. For example, a
        // 100 by 60 group gives its children a 96 by 43 rectangle at offset (2, 15). Smaller
        // groups pass their whole rectangle on.
        if (inset && bounds.getWidth() > 4 * BORDER && bounds.getHeight() > 2 * HEADER) {
            inner = new Rectangle2D.Double(bounds.getX() + BORDER, bounds.getY() + HEADER, bounds.getWidth() - 2 * BORDER, bounds.getHeight() - HEADER - BORDER);
        }
        // Children are copied into a list so that sizes and rectangles can be matched to them by
        // index.
        List<N> children = new ArrayList<>();
        for (N child : model.getChildren(node)) {
            children.add(child);
        }
        double[] sizes = new double[children.size()];
        for (int i = 0; i < sizes.length; i++) {
            Object size = model.getValueAt(children.get(i), model.getSettings().getSizeColumn());
            // Non-numbers, null, negative values and NaN all become a size of 0.
            double value = size instanceof Number ? ((Number) size).doubleValue() : 0;
            sizes[i] = value > 0 ? value : 0;
        }
        // The loop below indexes the result by child, so the algorithm must return at least one
        // rectangle per size, in child order.
        Rectangle2D[] rectangles = model.getSettings().getAlgorithm().layout(sizes, inner);
        for (int i = 0; i < sizes.length; i++) {
            layout(children.get(i), rectangles[i], true);
        }
    }

    /**
     * Rounds the edges rather than the width and height, so neighbouring rectangles meet with no
     * gap. For example, x from 10.4 to 20.6 becomes 10 to 21, a width of 11.
     */
    private static Rectangle round(Rectangle2D r) {
        int x = (int) Math.round(r.getX());
        int y = (int) Math.round(r.getY());
        return new Rectangle(x, y, (int) Math.round(r.getMaxX()) - x, (int) Math.round(r.getMaxY()) - y);
    }

    private Color getColor(N node) {
        CPColor<Color> color = model.getColor(node);
        // A node with no model color is painted light gray.
        return color != null ? new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()) : Color.LIGHT_GRAY;
    }

    private static Color contrast(Color color) {
        // Weights the channels by the usual luma coefficients and picks black text on backgrounds
        // brighter than 140 out of 255, white otherwise. Light gray (192, 192, 192) scores 192, so
        // it gets black.
        return (0.299 * color.getRed() + 0.587 * color.getGreen() + 0.114 * color.getBlue()) > 140 ? Color.BLACK : Color.WHITE;
    }

    private static String format(Object value) {
        if (value instanceof Number) {
            // A new default-locale format on every call, with at most two fraction digits, so
            // 3.14159 shows as 3.14 where the decimal separator is a period.
            NumberFormat format = NumberFormat.getInstance();
            format.setMaximumFractionDigits(2);
            return format.format(value);
        }
        // A null value shows as an empty string.
        return value != null ? value.toString() : "";
    }

    private class View implements TreeMapView<JComponent, N> {

        private final SwingToolTip toolTip = new SwingToolTip();

        /**
         * Each node is filled with its color and outlined, groups before their children; labels
         * go at the top left of the nodes below the current root, and selected nodes get a thick
         * outline.
         */
        @Override
        public BufferedImage getImage() {
            // Holds the tree map's lock for the whole paint, so the layout cannot be reset between
            // the fill pass and the selection pass.
            synchronized (SwingTreeMap.this) {
                Dimension dimension = model.getSettings().getDimension();
                if (dimension == null) {
                    return null;
                }
                // A new image on every call; the white background shows wherever no node is
                // painted.
                BufferedImage image = new BufferedImage(dimension.width, dimension.height, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, dimension.width, dimension.height);
                g.setFont(FONT);
                // The ascent both places the label baseline and rules out labels on nodes too
                // short to hold them.
                int ascent = g.getFontMetrics().getAscent();
                for (Map.Entry<N, Rectangle2D> entry : getShapes().entrySet()) {
                    Rectangle r = round(entry.getValue());
                    // Nodes that round to zero width or height are not drawn.
                    if (r.isEmpty()) {
                        continue;
                    }
                    Color color = getColor(entry.getKey());
                    g.setColor(color);
                    g.fill(r);
                    g.setColor(color.darker());
                    // drawRect covers one pixel more than its size, so width and height less one
                    // keep the outline inside the node's own rectangle.
                    g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
                    String label = model.getLabel(entry.getKey());
                    // The current root's label is skipped because it fills the image; any other
                    // label needs more than 10 pixels of width and more than the ascent in height.
                    if (label != null && entry.getKey() != model.getCurrentRoot() && r.width > 10 && r.height > ascent) {
                        // The label is drawn through a clipped child graphics, so long text is cut
                        // 2 pixels inside the node's right edge instead of spilling into its
                        // neighbours.
                        Graphics2D labelGraphics = (Graphics2D) g.create(r.x, r.y, r.width - 2, r.height - 1);
                        labelGraphics.setColor(contrast(color));
                        labelGraphics.drawString(label, 3, ascent + 1);
                        labelGraphics.dispose();
                    }
                }
                // Selection outlines go in a second pass after every fill, so a selected group's
                // outline is not covered by its children.
                g.setColor(SELECTION);
                g.setStroke(new BasicStroke(3));
                for (Map.Entry<N, Rectangle2D> entry : getShapes().entrySet()) {
                    Rectangle r = round(entry.getValue());
                    if (model.getSelection().isSelected(entry.getKey()) && !r.isEmpty()) {
                        // A 3 pixel stroke is centred on its path, so an inset of 1 and a size
                        // less 3 keep it within the node's rounded rectangle.
                        g.drawRect(r.x + 1, r.y + 1, r.width - 3, r.height - 3);
                    }
                }
                g.dispose();
                return image;
            }
        }

        @Override
        public N getNode(Point point) {
            // Entries come parents first, so the last match is the deepest node containing the
            // point; a null point, or one outside every rectangle, gives null.
            N node = null;
            if (point != null) {
                for (Map.Entry<N, Rectangle2D> entry : getShapes().entrySet()) {
                    if (entry.getValue().contains(point)) {
                        node = entry.getKey();
                    }
                }
            }
            return node;
        }

        @Override
        public Shape getRenderedShape(N node) {
            // The unrounded layout rectangle; null for nodes outside the current root's subtree,
            // and for every node while no dimension is set.
            return getShapes().get(node);
        }

        @Override
        public ToolTip<N> getToolTip() {
            return toolTip;
        }

        /**
         * The label in bold, then one line per column with its name and formatted value.
         */
        @Override
        public BufferedImage getToolTipImage(N node) {
            if (node == null) {
                return null;
            }
            List<String> lines = new ArrayList<>();
            String label = model.getLabel(node);
            // A null label still takes the first, bold line, as an empty string.
            lines.add(label != null ? label : "");
            for (Column column : model.columns()) {
                lines.add(model.getColumnName(column) + ": " + format(model.getValueAt(node, column)));
            }
            Font bold = FONT.deriveFont(Font.BOLD);
            // A 1 by 1 scratch image only supplies font metrics, so the real image can be sized
            // before it is created.
            Graphics2D scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
            // Every line is measured in bold, so the plain lines get a little spare width.
            FontMetrics metrics = scratch.getFontMetrics(bold);
            int width = 0;
            for (String line : lines) {
                width = Math.max(width, metrics.stringWidth(line));
            }
            scratch.dispose();
            int lineHeight = metrics.getHeight();
            // Six pixels of padding on each side and four above and below; three lines at a line
            // height of 14, for example, give a height of 50.
            BufferedImage image = new BufferedImage(width + 12, lines.size() * lineHeight + 8, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            // Pale yellow with alpha 235, slightly see-through on the ARGB image.
            g.setColor(new Color(255, 255, 225, 235));
            g.fillRoundRect(0, 0, image.getWidth() - 1, image.getHeight() - 1, 8, 8);
            g.setColor(Color.GRAY);
            g.drawRoundRect(0, 0, image.getWidth() - 1, image.getHeight() - 1, 8, 8);
            g.setColor(Color.BLACK);
            for (int i = 0; i < lines.size(); i++) {
                g.setFont(i == 0 ? bold : FONT);
                // Line i's baseline sits i line heights below the top padding of 4.
                g.drawString(lines.get(i), 6, 4 + i * lineHeight + metrics.getAscent());
            }
            g.dispose();
            return image;
        }

        @Override
        public JComponent getNativeComponent() {
            return nativeComponent;
        }
    }

    private class SwingToolTip implements TreeMapView.ToolTip<N> {

        private N node;

        @Override
        public N getNode() {
            return node;
        }

        @Override
        public void setNode(N node) {
            this.node = node;
        }

        /**
         * The center of the node's rectangle.
         */
        @Override
        public Point getPreferredLocation() {
            Shape shape = node != null ? view.getRenderedShape(node) : null;
            if (shape == null) {
                return null;
            }
            // The centre is truncated to whole pixels; a rectangle spanning 0 to 25, for example,
            // centres at 12.
            Rectangle bounds = shape.getBounds();
            return new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
        }
    }
}
