package com.daltevex.table;

/**
 * The keys of a table's properties.
 */
public enum PropertyType {
    InteractionMode, Style, ColorTheme
}
