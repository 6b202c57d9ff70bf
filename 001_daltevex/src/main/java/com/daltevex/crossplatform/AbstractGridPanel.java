/*
 * Abstract base declaring nothing, leaving every grid panel method to subclasses.
 */
package com.daltevex.crossplatform;

public abstract class AbstractGridPanel<Component> implements CPGridPanel<Component> {}
