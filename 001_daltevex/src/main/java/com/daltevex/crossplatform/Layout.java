package com.daltevex.crossplatform;

/**
 * Places the children of an AbsoluteCPContainer; null leaves them to explicit bounds.
 */
public interface Layout {}
