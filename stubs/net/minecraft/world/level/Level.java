// Stand-in for the game's class: a flat world, stone below y = 0 and air above.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : (pos.y() < 0 ? Blocks.STONE : Blocks.f_50016_).m_49966_();
    }

    /**
     * Returns true even when the block already had that state, where the game returns false if
     * nothing changed.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Always adds and returns true, where the game can refuse an entity, such as one whose UUID is
     * already present.
     */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return entities.stream().filter(e -> e != except && e.m_20191_().intersects(box) && predicate.test(e)).toList();
    }

    /**
     * Tests full cubes only and ignores the context's block mode, fluid mode and entity, where the
     * game uses each block's own shape.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from();
        BlockPos nearest = null;
        double best = Double.MAX_VALUE;
        AABB span = new AABB(from.f_82479_, from.f_82480_, from.f_82481_, context.to().f_82479_, context.to().f_82480_, context.to().f_82481_);
        for (BlockPos pos : solidIn(span.m_82400_(1.0E-7))) {
            Optional<Vec3> hit = cell(pos).m_82371_(from, context.to());
            if (hit.isPresent() && hit.get().m_82557_(from) < best) {
                best = hit.get().m_82557_(from);
                nearest = pos;
            }
        }
        return new BlockHitResult(nearest);
    }

    public double collide(AABB box, int axis, double distance) {
        double[] step = new double[3];
        step[axis] = distance;
        for (BlockPos pos : solidIn(box.m_82369_(new Vec3(step[0], step[1], step[2])))) {
            AABB cell = cell(pos);
            // A block that the box already overlaps does not hold it, so nothing sticks inside one.
            if (!cell.intersects(box)) {
                distance = step[axis] > 0 ? Math.min(distance, cell.min[axis] - box.max[axis]) : Math.max(distance, cell.max[axis] - box.min[axis]);
            }
        }
        return distance;
    }

    private List<BlockPos> solidIn(AABB box) {
        List<BlockPos> found = new ArrayList<>();
        for (int x = (int) Math.floor(box.min[0]); x < Math.ceil(box.max[0]); x++) {
            for (int y = (int) Math.floor(box.min[1]); y < Math.ceil(box.max[1]); y++) {
                for (int z = (int) Math.floor(box.min[2]); z < Math.ceil(box.max[2]); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!m_8055_(pos).m_60795_()) {
                        found.add(pos);
                    }
                }
            }
        }
        return found;
    }

    private static AABB cell(BlockPos pos) {
        return new AABB(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
    }
}
