/*
 * Turns a data frame into a tree for a tree map: build() nests one group level per grouping column
 * under a root and puts one leaf per row at the bottom, while group values are aggregated from
 * children on demand and cached per node and column. Settings changes rebuild the tree only when
 * the grouping differs, always clear the cache and, with a color mapping, select the color column
 * again. Data frame changes rebuild and report a table change; selection, current-root, settings
 * and color mapping changes reach the listeners as tree map events.
 */
package com.daltevex.treemap;

import com.daltevex.colormap.ColorMap;
import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.colormapping.implementation.SimpleColorMapping;
import com.daltevex.igraphics.CPColor;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameEvent;
import com.daltevex.molap.dataframe.DataFrameListener;
import com.daltevex.selection.MutableSelection;
import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;
import com.daltevex.selection.implementation.SimpleSelection;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tree map model of a data frame. Nodes are rebuilt when the data or the grouping columns
 * change; the current root then goes back to the root and the selection is cleared.
 */
public class SimpleTreeMapModel<Row, Column, Color, Font> implements TreeMapModel<SimpleTreeMapModel.Node<Row>, Row, Column, Color, Font> {

    private final TreeMapSettings<Column> settings = new TreeMapSettings<>();
    private final MutableSelection<Node<Row>> selection = new SimpleSelection<>();
    /**
     * Copy-on-write, so each firing iterates a snapshot and a listener added during an event does
     * not disturb it.
     */
    private final List<TreeMapListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Aggregated group values per node and column, dropped on any change.
     */
    private final Map<Node<Row>, Map<Object, Object>> values = new HashMap<>();
    /**
     * Set only by the data frame constructor; the settings listener skips rebuilding while it is
     * null.
     */
    private DataFrame<Row, Column, ?> dataFrame;
    private SimpleColorMapping<Color, Row, Column> colorMapping;
    /**
     * The grouping columns the current tree was built with, compared with the settings to decide
     * whether a rebuild is due.
     */
    private List<Column> grouping = Collections.emptyList();
    private Node<Row> root;
    private Node<Row> currentRoot;

    /**
     * Wires the selection and settings listeners only; no frame or color mapping is set, which is
     * why the frame constructor calls this first.
     */
    public SimpleTreeMapModel() {
        selection.addSelectionListener(new SelectionListener<Node<Row>>() {
            @Override
            public void selectionChanged(SelectionEvent<Node<Row>> event) {
                fireTreeMapChanged();
            }
        });
        settings.addListener(new TreeMapListener() {
            @Override
            public void tableModelChanged() {
            }

            @Override
            public void treeMapChanged(TreeMapEvent event) {
                // A rebuild happens only when the grouping columns differ from the last build, so
                // a size or color change keeps the nodes, the current root and the selection.
                if (dataFrame != null && !grouping.equals(settings.getGroupingColumns())) {
                    build();
                }
                // Any settings change may alter how group values are made, so cached values are
                // dropped in every case.
                values.clear();
                if (colorMapping != null) {
                    colorBy(settings.getColorColumn());
                }
                fireTreeMapChanged();
            }
        });
    }

    /**
     * Settings left unset get defaults from the data frame: the first number column sizes, the
     * first text column labels, and colors are by the label column, else by the size column.
     */
    public SimpleTreeMapModel(ColorMapFactory<Color> colorMapFactory, DataFrame<Row, Column, ?> dataFrame) {
        this();
        this.dataFrame = dataFrame;
        colorMapping = new SimpleColorMapping<>(colorMapFactory, dataFrame);
        dataFrame.addDataFrameListener(new DataFrameListener() {
            @Override
            public void dataFrameChanged(DataFrameEvent event) {
                // A data change rebuilds the whole tree, which resets the current root and clears
                // the selection, before listeners are told through tableModelChanged.
                build();
                for (TreeMapListener listener : listeners) {
                    listener.tableModelChanged();
                }
            }
        });
        // The first number column becomes the size column, and any later number column is skipped,
        // since the else branch takes only String columns. Example: Name (String), Amount
        // (Double), Count (Integer) give size Amount and label Name.
        for (Column column : dataFrame.columns()) {
            Class type = dataFrame.getColumnClass(column);
            if (settings.getSizeColumn() == null && isNumber(type)) {
                settings.setSizeColumn(column);
            } else if (settings.getLabelColumn() == null && type == String.class) {
                settings.setLabelColumn(column);
            }
        }
        settings.setColorColumn(settings.getLabelColumn() != null ? settings.getLabelColumn() : settings.getSizeColumn());
        colorBy(settings.getColorColumn());
        colorMapping.addColormappingListener(this::fireTreeMapChanged);
        build();
    }

