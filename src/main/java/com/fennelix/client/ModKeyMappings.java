/*
 * Declares the vault key mapping, default V, under the mod's own key category. register adds it
 * through the mod-bus listener that ClientLanguageHandler attaches.
 */
package com.fennelix.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public final class ModKeyMappings {
    public static final KeyMapping VAULT = new KeyMapping(
            "key.fennelix.vault",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            "key.categories.fennelix");

    private ModKeyMappings() {
    }

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(VAULT);
    }
}
