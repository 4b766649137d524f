// Stand-in for the game's class.
package net.minecraft.world.item;

import java.util.Locale;

public enum DyeColor {
    WHITE,
    LIGHT_BLUE,
    RED,
    YELLOW,
    GREEN;

    public String m_41065_() {
        return name().toLowerCase(Locale.ROOT);
    }
}
