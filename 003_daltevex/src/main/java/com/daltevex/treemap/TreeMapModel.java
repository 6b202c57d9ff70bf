package com.daltevex.treemap;

import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.igraphics.CPColor;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.selection.MutableSelection;

/**
 * A hierarchy of nodes over a data frame: the root, one level of groups per grouping column and
 * one leaf per row. A group's values are aggregated from its children.
 */
public interface TreeMapModel<N, Row, Column, Color, Font> {

    DataFrame<Row, Column, ?> getDataFrame();

    /**
     * Null while there is no data frame.
     */
    N getRoot();

    /**
     * The node shown: the root, or the group drilled into.
     */
    N getCurrentRoot();

    void setCurrentRoot(N node);

    Iterable<N> getChildren(N node);

    int getChildCount(N node);

    boolean hasNoChildren(N node);

    /**
     * The node and all nodes under it, level by level.
     */
    Iterable<N> breadthFirstIterator(N node);

    /**
     * The rows of the leaves under the node.
     */
    Iterable<Row> getRows(N node);

    Iterable<Column> columns();

    String getColumnName(Object column);

    Class getColumnClass(Object column);

    /**
     * A leaf's value is its row's. A group's value is aggregated from its children when the
     * column has an aggregation, else it is the value its children share, else null.
     */
    Object getValueAt(N node, Object column);

    /**
     * A group's label is the value it groups by, a leaf's its value in the label column.
     */
    String getLabel(N node);

    CPColor<Color> getColor(N node);

    MutableColorMapping<Color, Row, Column> getColorMapping();

    MutableSelection<N> getSelection();

    TreeMapSettings<Column> getSettings();

    void addListener(TreeMapListener listener);
}
