/*
 * Creates tables whose row, column and value types each call chooses.
 */
package com.daltevex.table;

public interface TableFactory<Component, Color> {

    <R, C, V> Table<Component, Color, ?, R, C, V> createTable();
}
