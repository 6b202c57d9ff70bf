package com.daltevex.crossplatform;

import java.util.List;

/**
 * Two columns: labels on the left, components on the right. Either side may be null. The add
 * methods return the indexes of the rows they fill.
 */
public interface CPFormPanel<Component> extends CPComponent<Component> {
    int add(CPComponent<Component> label, CPComponent<Component> component);

    /**
     * Adds the label and component, plus a row below holding the content.
     */
    int[] add(CPComponent<Component> label, CPComponent<Component> component, CPComponent<Component> content);

    int add(int index, CPComponent<Component> label, CPComponent<Component> component);

    int[] add(int index, CPComponent<Component> label, CPComponent<Component> component, CPComponent<Component> content);

    void addSeparator();

    void remove(List<Integer> indices);
}
