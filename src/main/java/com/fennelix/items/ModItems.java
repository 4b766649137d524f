/*
 * Registers one item, built with Item.Properties m_41487_(1), in the "fennelix" item register. A
 * handler adds it to the creative tab CreativeModeTabs.f_256869_ when that tab's contents are
 * built. The handler is static, so it runs only after the class is registered on an event bus.
 */
package com.fennelix.items;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "fennelix");

    public static final RegistryObject<Item> NOODLE_REMOTE = ITEMS.register("noodle_remote",
            () -> new NoodleRemoteItem(new Item.Properties().m_41487_(1)));

    private ModItems() {
    }

    @SubscribeEvent
    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared by reference; any tab other than f_256869_ gets nothing from this
        // handler.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(NOODLE_REMOTE);
        }
    }
}
