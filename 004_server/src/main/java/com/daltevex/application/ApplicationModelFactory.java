package com.daltevex.application;

/**
 * Names the application models whose settings a data source can hold.
 */
public class ApplicationModelFactory {

    /**
     * The tree map settings: the {@code <treemap>} element of an .mtm file.
     */
    public static final String TREEMAP_V2018 = "treemap";
}
