/*
 * Client-side noodle-mode flag, read by the input handlers and cleared by the tick handler.
 */
package com.fennelix.client;

public final class ClientNoodleModeState {
    private static boolean enabled;

    private ClientNoodleModeState() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