    private static boolean isNumber(Class type) {
        // Null-safe; boxed classes such as Integer and Double count, but primitive classes such as
        // double.class do not.
        return type != null && Number.class.isAssignableFrom(type);
    }

    @Override
    public DataFrame<Row, Column, ?> getDataFrame() {
        return dataFrame;
    }

    /**
     * The column's color map is made now rather than at the first painting, which would be told
     * as a coloring change.
     */
    private void colorBy(Column column) {
        colorMapping.getColorSelection().setSelected(column);
        colorMapping.getCurrentColorMap(column);
    }

    /**
     * Example: grouping by one Region column, rows r1 East, r2 West, r3 East give root children
     * East (r1, r3) and West (r2), groups in first-seen order. With no grouping columns every leaf
     * hangs on the root. Keys are matched by equals, so equal values, null included, share a
     * group.
     */
    private void build() {
        values.clear();
        grouping = settings.getGroupingColumns();
        root = new Node<>(null, null);
        for (Row row : dataFrame.rows()) {
            Node<Row> parent = root;
            for (Column column : grouping) {
                Object key = dataFrame.getValueAt(row, column);
                Node<Row> group = parent.groups.get(key);
                if (group == null) {
                    group = new Node<>(key, null);
                    parent.groups.put(key, group);
                    parent.children.add(group);
                }
                parent = group;
            }
            parent.children.add(new Node<>(null, row));
        }
        currentRoot = root;
        // Selected nodes belong to the old tree, so the selection is emptied.
        selection.clearSelection();
    }

    @Override
    public Node<Row> getRoot() {
        return root;
    }

    @Override
    public Node<Row> getCurrentRoot() {
        return currentRoot;
    }

    @Override
    public void setCurrentRoot(Node<Row> node) {
        // Compared by identity; setting the same node again sends no event.
        if (currentRoot != node) {
            currentRoot = node;
            fireTreeMapChanged();
        }
    }

    @Override
    public Iterable<Node<Row>> getChildren(Node<Row> node) {
        return Collections.unmodifiableList(node.children);
    }

    @Override
    public int getChildCount(Node<Row> node) {
        return node.children.size();
    }

    @Override
    public boolean hasNoChildren(Node<Row> node) {
        return node.children.isEmpty();
    }

    @Override
    public Iterable<Node<Row>> breadthFirstIterator(Node<Row> node) {
        List<Node<Row>> nodes = new ArrayList<>();
        Queue<Node<Row>> queue = new ArrayDeque<>(Collections.singleton(node));
        while (!queue.isEmpty()) {
            Node<Row> next = queue.remove();
            nodes.add(next);
            queue.addAll(next.children);
        }
        return nodes;
    }

    @Override
    public Iterable<Row> getRows(Node<Row> node) {
        List<Row> rows = new ArrayList<>();
        for (Node<Row> n : breadthFirstIterator(node)) {
            // Only leaves carry a row; the root and groups are skipped, so a group yields every
            // row in its subtree.
            if (n.row != null) {
                rows.add(n.row);
            }
        }
        return rows;
    }

    @Override
    public Iterable<Column> columns() {
        return dataFrame.columns();
    }

