// Stand-in for the game's class.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block, Map<String, Object> properties) {
    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    /**
     * Accepts any property name, where the game throws for a property the block does not have.
     */
    public BlockState m_61124_(String property, Object value) {
        Map<String, Object> changed = new TreeMap<>(properties);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}
