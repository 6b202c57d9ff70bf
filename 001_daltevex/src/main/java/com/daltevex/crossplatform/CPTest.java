/*
 * Builds a small demo from any CPFactory. It places a large label at fixed bounds in an absolute
 * container and, separately, creates a drawing that fills a red rectangle inset 20 units from each
 * edge. Callers fetch the native component and the drawing on their own, since the drawing is not
 * attached to the panel here.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.AbstractIDrawing;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle2D;

public class CPTest<Component, Font, Rectangle, Color> {

    AbsoluteCPContainer<Component, Rectangle> mainPanel;

    IDrawing iDrawing;

    public CPTest(final CPFactory<Component, Font, Rectangle, Color> factory) {

        // The container is created with a null layout; the label's position comes from setBounds
        // below.
        mainPanel = factory.createAbsoluteContainer(null);


        CPLabel<Component, Font> label = factory.createLabel("This is a test");
        label.setFont(factory.createFont("Courrier", 0, 40));
        mainPanel.addComponent(label);
        mainPanel.setBounds(label, factory.createRectangle(10,10,400,100));


        iDrawing = new AbstractIDrawing() {
            @Override
            public void draw(IGraphics g, Point point, double width, double height, com.daltevex.igraphics.Rectangle clipBounds) {
                g.setColor(factory.createRGBColor(255,0,0));
                // Prints the size on every draw call.
                System.err.println(width + ", " + height);
                // For a 400 by 100 area the rectangle sits at (20,20) and is 360 by 60; any width
                // or height under 40 gives a negative size.
                g.fill(new Rectangle2D.Double(20,20,(width - 40), (height - 40)),null, null, null);
            }
        };
    }

    public IDrawing getIDrawing() {
        return iDrawing;
    }

    public Component getNativeComponent() {
        return mainPanel.getNativeComponent();
    }

}
