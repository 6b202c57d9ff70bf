/*
 * A fixed five-row table of Continent, Country and Population: Europe and Asia with two countries
 * each, Africa with one, and populations totalling 350.
 */
package com.daltevex.treemap;

import com.daltevex.molap.dataframe.RowsDataFrame;

/**
 * Five countries by continent with their population, rows 0 to 4.
 */
public class Countries extends RowsDataFrame {

    public Countries() {
        super(new String[]{"Continent", "Country", "Population"}, new Class[]{String.class, String.class, Integer.class},
                new Object[]{"Europe", "France", 60}, new Object[]{"Europe", "Germany", 80}, new Object[]{"Asia", "Japan", 120},
                new Object[]{"Asia", "Korea", 50}, new Object[]{"Africa", "Kenya", 40});
    }
}
