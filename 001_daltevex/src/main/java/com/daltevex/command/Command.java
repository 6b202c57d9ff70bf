package com.daltevex.command;

/**
 * An action run by buttons and menus.
 */
public interface Command {
    void execute();
}
