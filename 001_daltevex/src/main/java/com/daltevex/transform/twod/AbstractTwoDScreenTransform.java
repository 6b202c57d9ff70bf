/*
 * Abstract base for TwoDScreenTransform implementations that declares no members itself.
 */
package com.daltevex.transform.twod;

public abstract class AbstractTwoDScreenTransform implements TwoDScreenTransform {
}
