/*
 * Marker subtype of OneDScreenTransform that adds no methods of its own.
 */
package com.daltevex.transform;

public interface MutableOneDScreenTransform extends OneDScreenTransform {
}
