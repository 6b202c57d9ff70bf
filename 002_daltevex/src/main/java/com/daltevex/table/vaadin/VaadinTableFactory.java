/*
 * Eagerly created single instance whose createTable returns a new, independent VaadinTable on each
 * call, leaving the table's format type unnamed in the returned type.
 */
package com.daltevex.table.vaadin;

import com.daltevex.table.Table;
import com.daltevex.table.TableFactory;
import com.vaadin.ui.Component;

import java.awt.Color;

public class VaadinTableFactory implements TableFactory<Component, Color> {

    private static VaadinTableFactory ourInstance = new VaadinTableFactory();

    public static VaadinTableFactory getInstance() {
        return ourInstance;
    }

    private VaadinTableFactory() {
    }

    @Override
    public <R, C, V> Table<Component, Color, ?, R, C, V> createTable() {
        return new VaadinTable<>();
    }
}
