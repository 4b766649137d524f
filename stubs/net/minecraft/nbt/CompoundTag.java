// Stand-in for the game's class: a map from keys to values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.UUID;

/**
 * Values are held as plain Java objects, unlike the game's tag, which holds only NBT tag values.
 */
public class CompoundTag extends HashMap<String, Object> {
    public void m_128362_(String key, UUID value) {
        put(key, value);
    }

    public boolean m_128403_(String key) {
        return get(key) instanceof UUID;
    }

    public UUID m_128342_(String key) {
        return (UUID) get(key);
    }

    public void m_128359_(String key, String value) {
        put(key, value);
    }

    public String m_128461_(String key) {
        return get(key) instanceof String value ? value : "";
    }

    public void m_128379_(String key, boolean value) {
        put(key, value);
    }

    public boolean m_128471_(String key) {
        return get(key) instanceof Boolean value && value;
    }

    public void m_128405_(String key, int value) {
        put(key, value);
    }

    public int m_128451_(String key) {
        return get(key) instanceof Integer value ? value : 0;
    }
}
