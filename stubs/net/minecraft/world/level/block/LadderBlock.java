// Stand-in for the game's class: properties are named by strings.
package net.minecraft.world.level.block;

public class LadderBlock {
    public static final String f_54337_ = "facing";
}
