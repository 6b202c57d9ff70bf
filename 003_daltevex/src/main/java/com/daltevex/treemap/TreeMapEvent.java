/*
 * An event whose source is the object that changed, such as the settings.
 */
package com.daltevex.treemap;

import java.util.EventObject;

public class TreeMapEvent extends EventObject {

    public TreeMapEvent(Object source) {
        super(source);
    }
}
