// Stand-in for the game's class.
package net.minecraft.network.syncher;

import java.util.LinkedHashMap;
import java.util.Map;

public class SynchedEntityData {
    private static int nextId;
    private final Map<EntityDataAccessor<?>, Object> values = new LinkedHashMap<>();

    /**
     * Ignores the owner: one counter serves every class, whereas the game numbers ids along each
     * entity class hierarchy.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, Class<T> serializer) {
        return new EntityDataAccessor<>(nextId++);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        values.put(key, value);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Data value id not defined: " + key.id());
        }
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        return (T) values.get(key);
    }

    @Override
    public String toString() {
        return values.values().toString();
    }
}
