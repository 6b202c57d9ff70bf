package com.daltevex.palette.swing;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.palette.PaletteFactory;

import java.awt.Color;

/**
 * An eagerly created singleton. Palettes use AWT Color and the shared SwingFactory.
 */
public class SwingPaletteFactory extends PaletteFactory<Color> {

    private static SwingPaletteFactory ourInstance = new SwingPaletteFactory();

    public static SwingPaletteFactory getInstance() {
        return ourInstance;
    }

    private SwingPaletteFactory() {
        super(SwingFactory.getInstance());
    }
}
