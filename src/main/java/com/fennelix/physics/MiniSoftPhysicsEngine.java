package com.fennelix.physics;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * MiniSoftPhysics 引擎 — 为 Noodle 玩家计算程序化动画数据。
 * 它不修改玩家位置/速度，只计算平滑过渡的肢体与躯干偏移。
 * 参数（SPRING=0.32, DAMPING=0.76）控制跟踪平滑度。
 */
public final class MiniSoftPhysicsEngine {
    /**
     * Not read in this class; simulatePlayer advances one step per call.
     */
    public static final int PHYSICS_HZ = 60;
    // 弹簧系数0.32: 每 tick 朝目标值移动差值的 32%
    private static final double SPRING = 0.32;
    // 阻尼0.76: 保留 76% 当前值
    private static final double DAMPING = 0.76;

    private MiniSoftPhysicsEngine() {}

    /**
     * 根据实体速度计算四肢和躯干的动画值。
     * 注意：此方法不修改玩家的位置、速度或任何游戏状态，只纯粹计算动画输出。
     *
     * 四肢摆动逻辑：
     * - 使用正弦函数为左右摆臂产生正负反相摆动，模拟走路时的自然摆臂
     * - 腿部摆动幅度更小（0.18 vs 0.35）
     * - 垂直速度影响肢端 Y 分量：下落时为正，上升时为负
     * - 水平速度影响 Z 分量：左右肢体方向相反
     */
    public static void simulatePlayer(LivingEntity entity, NoodleData.State state) {
        // 从实体速度向量直接推导动画参数，不修改实体速度本身
        Vec3 velocity = entity.m_20184_();
        // 基于 tickCount + 实体 id 的正弦摆动信号——只生成视觉动画，不影响实际移动。
        double walkSwing = Math.sin((entity.f_19797_ + entity.m_19879_()) * 0.45);

        // 左臂：前后摆动(-walkSwing×0.35) + 垂直位移(vy×-0.8) + 水平速度×0.4。
        // 注意阻尼作用：state.leftArm 是上帧值，每 tick 向新的目标平滑过渡。
        state.leftArm = damp(state.leftArm, new Vec3(
            -walkSwing * 0.35, velocity.f_82480_ * -0.8, velocity.m_165924_() * 0.4
        ));
        // 右臂：前后摆动(walkSwing×0.35) + 相同垂直位移 + 反向水平分量（左右摆臂相反）。
        state.rightArm = damp(state.rightArm, new Vec3(
            walkSwing * 0.35, velocity.f_82480_ * -0.8, velocity.m_165924_() * -0.4
        ));
        // 腿部摆动幅度更小(0.18/0.5/0.2)。
        state.leftLeg = damp(state.leftLeg, new Vec3(
            walkSwing * 0.18, velocity.f_82480_ * -0.5, velocity.m_165924_() * -0.2
        ));
        state.rightLeg = damp(state.rightLeg, new Vec3(
            -walkSwing * 0.18, velocity.f_82480_ * -0.5, velocity.m_165924_() * 0.2
        ));
        // bodyLean: X = -vx×1.5，Y = -vy（上限0.5），Z = -vz×1.5
        Vec3 leanTarget = new Vec3(-velocity.f_82479_ * 1.5, Math.min(0.5, -velocity.f_82480_), -velocity.f_82481_ * 1.5);
        // bodyLean Y is capped at 0.5 from above, so fast falls lean at most 0.5.
        state.bodyLean = damp(state.bodyLean, leanTarget);
        state.softTicks++;
    }

    /**
     * 程序化关键帧平滑。
     * newValue = current * damping + (target - current) * spring
     * 阻尼项保留 76% 当前值，弹簧项以 32% 刚度朝向目标。
     */
    private static Vec3 damp(Vec3 current, Vec3 target) {
        // Fixed point: x = 0.76x + 0.32(t − x) gives x = 0.32t/0.56 ≈ 0.571t, so values settle
        // near 57% of the target instead of reaching it.
        return current.m_82490_(DAMPING).m_82549_(target.m_82546_(current).m_82490_(SPRING));
    }

}
