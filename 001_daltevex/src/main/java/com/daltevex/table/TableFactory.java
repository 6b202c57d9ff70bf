package com.daltevex.table;

public interface TableFactory<Component, Color> {

    /**
     * Creates a new, empty table.
     */
    <R, C, V> Table<Component, Color, ?, R, C, V> createTable();
}
