package com.daltevex.transform.twod;

import com.daltevex.transform.MutableOneDScreenTransform;
import com.daltevex.transform.ScreenTransformListener;

/**
 * A transform whose screen size can change; listeners hear of every change.
 */
public interface MutableTwoDScreenTransform extends TwoDScreenTransform {

    MutableOneDScreenTransform getX();

    MutableOneDScreenTransform getY();

    void setScreenSize(int screenWidth, int screenHeight);

    void addScreenTransformListener(ScreenTransformListener l);

    /**
     * Holds the listener weakly, so registering does not keep it alive.
     */
    void addWeakScreenTransformListener(ScreenTransformListener l);

    void removeScreenTransformListener(ScreenTransformListener l);

    void removeScreenTransformListeners();
}
