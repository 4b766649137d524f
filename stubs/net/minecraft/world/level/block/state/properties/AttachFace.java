// Stand-in for the game's class.
package net.minecraft.world.level.block.state.properties;

public enum AttachFace {
    FLOOR
}
