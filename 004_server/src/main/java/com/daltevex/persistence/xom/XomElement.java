package com.daltevex.persistence.xom;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;
import nu.xom.Elements;

/**
 * An element of saved settings, read through XOM.
 */
public class XomElement {

    private final Element element;

    public XomElement(Element element) {
        this.element = element;
    }

    /**
     * @return the attribute's value, or null when the element has none of that name
     */
    public String getAttribute(String name) {
        return element.getAttributeValue(name);
    }

    /**
     * @return the first child element of that name, or null
     */
    public XomElement getChild(String name) {
        Element child = element.getFirstChildElement(name);
        return child != null ? new XomElement(child) : null;
    }

    public List<XomElement> getChildren(String name) {
        Elements children = element.getChildElements(name);
        List<XomElement> list = new ArrayList<>();
        for (int i = 0; i < children.size(); i++) {
            list.add(new XomElement(children.get(i)));
        }
        return list;
    }
}
