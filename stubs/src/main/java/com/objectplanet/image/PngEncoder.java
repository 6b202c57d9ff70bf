/*
 * Stand-in for com.objectplanet.image.PngEncoder, a commercial PNG encoder no registry serves.
 * Only the members the tree map's stream sources call; the image is written through javax.imageio.
 */
package com.objectplanet.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class PngEncoder {

    /**
     * PNG colour type: 2 (truecolor) drops the alpha channel, 6 (truecolor with alpha) keeps it.
     */
    private int colorType = 2;

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void encode(BufferedImage image, OutputStream out) throws IOException {
        BufferedImage converted = new BufferedImage(image.getWidth(), image.getHeight(),
                colorType == 6 ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = converted.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        ImageIO.write(converted, "png", out);
    }
}
