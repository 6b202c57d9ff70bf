/*
 * Builds a color map for one column of a data frame. When both numeric bounds are given, it asks
 * the factory for a continuous map over them. Otherwise it collects the column's distinct non-null
 * values and builds a qualitative map from them. Those values are sorted when any of them are
 * Comparable and kept in row order when none are.
 */
package com.daltevex.colormapping;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.utils.UniversalComparator;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

public class DataFrameColorMapFactory {

    public static <Color, C> MutableColorMap<Color> createColorMap(ColorMapFactory<Color> factory, DataFrame<?, C, ?> dataFrame, C column, Number min, Number max) {

        // If either bound is null, the column is treated as categorical.
        if ( (min != null) && (max != null) ) {
            return factory.createAutoContinuousColorMap(min, max);
        }

        return createQualitativeColorMap(factory, dataFrame, column);
    }

    public static <Color> MutableColorMap<Color> createQualitativeColorMap(ColorMapFactory<Color> factory, DataFrame dataFrame, Object column) {

        if ( (dataFrame != null) && (column != null) ) {
            // The TreeSet drops duplicates and sorts the values. Values that are not Comparable
            // are skipped in this pass, so a column mixing both kinds keeps only the Comparable
            // ones.
            Set values = new TreeSet(new UniversalComparator());

            int valueCount = 0;
            for (Object row : dataFrame.rows()) {
                Object value = dataFrame.getValueAt(row, column);
                if ( (value != null) && (value instanceof Comparable)) {
                    values.add(value);
                    valueCount++;
                }
            }

            // if the values are not sortable, fix the order like it appears in the table
            if (valueCount == 0) {
                // The second scan keeps each non-null value once, at the position where it first
                // appears.
                values =  new LinkedHashSet<>();
                for (Object row : dataFrame.rows()) {
                    Object value = dataFrame.getValueAt(row, column);
                    if (value != null) {
                        values.add(value);
                        valueCount++;
                    }
                }
            }

            return factory.createQualitativeColorMap(values);
        }
        // A null frame or a null column gives a qualitative map over no values.
        return factory.createQualitativeColorMap(Collections.<Object>emptySet());
    }
}
