// Stand-in for the game's class.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;

    public BlockHitResult(BlockPos pos) {
        super(pos == null ? Type.MISS : Type.BLOCK);
        this.pos = pos;
    }

    /**
     * Gives null on a miss, where the game's miss result still carries a position.
     */
    public BlockPos m_82425_() {
        return pos;
    }
}
