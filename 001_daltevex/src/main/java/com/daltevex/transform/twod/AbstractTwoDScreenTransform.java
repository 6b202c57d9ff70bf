package com.daltevex.transform.twod;

/**
 * Base for two-dimensional screen transforms.
 */
public abstract class AbstractTwoDScreenTransform implements TwoDScreenTransform {
}
