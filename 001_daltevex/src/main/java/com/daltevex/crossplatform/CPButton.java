/*
 * Button wrapper whose command, enabled state and visibility are set by the caller.
 */
package com.daltevex.crossplatform;

import com.daltevex.command.Command;

/**
 * Runs its command when pressed.
 */
public interface CPButton<Component> extends CPComponent<Component> {
    void setCommand(Command command);

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);
}
