package com.daltevex.treemap.vaadin;

import com.daltevex.treemap.Countries;
import com.daltevex.treemap.swing.SwingTreeMap;

import org.junit.Test;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TreeMapStreamSourceTest {

    @Test
    public void streamsAPngOfTheSetDimensionAndNothingWithoutOne() throws Exception {
        SwingTreeMap<Object, Integer, String> treeMap = new SwingTreeMap<>();
        treeMap.getModel().setDataFrame(new Countries());
        TreeMapStreamSource source = new TreeMapStreamSource(treeMap);
        assertNull(source.getStream());

        treeMap.getModel().getSettings().setDimension(new Dimension(200, 100));
        BufferedImage image = ImageIO.read(source.getStream());

        assertEquals(200, image.getWidth());
        assertEquals(100, image.getHeight());
    }
}
