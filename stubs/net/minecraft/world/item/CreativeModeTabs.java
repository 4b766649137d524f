// Stand-in for the game's class: tabs are named by their keys.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceLocation f_256869_ = new ResourceLocation("minecraft", "tools_and_utilities");
}
