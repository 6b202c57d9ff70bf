package com.daltevex.transform;

public interface MutableOneDScreenTransform extends OneDScreenTransform {

    void setScreenSize(int screenSize);

    /**
     * Screen space left unused, split evenly between both ends of the axis.
     */
    void setScreenMargins(int margins);
}
