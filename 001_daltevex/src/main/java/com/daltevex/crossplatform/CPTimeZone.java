/*
 * Wraps a toolkit time zone, handed out untyped as an Object.
 */
package com.daltevex.crossplatform;

public interface CPTimeZone {
    Object getNativeTimeZone();
}
