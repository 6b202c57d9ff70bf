/*
 * Encodes the tooltip image for the node the tree map tooltip currently holds as a PNG with alpha.
 * That node is the one set by TreeMapComponent while the pointer moves. It returns null when the
 * view gives no image or encoding throws.
 */
package com.daltevex.treemap.vaadin;

import com.daltevex.treemap.TreeMap;
import com.objectplanet.image.PngEncoder;
import com.vaadin.server.StreamResource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class TreeMapTooltipStreamSource implements StreamResource.StreamSource {

    private final TreeMap treeMap;

    public TreeMapTooltipStreamSource(TreeMap treeMap) {
        this.treeMap = treeMap;
    }

    @Override
    public InputStream getStream() {
        // Renders at request time, so the image always follows the latest tooltip node.
        final BufferedImage b = treeMap.getView().getToolTipImage(treeMap.getView().getToolTip().getNode());
        if (b == null) {
            return null;
        }

        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();

            long now = System.currentTimeMillis();
            PngEncoder encoder = new PngEncoder();
            encoder.setColorType(6); // truecolor with alpha
            encoder.encode(b, os);
            if (DEBUG) {
                TreeMapComponent.log("Encoded text tooltip PNG in " + (System.currentTimeMillis() - now) + " ms for image size " + b.getWidth() + "x" + b.getHeight());
            }

            return new ByteArrayInputStream(os.toByteArray());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * While false, the timing log after encoding is skipped.
     */
    private static final boolean DEBUG = false;
}
