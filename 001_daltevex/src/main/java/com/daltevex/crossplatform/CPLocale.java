/*
 * Wraps a toolkit locale, handed out untyped as an Object.
 */
package com.daltevex.crossplatform;

public interface CPLocale {
    Object getNativeLocale();
}
