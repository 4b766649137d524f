/*
 * Keeps one mutable State per player UUID in a static concurrent map, created on first access. The
 * static helpers read and set the Noodle-mode flag, while other classes change State fields
 * directly, such as grabbing, climbing, the limb vectors and softTicks.
 */
package com.fennelix.physics;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public final class NoodleData {
    // 全局线程安全 Map，key=玩家UUID, value=该玩家的 Noodle 状态。
    // computeIfAbsent 保证线程间访问时自动初始化，无需同步块。
    private static final Map<UUID, State> STATES = new ConcurrentHashMap<>();

    private NoodleData() {}

    /**
     * 获取指定玩家的状态，若不存在则自动创建并存入 Map。
     * 注意：每次调用都会 computeIfAbsent，确保状态自动初始化。
     */
    public static State get(UUID uuid) {
        // Even read-only callers like isEnabled create and keep an entry, so an unknown UUID reads
        // as disabled, the boolean default.
        return STATES.computeIfAbsent(uuid, id -> new State());
    }

    public static boolean isEnabled(UUID uuid) {
        return get(uuid).enabled;
    }

    /**
     * Uses two separate get calls, a read then a write, and both resolve to the same State.
     */
    public static void toggle(UUID uuid) {
        get(uuid).enabled = !get(uuid).enabled;
    }

    public static void set(UUID uuid, boolean enabled) {
        get(uuid).enabled = enabled;
    }

    /**
     * 玩家扩展状态数据。
     * 不使用 NBT 或 attachment 持久化，仅在内存中管理（服务器关闭后不保留）。
     */
    public static final class State {
        // 是否启用 Noodle 模式。
        public boolean enabled;
        // 是否正在攀爬（抓着方块时为 true）。
        public boolean climbing;
        // 是否正在抓取某个实体/方块。
        public boolean grabbing;
        // 重生点方块坐标。
        public BlockPos respawnPad;

        // 四肢动画偏移，由 MiniSoftPhysicsEngine 每次模拟时平滑更新。
        public Vec3 leftArm = Vec3.f_82478_;
        public Vec3 rightArm = Vec3.f_82478_;
        public Vec3 leftLeg = Vec3.f_82478_;
        public Vec3 rightLeg = Vec3.f_82478_;
        // 身体倾斜，根据实体速度计算
        public Vec3 bodyLean = Vec3.f_82478_;
        // 物理模拟次数计数
        public int softTicks;
    }
}
