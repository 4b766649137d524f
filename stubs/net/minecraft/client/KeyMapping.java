// Stand-in for the game's class.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public final String name;
    public final InputConstants.Type type;
    public final int key;
    public final String category;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.type = type;
        this.key = key;
        this.category = category;
    }

    /**
     * In the game, clicks are counted through the static KeyMapping.click(key), not per instance.
     */
    public void click() {
        clicks++;
    }

    public boolean m_90859_() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }

    public boolean m_90830_(int button) {
        return type == InputConstants.Type.MOUSE && key == button;
    }
}
