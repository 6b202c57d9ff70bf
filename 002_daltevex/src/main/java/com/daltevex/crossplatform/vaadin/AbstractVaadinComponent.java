package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPComponent;

/**
 * Abstract Vaadin component.
 */
public abstract class AbstractVaadinComponent<Component extends com.vaadin.ui.Component> implements CPComponent<Component> {

    @Override
    public void setStyleClass(String... styleClasses) {
        setStyleClass(this, styleClasses);
    }

    /**
     * The names are joined with a space, for example ("a", "b") gives "a b". With no names, null is
     * passed to setStyleName unchanged.
     */
    static public <Component extends com.vaadin.ui.Component> void setStyleClass(CPComponent<Component> component, String... styleClasses) {
        String name = null;
        for (String styleClass : styleClasses) {
            if (name == null) {
                name = styleClass;
            } else {
                name = name + " " + styleClass;
            }
        }
        component.getNativeComponent().setStyleName(name);
    }
}
