/*
 * Keeps a thread-safe flag for each player UUID that records whether that client uses Chinese.
 */
package com.fennelix.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LanguageState {
    private static final Map<UUID, Boolean> CHINESE_CLIENTS = new ConcurrentHashMap<>();

    private LanguageState() {
    }

    public static void setChinese(UUID uuid, boolean chinese) {
        CHINESE_CLIENTS.put(uuid, chinese);
    }

    public static boolean isChinese(UUID uuid) {
        // UUIDs never recorded read as true, so Chinese is the default until setChinese stores
        // false.
        return CHINESE_CLIENTS.getOrDefault(uuid, true);
    }
}
