/*
 * A split button with one named default command, further named commands and an enabled flag.
 */
package com.daltevex.crossplatform;

import com.daltevex.command.Command;

public interface CPSplitMenuButton<Component> extends CPComponent<Component> {
    void setDefaultCommand(String name, Command cmd);
    void addCommand(String name, Command cmd);
    void setEnabled(boolean b);
}
