/*
 * Base for form panels that keeps, in insertion order, rows each pairing a left and a right
 * component.
 */
package com.daltevex.crossplatform;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFormPanel<Component> implements CPFormPanel<Component> {
    protected final List<Row> rows = new ArrayList<Row>();

    protected class Row {

        private final CPComponent<Component> left;
        private final CPComponent<Component> right;

        /**
         * Either side is stored as given, without a null check.
         */
        public Row(CPComponent<Component> left, CPComponent<Component> right) {
            this.left = left;
            this.right = right;
        }

        public CPComponent<Component> getLeft() {
            return left;
        }

        public CPComponent<Component> getRight() {
            return right;
        }
    }
}
