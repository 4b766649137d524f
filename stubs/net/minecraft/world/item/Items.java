// Stand-in for the game's class.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41870_ = new Item(new Item.Properties());

    static {
        ForgeRegistries.ITEMS.put("minecraft:white_wool", f_41870_);
    }
}
