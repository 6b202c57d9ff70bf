/*
 * Checks that the stream source returns null while the model has no dimension. Once a dimension is
 * set, it must give an image that ImageIO can read, at exactly that size.
 */
package com.daltevex.treemap.vaadin;

import com.daltevex.colormap.swing.SwingColorMapFactory;
import com.daltevex.treemap.Countries;
import com.daltevex.treemap.SimpleTreeMapModel;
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
        SwingTreeMap<SimpleTreeMapModel.Node<Integer>, Integer, String> treeMap = new SwingTreeMap<>(new SimpleTreeMapModel<>(SwingColorMapFactory.getInstance(), new Countries()));
        TreeMapStreamSource source = new TreeMapStreamSource(treeMap);
        assertNull(source.getStream());

        // The dimension is set after the source was created, so the source has to read the model's
        // current dimension when getStream is called.
        treeMap.getModel().getSettings().setDimension(new Dimension(200, 100));
        BufferedImage image = ImageIO.read(source.getStream());

        assertEquals(200, image.getWidth());
        assertEquals(100, image.getHeight());
    }
}
