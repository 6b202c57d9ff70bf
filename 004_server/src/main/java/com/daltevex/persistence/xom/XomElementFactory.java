package com.daltevex.persistence.xom;

/**
 * The factory of the XOM elements that settings are saved in. Reading settings, all that the server does, needs none.
 */
public class XomElementFactory {
}
