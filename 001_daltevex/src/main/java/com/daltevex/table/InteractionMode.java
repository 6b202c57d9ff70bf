/*
 * The ways a user can interact with a table; Select is the only constant.
 */
package com.daltevex.table;

public enum InteractionMode {
    Select
}
