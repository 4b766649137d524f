// Stand-in for the game's class: attributes are named by strings.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final String f_22278_ = "generic.knockback_resistance";
    public static final String f_22279_ = "generic.movement_speed";
}
