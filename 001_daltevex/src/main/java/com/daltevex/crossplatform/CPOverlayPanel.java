package com.daltevex.crossplatform;

/**
 * Stacks components over a background component of type C.
 */
public interface CPOverlayPanel<Component, C> extends CPComponent<Component> {}
