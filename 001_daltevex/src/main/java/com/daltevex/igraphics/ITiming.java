package com.daltevex.igraphics;

/**
 * Times one rendering step.
 */
public interface ITiming {

    void start();

    void end();

    /**
     * Frames per second the last measured duration allows.
     */
    int getPrepareFPS();
}
