package com.daltevex.igraphics;

public interface ICallback<T> {

    /**
     * endPick calls this with the value given with the picked shape.
     */
    void callingBack(T value);
}
