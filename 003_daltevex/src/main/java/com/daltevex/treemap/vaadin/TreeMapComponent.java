/*
 * Wraps a Swing-rendered tree map as a Vaadin component. The client reports clicks, double clicks,
 * pointer moves and resizes through the server RPC. The server then updates the selection, the
 * tooltip node, the current root or the Swing sizes, and answers through the client RPC to refresh
 * the view or to show or hide the popup. Two stream resources, "test" and "tooltip", serve PNGs of
 * the map and of the tooltip. The last pointer position in mouse is shared by the move handler and
 * the context menu. Changes to Swing state are made on the event dispatch thread, and the caller
 * waits for them to finish.
 */
package com.daltevex.treemap.vaadin;

import com.daltevex.treemap.TreeMap;
import com.daltevex.treemap.TreeMapEvent;
import com.daltevex.treemap.TreeMapListener;
import com.daltevex.treemap.TreeMapModel;
import com.daltevex.treemap.TreeMapView;
import com.daltevex.treemap.vaadin.client.TreeMapComponentClientRpc;
import com.daltevex.treemap.vaadin.client.TreeMapComponentServerRpc;
import com.daltevex.treemap.vaadin.client.TreeMapComponentState;
import com.daltevex.treemap.vaadin.shared.Path;
import com.vaadin.contextmenu.ContextMenu;
import com.vaadin.server.StreamResource;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.MouseEventDetails;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.UI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Shape;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class TreeMapComponent extends AbstractComponent {

    private static final boolean SIMULATE_LAG = false;

    /**
     * Package-visible tree map whose view maps points to nodes and renders shapes and images, and
     * whose model holds the selection, the current and top roots, and the settings dimension.
     */
    TreeMap<JComponent, Object, ?, ?, Color, Font> treeMap;

    /**
     * Mouse pointer location
     */
    private Point mouse;

    /**
     * Server side implementation of the RPC interface
     */
    private TreeMapComponentServerRpc rpc = new TreeMapComponentServerRpc() {

        // Selects only the node under the click, or clears the selection on empty space. This runs
        // on the Swing event thread and waits for it, then asks the client to refresh.
        @Override
        public void clicked(MouseEventDetails mouseDetails) {
            final Point location = new Point(mouseDetails.getClientX(), mouseDetails.getClientY());
            final Object node = treeMap.getView().getNode(location);
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        if (node != null) {
                            treeMap.getModel().getSelection().setSelectedElements(Collections.singletonList(node));
                        } else {
                            treeMap.getModel().getSelection().clearSelection();
                        }
                        refresh();
                    }
                });
            } catch (InterruptedException e) {
                // Failures while waiting are only printed, so the method still goes on to mark the
                // component for repaint.
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            requestRepaint();
        }

        @Override
        public void doubleClicked(MouseEventDetails mouseDetails) {
            final Point location = new Point(mouseDetails.getClientX(), mouseDetails.getClientY());
            // Drilling is done by drill, which changes the current root and itself asks the client
            // to refresh.
            drill(mouseDetails, location);

            markAsDirty();
        }

        @Override
        public void mouseOut() {
            // Tells the client to hide the popup when the pointer leaves, if a client proxy is
            // available.
            TreeMapComponentClientRpc rpcProxy = getRpcProxy(TreeMapComponentClientRpc.class);
            if (rpcProxy != null) {
                rpcProxy.hidePopup();
            }
        }

        @Override
        public void mouseMoved(int x, int y, long time) {
            // Stored so the context menu later knows which node the pointer was over.
            mouse = new Point(x, y);
            final Object node = treeMap.getView().getNode(mouse);
            // Acts only when the hovered node differs by identity from the tooltip's current node.
            // Moves within one node therefore send nothing, and moving from node A to node B
            // retargets the tooltip once.
            if (node != treeMap.getView().getToolTip().getNode()) {
                try {
                    SwingUtilities.invokeAndWait(new Runnable() {
                        @Override
                        public void run() {
                            // The tooltip node must be set and finished before its preferred
                            // location is read just below.
                            treeMap.getView().getToolTip().setNode(node);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                final Point preferredLocation = treeMap.getView().getToolTip().getPreferredLocation();
                if (node != null) {
                    // The node's rendered outline is converted to a Path so it can be sent to the
                    // client with the popup. It goes together with the event time.
                    Path shape = AWT2Geometry.toPath(treeMap.getView().getRenderedShape(node));

                    TreeMapComponentClientRpc rpcProxy = getRpcProxy(TreeMapComponentClientRpc.class);
                    // No popup is shown when the tooltip gives no preferred location.
                    if (rpcProxy != null && preferredLocation != null) {
                        rpcProxy.showPopup(preferredLocation.x, preferredLocation.y, shape, time);
                    }
                } else {
                    TreeMapComponentClientRpc rpcProxy = getRpcProxy(TreeMapComponentClientRpc.class);
                    if (rpcProxy != null) {
                        rpcProxy.hidePopup();
                    }
                }
            }
        }

        @Override
        public void resized(int offsetWidth, int offsetHeight) {
            // Applies the client's offset size to the Swing side and to the shared state. A resize
            // to 800 by 600 sets that dimension everywhere, which is what the image stream renders
            // at.
            setSize(offsetWidth, offsetHeight);

            markAsDirty();
        }
    };

    /**
     * Walks breadth first from the current root, collecting non-leaf nodes whose rendered shape
     * contains the point. The second such node becomes the new root. For example, the root R and
     * its child A contain the point and A has children, so path is [R, A] and A is drilled into. A
     * hit on a leaf comes first instead, and that zooms out to the top root. Nothing happens if
     * fewer than two non-leaf nodes are hit.
     */
    private void drill(MouseEventDetails mouseDetails, Point location) {
        if (location != null) {
            TreeMapView view = treeMap.getView();
            TreeMapModel model = treeMap.getModel();

            Object root = model.getCurrentRoot();

            List path = new ArrayList(); // path to node
            for (Object treeMapNode : model.breadthFirstIterator(root)) {
                Shape renderedShape = view.getRenderedShape(treeMapNode);
                if (renderedShape != null && renderedShape.contains(location.x, location.y)) {
                    // Breadth-first order hits the current root first, then the child of the root
                    // under the point. So a double click either drills one level into that child
                    // or, when that child is a leaf, returns to the top root.
                    if (model.hasNoChildren(treeMapNode)) { // Reverses
                        drillUp();
                        return;
                    } else {
                        path.add(treeMapNode);
                        if (path.size() > 1) {
                            drillDown(path);
                            return;
                        }
                    }
                }
            }

        }
    }

    private void drillDown(List path) {
        System.err.println("Drill down to : " + path.get(1));
        // Index 1 exists because drill calls this only once path holds two entries.
        treeMap.getModel().setCurrentRoot(path.get(1));
        hidePopup();
        refresh();
    }

    private void drillUp() {
        TreeMapModel model = treeMap.getModel();
        // Resets to the top root, not to the parent, so a single call leaves any depth of
        // drilling.
        model.setCurrentRoot(model.getRoot());
        hidePopup();
        refresh();
    }

    public void hidePopup() {
        getRpcProxy(TreeMapComponentClientRpc.class).hidePopup();
    }

    public void refresh() {
        getRpcProxy(TreeMapComponentClientRpc.class).refresh();
    }

    /**
     * The order is: take full size, keep the tree map, listen to model changes, register both
     * image resources, register the server RPC, then attach the context menu.
     */
    public TreeMapComponent(TreeMap treeMap) {
        setSizeFull();
        this.treeMap = treeMap;

        treeMap.getModel().addListener(new TreeMapListener() {

            @Override
            public void tableModelChanged() {
            }

            @Override
            public void treeMapChanged(TreeMapEvent event) {
                // Any model change hides the popup and asks the client to refresh, so a stale
                // tooltip is never shown over a changed map.
                markAsDirty();
                hidePopup();        // Hide popup

                refresh();

                com.vaadin.ui.UI current = UI.getCurrent();
                // Pushes only when a current UI is bound to the calling thread, so changes made
                // outside a request can still reach the browser.
                if (current != null) current.push();
            }
        });

        {
            StreamResource resource = new StreamResource(new TreeMapStreamSource(treeMap), "treemap.png");
            // Cache time 0 keeps the browser from reusing an old render, because the same resource
            // URL serves a new image after each change.
            resource.setCacheTime(0);
            resource.setMIMEType("image/png");
            setResource("test", resource);
        }

        {
            // The tooltip image is registered the same way under "tooltip" and renders whatever
            // node the tooltip currently holds.
            StreamResource resource = new StreamResource(new TreeMapTooltipStreamSource(treeMap), "tooltip.png");
            resource.setCacheTime(0);
            resource.setMIMEType("image/png");
            setResource("tooltip", resource);
        }

        // To receive RPC events from client, we register ServerRpc
        registerRpc(rpc);

        final ContextMenu contextMenu = new ContextMenu(this, false);
        contextMenu.addContextMenuOpenListener(new ContextMenu.ContextMenuOpenListener() {
            @Override
            public void onContextMenuOpen(ContextMenu.ContextMenuOpenListener.ContextMenuOpenEvent event) {
                // The menu is rebuilt on every open from the node under the last reported pointer
                // position. Items from an earlier node never linger.
                contextMenu.removeItems();

                final Object node = treeMap.getView().getNode(mouse);
                if (node != null) {
                    for (Object c : treeMap.getModel().columns()) {
                        // Adds one item per column whose class is URL or a subtype and whose value
                        // at the node is non-null. The item is labelled with the column name and
                        // opens the value's text in a new browser window.
                        if (URL.class.isAssignableFrom(treeMap.getModel().getColumnClass(c))) {
                            final Object value = treeMap.getModel().getValueAt(node, c);
                            if (value != null) {
                                contextMenu.addItem(treeMap.getModel().getColumnName(c), new MenuBar.Command() {
                                    @Override
                                    public void menuSelected(MenuBar.MenuItem selectedItem) {
                                        getUI().getPage().open(value.toString(), "_blank", false);
                                    }
                                });
                            }
                        }
                    }
                }

                // Uses the same breadth-first search as drill. Here, a hit on a leaf right under
                // the current root does nothing instead of returning to the top root.
                contextMenu.addItem("Drill Down", new ThemeResource("Down24.gif"), new MenuBar.Command() {
                    @Override
                    public void menuSelected(MenuBar.MenuItem selectedItem) {
                        // Uses the position from mouseMoved, not the menu event's coordinates.
                        Point location = mouse;
                        System.err.println(location);
                        if (location != null) {
                            TreeMapView view = treeMap.getView();
                            TreeMapModel model = treeMap.getModel();

                            Object root = model.getCurrentRoot();

                            List path = new ArrayList(); // path to node
                            for (Object treeMapNode : model.breadthFirstIterator(root)) {
                                Shape renderedShape = view.getRenderedShape(treeMapNode);
                                if (renderedShape != null && renderedShape.contains(location.x, location.y)) {
                                    if (model.hasNoChildren(treeMapNode)) { // Reverses
                                        return;
                                    } else {
                                        path.add(treeMapNode);
                                        if (path.size() > 1) {
                                            drillDown(path);
                                            return;
                                        }
                                    }
                                }
                            }

                        }
                    }
                });

                contextMenu.addItem("Drill Up", new ThemeResource("Up24.gif"), new MenuBar.Command() {
                    @Override
                    public void menuSelected(MenuBar.MenuItem selectedItem) {
                        // Always returns to the top root of the model.
                        drillUp();
                    }
                });


                // Opens the menu at the position reported by the open event.
                contextMenu.open(event.getX(), event.getY());
            }
        });
    }

    public TreeMap<JComponent, Object, ?, ?, Color, Font> getTreeMap() {
        return treeMap;
    }

    public void init(com.vaadin.ui.UI ui) {
        markAsDirty();
    }

    @Override
    public void detach() {
        super.detach();
    }

    /**
     * Sets the dimension on the tree map component, on its view component and in the model
     * settings, then validates so the layout is recomputed. On the event dispatch thread it runs
     * directly; otherwise it waits for that thread. The shared state gets the width and height
     * even if the Swing step failed.
     */
    private void setSize(final int width, final int height) {
        final Dimension d = new Dimension(width, height);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                treeMap.getNativeComponent().setSize(d);
                ((JComponent) treeMap.getView().getNativeComponent()).setSize(d);
                treeMap.getModel().getSettings().setDimension(d);
                treeMap.getNativeComponent().validate();
            }
        };

        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        getState().setTreeMapwidth(width);
        getState().setTreeMapheight(height);
    }


    @Override
    public TreeMapComponentState getState() {
        return (TreeMapComponentState) super.getState();
    }


    /**
     * SimpleDateFormat keeps internal state while formatting, which is why log is static and
     * synchronized.
     */
    private static DateFormat dateFormat = new SimpleDateFormat(
            "dd/MMM/yyyy:HH:mm:ss ZZZ");

    public static synchronized void log(String message) {
        System.out.println(dateFormat.format(new Date()) + ": " + message);
    }
}
