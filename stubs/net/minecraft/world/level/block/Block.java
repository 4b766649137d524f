// Stand-in for the game's class.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;

    public Block(String name) {
        this.name = name;
    }

    /**
     * Makes a new state with no properties on each call, where the game returns one shared default
     * state.
     */
    public BlockState m_49966_() {
        return new BlockState(this, Map.of());
    }

    @Override
    public String toString() {
        return name;
    }
}
