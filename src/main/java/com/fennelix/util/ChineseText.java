/*
 * Builds chat components either from plain text or from a translation key, with optional format
 * arguments that the translation fills in.
 */
package com.fennelix.util;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class ChineseText {
    private ChineseText() {
    }

    public static Component literal(String text) {
        return Component.m_237113_(text);
    }

    public static Component forPlayer(ServerPlayer player, String key) {
        return Component.m_237115_(key);
    }

    /**
     * The arguments fill the key's placeholders in the order given.
     */
    public static Component forPlayer(ServerPlayer player, String key, Object... args) {
        return Component.m_237110_(key, args);
    }
}
