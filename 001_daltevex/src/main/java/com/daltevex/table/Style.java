/*
 * Table style options; Border is the only constant.
 */
package com.daltevex.table;

public enum Style {
    Border
}
