/*
 * Fixed grid of equal-width columns, filled once at construction left to right and then top to
 * bottom.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.AbstractGridPanel;
import com.daltevex.crossplatform.CPComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

public class VaadinGridPanel extends AbstractGridPanel<Component> {
    private final GridLayout nativeComponent;

    public VaadinGridPanel(int rows, int columns, CPComponent<Component>... components) {
        // Vaadin's GridLayout takes columns before rows, the reverse of this constructor's
        // parameter order.
        nativeComponent = new GridLayout(columns, rows);
        for (int c = 0; c < columns; c++) {
            // Equal ratios share any extra width evenly among the columns.
            nativeComponent.setColumnExpandRatio(c, 1.0f);
        }
        int c = 0;
        int r = 0;
        // Row-major fill: with columns = 3, the fourth component goes to (0,1) and the fifth to
        // (1,1).
        for (CPComponent<Component> component : components) {
            nativeComponent.addComponent(component.getNativeComponent(), c, r);
            if (++c >= columns) {
                c = 0;
                r++;
            }
        }
    }

    @Override
    public void setStyleClass(String... styleClasses) {
        AbstractVaadinComponent.setStyleClass(this, styleClasses);
    }

    @Override
    public Component getNativeComponent() {
        return nativeComponent;
    }
}
