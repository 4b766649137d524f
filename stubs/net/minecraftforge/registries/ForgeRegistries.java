// Stand-in for Forge's class: each registry maps ids to objects.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Map<String, Item> ITEMS = new LinkedHashMap<>();
    public static final Map<String, EntityType<?>> ENTITY_TYPES = new LinkedHashMap<>();

    /**
     * Scans entries by identity and returns null for a value that is not registered.
     */
    public static String key(Map<String, ?> registry, Object value) {
        for (Map.Entry<String, ?> entry : registry.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }
}
