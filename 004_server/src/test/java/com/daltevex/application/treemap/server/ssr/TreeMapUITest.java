/*
 * Checks that starting the UI with a request naming a data set either opens a tree map for that
 * file or, when no such file exists, leaves the choice empty and shows a message; the tests read
 * the UI's choice, view and message fields directly.
 */
package com.daltevex.application.treemap.server.ssr;

import com.daltevex.treemap.vaadin.TreeMapComponent;
import com.vaadin.server.VaadinRequest;

import java.lang.reflect.Proxy;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TreeMapUITest {

    private static TreeMapUI open(String dataset) {
        TreeMapUI ui = new TreeMapUI();
        // The proxy request answers getParameter("dataset") with the given name and any other call
        // with null, so the UI sees only that one parameter.
        ui.init((VaadinRequest) Proxy.newProxyInstance(VaadinRequest.class.getClassLoader(), new Class[]{VaadinRequest.class},
                (proxy, method, args) -> method.getName().equals("getParameter") && args[0].equals("dataset") ? dataset : null));
        return ui;
    }

    @Test
    public void opensTheDataSetNamedInTheUrl() {
        TreeMapUI ui = open("World.mtm");
        assertEquals("World.mtm", ui.choice.getValue());
        assertTrue(ui.view.getFirstComponent() instanceof TreeMapComponent);
        assertEquals("", ui.message.getValue());
    }

    @Test
    public void aMissingDataSetLeavesTheChoiceWithAMessage() {
        TreeMapUI ui = open("Missing.mtm");
        // A name that cannot be found selects nothing and puts no component in the view.
        assertNull(ui.choice.getValue());
        assertNull(ui.view.getFirstComponent());
        assertEquals("There is no data set Missing.mtm", ui.message.getValue());
    }
}