    @Override
    public String getColumnName(Object column) {
        return dataFrame.getColumnName((Column) column);
    }

    @Override
    public Class getColumnClass(Object column) {
        return dataFrame.getColumnClass((Column) column);
    }

    @Override
    public synchronized Object getValueAt(Node<Row> node, Object column) {
        // Leaf values are read from the frame each time and never cached.
        if (node.row != null) {
            return dataFrame.getValueAt(node.row, (Column) column);
        }
        Map<Object, Object> nodeValues = values.computeIfAbsent(node, n -> new HashMap<>());
        if (!nodeValues.containsKey(column)) {
            List<Object> childValues = new ArrayList<>();
            for (Node<Row> child : node.children) {
                childValues.add(getValueAt(child, column));
            }
            // An aggregation set for the column wins, number columns fall back to Sum, and other
            // columns get the children's value only when all of them are equal. Example: children
            // 2.0 and 3.0 in a Double column give 5.0; "a", "a" give "a"; "a", "b" give null; a
            // group without children gives null, or 0.0 under Sum.
            AggregationFactory.Aggregation aggregation = settings.getAggregation((Column) column);
            if (aggregation == null && isNumber(getColumnClass(column))) {
                aggregation = AggregationFactory.getInstance().getDefaultAggregation();
            }
            Object value = null;
            if (aggregation != null) {
                value = aggregation.aggregate(childValues);
            } else if (!childValues.isEmpty() && Collections.frequency(childValues, childValues.get(0)) == childValues.size()) {
                value = childValues.get(0);
            }
            nodeValues.put(column, value);
        }
        return nodeValues.get(column);
    }

    @Override
    public String getLabel(Node<Row> node) {
        // A leaf's label is its row's value in the label column and a group's is its key; the root
        // has neither and gets null.
        Object label = node.row != null ? (settings.getLabelColumn() != null ? getValueAt(node, settings.getLabelColumn()) : null) : node.key;
        return label != null ? label.toString() : null;
    }

    /**
     * A leaf takes the color mapping's color of its row, a group the color its aggregated value
     * has in the color column's map.
     */
    @Override
    public CPColor<Color> getColor(Node<Row> node) {
        if (node.row != null) {
            return colorMapping.getColor(node.row);
        }
        // Groups use the column selected in the color mapping, looked up with their aggregated
        // value; a missing column, map or value gives null.
        Column column = colorMapping.getColorSelection().getSelected();
        ColorMap colorMap = colorMapping.getCurrentColorMap(column);
        Object value = column != null ? getValueAt(node, column) : null;
        return colorMap != null && value != null ? colorMap.getColor(value) : null;
    }

    @Override
    public MutableColorMapping<Color, Row, Column> getColorMapping() {
        return colorMapping;
    }

    @Override
    public MutableSelection<Node<Row>> getSelection() {
        return selection;
    }

    @Override
    public TreeMapSettings<Column> getSettings() {
        return settings;
    }

    @Override
    public void addListener(TreeMapListener listener) {
        listeners.add(listener);
    }

    private void fireTreeMapChanged() {
        TreeMapEvent event = new TreeMapEvent(this);
        for (TreeMapListener listener : listeners) {
            listener.treeMapChanged(event);
        }
    }

    /**
     * The root (no key, no row), a group (the value its rows share in its grouping column) or a
     * leaf (one row).
     */
    public static class Node<Row> {
        /**
         * The value shared in the grouping column; null for the root, for leaves and for a group
         * of null values.
         */
        private final Object key;
        private final Row row;
        /**
         * Groups and leaves in the order build added them.
         */
        private final List<Node<Row>> children = new ArrayList<>();
        /**
         * Finds a child group by key during build; leaves are never entered here.
         */
        private final Map<Object, Node<Row>> groups = new LinkedHashMap<>();

        private Node(Object key, Row row) {
            this.key = key;
            this.row = row;
        }

        @Override
        public String toString() {
            return String.valueOf(row != null ? row : key);
        }
    }
}
