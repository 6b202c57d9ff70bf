/*
 * Serves the tree map view's rendered image as PNG bytes for a Vaadin stream resource. getStream
 * reads the target size from the model settings and calls createStream in a loop. createStream
 * renders and encodes, but drops the attempt whenever the settings size no longer matches the size
 * it was given. A resize during rendering therefore never yields an image of the wrong size, only
 * a retry at the newly read size.
 */
package com.daltevex.treemap.vaadin;

import com.daltevex.treemap.TreeMap;
import com.objectplanet.image.PngEncoder;
import com.vaadin.server.StreamResource;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TreeMapStreamSource implements StreamResource.StreamSource {

    private final TreeMap treeMap;

    public TreeMapStreamSource(TreeMap treeMap) {
        this.treeMap = treeMap;
    }

    /**
     * Returns null when there is no dimension or a side is zero or negative. Any exception while
     * reading the size or rendering also returns null, without retrying. When the size changes
     * during rendering, createStream returns null and the loop tries again. After 30 seconds with
     * no image it gives up: the thrown InterruptedException is caught below and null is returned.
     */
    @Override
    public InputStream getStream() {
        long start = System.currentTimeMillis();
        try {
            while (true) {
                InputStream stream = null;
                try {
                    Dimension dimension = treeMap.getModel().getSettings().getDimension();
                    // -1 stands in for a missing dimension so the single check below rejects both
                    // the null case and a non-positive side.
                    int width = (dimension != null? dimension.width : -1);
                    int height = (dimension != null? dimension.height : -1);

                    if (dimension == null || width <= 0 || height <= 0) {
                        return null;
                    }

                    // The size is read once and passed in, so createStream can detect a change
                    // made meanwhile by comparing against it.
                    stream = createStream(dimension.width, dimension.height);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                // Only failed attempts are timed. Returning an image ends the loop before this
                // check matters.
                if (stream == null && System.currentTimeMillis() - start > 30000) {
                    throw new InterruptedException();
                }
                if (stream != null) {
                    return stream;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares the requested size with the settings three times: before rendering, after getImage
     * and after encoding. Any mismatch is logged and gives null, so getStream retries. Example:
     * asked for 800 by 600 when a resize to 1024 by 768 lands during encoding, the third check
     * fails and the next loop renders at 1024 by 768. A dimension that becomes null raises a
     * NullPointerException, which getStream catches before returning null.
     */
    private InputStream createStream(final int width, final int height) throws IOException {
        if (width != treeMap.getModel().getSettings().getDimension().width || height != treeMap.getModel().getSettings().getDimension().height) {
            TreeMapComponent.log("Mismatch " + width + " x " + height + " (" + treeMap.getModel().getSettings().getDimension().width + " x " + treeMap.getModel().getSettings().getDimension().height + ")");
            return null;
        }

        final BufferedImage b = treeMap.getView().getImage();
        final ByteArrayOutputStream os = new ByteArrayOutputStream();

        if (width != treeMap.getModel().getSettings().getDimension().width || height != treeMap.getModel().getSettings().getDimension().height) {
            TreeMapComponent.log("Mismatch " + width + " x " + height + " (" + treeMap.getModel().getSettings().getDimension().width + " x " + treeMap.getModel().getSettings().getDimension().height + ")");
            return null;
        }

        long now = System.currentTimeMillis();
        new PngEncoder().encode(b, os);
        TreeMapComponent.log("Encoded PNG in " + (System.currentTimeMillis() - now) + " ms for image size " + b.getWidth() + "x" + b.getHeight());

        // The finished bytes are wrapped in memory, so the response does not depend on the image
        // after this point.
        ByteArrayInputStream stream = new ByteArrayInputStream(os.toByteArray());

        if (width != treeMap.getModel().getSettings().getDimension().width || height != treeMap.getModel().getSettings().getDimension().height) {
            TreeMapComponent.log("Mismatch " + width + " x " + height + " (" + treeMap.getModel().getSettings().getDimension().width + " x " + treeMap.getModel().getSettings().getDimension().height + ")");
            return null;
        }

        return stream;
    }
}
