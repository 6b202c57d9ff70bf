/*
 * Defines a drawing surface that works the same on any platform. Callers stack drawing layers on
 * it: plain, buffered, density and averaging layers. They register listeners for mouse, wheel,
 * key, context-menu and size events, then ask for a refresh or a repaint. Events are small
 * interfaces, so each platform can wrap its own native events behind them. KeyEvent carries named
 * key-code constants to compare against getKeyCode.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.GraphicsContextDrawing;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.pressure.Pressure;
import com.daltevex.palette.FixedPalette;

public interface CPCanvas<Component> extends CPComponent<Component> {

    /**
     * Accelerated 2D drawing context abstraction interface.
     */
    IGraphics getIGraphics();

    void addLayer(GraphicsContextDrawing drawing);

    /**
     * Besides the drawing, a density layer takes a Rendering mode, a Pressure and a
     * PaletteProvider, whose getPalette supplies the FixedPalette.
     */
    void addDensityLayer(Rendering rendering, IDrawing drawing, Pressure pressure, PaletteProvider paletteProvider);

    /**
     * An averaging layer takes only a Rendering mode and the drawing, with no pressure or palette.
     */
    void addAveragingLayer(Rendering rendering, IDrawing drawing);

    void addLayer(IDrawing drawing);

    void addBufferedLayer(IDrawing drawing);

    /**
     * Drops the layers added through the add*Layer methods above.
     */
    void removeAllLayers();

    /**
     * Width and height are doubles here, while CanvasListener.sizeChange reports integer sizes.
     */
    double getWidth();

    double getHeight();

    // Requests a refresh of the canvas.
    void refresh();

    // This will cause the canvas to be repainted.
    void repaint();

    boolean isShowTiming();

    void setShowTiming(boolean showTiming);

    /**
     * Position, modifier keys, button and click count of a mouse event, as the platform wraps
     * them.
     */
    interface MouseEvent {
        int getX();

        int getY();

        boolean isMenuShortcutKeyDown();

        boolean isMultipleSelectionKey();

        boolean isAltKeyDown();

        boolean isShiftKeyDown();

        boolean isPopupTrigger();

        boolean isLeftMouseButton();

        boolean isMiddleMouseButton();

        void stopPropagation();

        int getClickCount();
    }

    interface MouseWheelEvent {
        int getX();

        int getY();

        int getWheelRotation();
    }

    interface KeyEvent {
        /**
         * Key codes to compare with getKeyCode(); VK_A to VK_Z run one after another from 65 to
         * 90, so VK_A + n is the code of the n-th letter counted from zero.
         */
        int VK_ENTER = 10;
        int VK_BACK_SPACE = 8;
        int VK_TAB = 9;
        int VK_CANCEL = 3;
        int VK_CLEAR = 12;

        int VK_SHIFT = 16;
        int VK_CONTROL = 17;
        int VK_ALT = 18;
        int VK_PAUSE = 19;
        int VK_CAPS_LOCK = 20;

        int VK_ESCAPE = 27;
        int VK_SPACE = 32;
        int VK_PAGE_UP = 33;
        int VK_PAGE_DOWN = 34;
        int VK_END = 35;
        int VK_HOME = 36;
        int VK_LEFT = 37;
        int VK_UP = 38;
        int VK_RIGHT = 39;
        int VK_DOWN = 40;

        int VK_A = 65;
        int VK_B = 66;
        int VK_C = 67;
        int VK_D = 68;
        int VK_E = 69;
        int VK_F = 70;
        int VK_G = 71;
        int VK_H = 72;
        int VK_I = 73;
        int VK_J = 74;
        int VK_K = 75;
        int VK_L = 76;
        int VK_M = 77;
        int VK_N = 78;
        int VK_O = 79;
        int VK_P = 80;
        int VK_Q = 81;
        int VK_R = 82;
        int VK_S = 83;
        int VK_T = 84;
        int VK_U = 85;
        int VK_V = 86;
        int VK_W = 87;
        int VK_X = 88;
        int VK_Y = 89;
        int VK_Z = 90;

        int getKeyCode();
    }

    /**
     * Modes passed to addDensityLayer and addAveragingLayer.
     */
    enum Rendering {Density, AlphaBlended, Opaque, Print}

    /**
     * Lets a density layer fetch its FixedPalette through getPalette instead of holding a fixed
     * palette.
     */
    interface PaletteProvider {
        FixedPalette getPalette();
    }

    interface MouseListener {
        /**
         * Mouse click. Called after mouse down and mouse up.
         */
        void mouseClicked(MouseEvent e);
        /**
         * Mouse button was pressed.
         */
        void mousePressed(MouseEvent e);
        /**
         * Mouse button was released.
         */
        void mouseReleased(MouseEvent e);
        /**
         * Mouse cursor entered canvas area.
         */
        void mouseEntered(MouseEvent e);
        /**
         * Mouse cursor exited canvas area.
         */
        void mouseExited(MouseEvent e);
    }

    interface MouseMotionListener {
        /**
         * Move with the mouse button held down.
         */
        void mouseDragged(MouseEvent e);

        /**
         * Move without mouse drag.
         */
        void mouseMoved(MouseEvent e);
    }

    interface MouseWheelListener {
        void mouseWheelMoved(MouseWheelEvent e);
    }

    interface KeyListener {
        void keyTyped(KeyEvent keyEvent);

        void keyPressed(KeyEvent keyEvent);

        void keyReleased(KeyEvent keyEvent);
    }

    interface ContextMenuEvent {
        int getX();

        int getY();
    }

    interface ContextMenuListener {
        void contextMenu(ContextMenuEvent event);
    }


    /**
     * Listeners are added one by one, and no remove methods are declared here.
     */
    void addMouseListener(MouseListener listener);

    void addMouseMotionListener(MouseMotionListener listener);

    void addMouseWheelListener(MouseWheelListener listener);

    void addKeyListener(KeyListener listener);

    void addContextMenuListener(ContextMenuListener listener);

    interface CanvasListener {
        void sizeChange(int width, int height);
    }

    /**
     * The listener's sizeChange receives the new width and height as ints.
     */
    void addCanvasListener(CanvasListener listener);

    /**
     * Identifies the property that controls whether timings are shown.
     */
    String PROPERTY_SHOW_TIMING = "showTiming";
}
