package com.daltevex.treemap.vaadin.client;

import com.daltevex.treemap.vaadin.shared.Path;
import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Widget;

/**
 * The tree map image, with a canvas above it for the outline of the hovered node and the tooltip
 * image above both. Only the tree map image takes pointer events.
 */
public class TreeMapComponentWidget extends FlowPanel {

    private final Image image = new Image();
    private final Canvas canvas = Canvas.createIfSupported();
    private final Image tooltip = new Image();
    private final CanvasGraphics graphics = new CanvasGraphics(canvas.getContext2d());
    private boolean popupShown;
    private int reloads;

    public TreeMapComponentWidget() {
        getElement().getStyle().setPosition(Style.Position.RELATIVE);
        getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
        image.getElement().setAttribute("draggable", "false");
        image.getElement().getStyle().setDisplay(Style.Display.BLOCK);
        add(image);
        add(overlay(canvas));
        add(overlay(tooltip));
        tooltip.setVisible(false);
        // An image that fails to load (the server had none) stays hidden.
        tooltip.addLoadHandler(event -> tooltip.setVisible(popupShown));
    }

    private static Widget overlay(Widget widget) {
        Style style = widget.getElement().getStyle();
        style.setPosition(Style.Position.ABSOLUTE);
        style.setLeft(0, Style.Unit.PX);
        style.setTop(0, Style.Unit.PX);
        style.setProperty("pointerEvents", "none");
        return widget;
    }

    /**
     * Loads the image at url again, bypassing the browser cache.
     */
    public void load(String url) {
        image.setUrl(fresh(url));
    }

    public void showPopup(int x, int y, String tooltipUrl, Path path) {
        popupShown = true;
        // Setting the size also clears the canvas.
        canvas.setCoordinateSpaceWidth(getOffsetWidth());
        canvas.setCoordinateSpaceHeight(getOffsetHeight());
        canvas.getContext2d().setStrokeStyle("#ffff00");
        canvas.getContext2d().setLineWidth(2);
        graphics.draw(path, null, null, null);
        tooltip.setVisible(false);
        tooltip.getElement().getStyle().setLeft(x, Style.Unit.PX);
        tooltip.getElement().getStyle().setTop(y, Style.Unit.PX);
        tooltip.setUrl(fresh(tooltipUrl));
    }

    public void hidePopup() {
        popupShown = false;
        tooltip.setVisible(false);
        canvas.getContext2d().clearRect(0, 0, canvas.getCoordinateSpaceWidth(), canvas.getCoordinateSpaceHeight());
    }

    private String fresh(String url) {
        return url + (url.contains("?") ? "&" : "?") + "reload=" + (++reloads);
    }
}
