/*
 * Two-column form on a Vaadin GridLayout: labels in column 0, editors in column 1, with one grid
 * row per entry in the inherited rows list. The appending calls delegate to the indexed add with
 * rows.size(), and the three-part add builds on the two-part one, so the grid and the list change
 * in one place.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.AbstractFormPanel;
import com.daltevex.crossplatform.CPComponent;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

import java.util.Collections;
import java.util.List;

public class VaadinFormPanel extends AbstractFormPanel<Component> {
    private final GridLayout gridPane;

    public VaadinFormPanel() {
        gridPane = new GridLayout(2, 1);
    }

    @Override
    public int add(CPComponent<Component> label, CPComponent<Component> component) {
        // Appending means inserting at the current row count; with three rows the new entry goes
        // to index 3.
        return add(rows.size(), label, component);
    }

    @Override
    public int[] add(CPComponent<Component> label, CPComponent<Component> component, CPComponent<Component> content) {
        return add(rows.size(), label, component, content);
    }

    @Override
    public int add(int index, CPComponent<Component> label, CPComponent<Component> component) {
        // The grid is sized for the new entry, then insertRow opens an empty row at index so the
        // rows from index on move down one, matching the list insert below.
        gridPane.setRows(rows.size() + 1);
        gridPane.insertRow(index);

        rows.add(index, new Row(label, component));

        // A null label or component leaves that cell empty; the row is still recorded, holding the
        // null.
        if (label != null) {
            gridPane.addComponent(label.getNativeComponent(), 0, index);
        }
        if (component != null) {
            gridPane.addComponent(component.getNativeComponent(), 1, index);
        }
        return index;
    }

    @Override
    public int[] add(int index, CPComponent<Component> label, CPComponent<Component> component, CPComponent<Component> content) {
        // component must be non-null here. The first row puts a '>' button before the component in
        // a horizontal layout, and the content goes in the row directly below with no label;
        // inserting at 2 returns {2, 3}.
        Button button = new Button(">");

        final HorizontalLayout first = new HorizontalLayout(button, component.getNativeComponent());
        int r1 = add(index, label, VaadinFactory.getInstance().createComponent(first));
        int r2 = add(index + 1, null, content);
        return new int[]{r1, r2};
    }

    @Override
    public void addSeparator() {
        // A separator is a '---' label in the left cell with nothing on the right.
        add(VaadinFactory.getInstance().createComponent(new Label("---")), null);
    }

    @Override
    public void remove(List<Integer> indices) {
        // Sorting descending removes higher indices first, so lower indices still to be removed
        // don't shift; the caller's list is sorted in place and must be mutable.
        Collections.sort(indices, Collections.reverseOrder());
        for (Integer index : indices) {
            final Row r = rows.get(index);
            if (r.getLeft() != null) {
            }
            if (r.getRight() != null) {
            }
            // The int cast selects List.remove(int) by position; an Integer argument would call
            // remove(Object) and look for an equal Row.
            rows.remove((int) index);

            for (int i = index; i < rows.size(); i++) {
                final Row r1 = rows.get(i);
                if (r1.getLeft() != null) {
                }
                if (r1.getRight() != null) {
                }
            }
        }
    }

    @Override
    public void setStyleClass(String... styleClasses) {
        AbstractVaadinComponent.setStyleClass(this, styleClasses);
    }


    @Override
    public Component getNativeComponent() {
        return gridPane;
    }
}
