/*
 * Runs server-side grabbing. toggleGrab, throwHeld and vaultHeldBlock are called from
 * GrabActionPacket, and findTarget ray-casts for the nearest entity or, failing that, a block.
 * HELD maps each player UUID to one target, and COOP_GRABBERS indexes entity ids back to the
 * players holding them. Both maps are static, but the two @SubscribeEvent handlers are instance
 * methods, so an instance must be registered on the event bus for the per-tick pull and
 * attack-throws to run. Grab state is also flagged in NoodleData.grabbing.
 */
package com.fennelix.physics;

import com.fennelix.util.ChineseText;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class GrabManager {
    // 所有正在抓取的玩家及其目标。UUID 是玩家 UUID，GrabTarget 可以是实体或方块。
    private static final Map<UUID, GrabTarget> HELD = new ConcurrentHashMap<>();
    // 反向映射：entityId -> 抓取该实体的所有玩家 UUID 集合。
    private static final Map<Integer, Set<UUID>> COOP_GRABBERS = new ConcurrentHashMap<>();

    /**
     * 服务端：切换抓取状态。未抓取则尝试抓取；已抓取则松手或换目标。
     * 由 GrabActionPacket 的处理器调用。
     */
    public static void toggleGrab(ServerPlayer player) {
        // When something is already held, the player re-aims. A different new target swaps the
        // grab, while aiming at the same target or at nothing releases it. Example: holding a
        // block and aiming at entity 42 releases the block, then holds 42 with the switch_entity
        // message.
        if (HELD.containsKey(player.m_20148_())) {
            GrabTarget replacement = findTarget(player);
            GrabTarget current = HELD.get(player.m_20148_());
            if (replacement != null && !sameTarget(current, replacement)) {
                release(player);
                // announce is false because the switch message below is sent instead of the
                // success message.
                hold(player, replacement, false);
                player.m_213846_(ChineseText.forPlayer(player,
                    replacement.isBlock() ? "fennelix.grab.switch_block" : "fennelix.grab.switch_entity"));
                return;
            }
            release(player);
            player.m_213846_(ChineseText.forPlayer(player, "fennelix.grab.release"));
            return;
        }

        GrabTarget target = findTarget(player);
        if (target == null) {
            player.m_213846_(ChineseText.forPlayer(player, "fennelix.grab.none"));
            return;
        }

        // hold sends the success message itself.
        hold(player, target, true);
    }

    /** 在 HELD 中注册抓取关系。如果是实体，还向 COOP_GRABBERS 添加反向索引。 */
    private static void hold(ServerPlayer player, GrabTarget target, boolean announce) {
        // put replaces any earlier target, so callers switching targets call release first to
        // clear the old entity's reverse index.
        HELD.put(player.m_20148_(), target);
        // Block targets carry entityId -1, so only entity grabs enter the reverse index, and the
        // concurrent set lets several players hold one entity.
        if (target.entityId() >= 0) {
            COOP_GRABBERS.computeIfAbsent(target.entityId(), id -> ConcurrentHashMap.newKeySet())
                .add(player.m_20148_());
        }
        NoodleData.get(player.m_20148_()).grabbing = true; // 标记 Noodle 状态
        player.m_21011_(InteractionHand.MAIN_HAND, true);  // 触发挥手动画

        if (announce) {
            player.m_213846_(ChineseText.forPlayer(player,
                target.isBlock() ? "fennelix.grab.block_success" : "fennelix.grab.success"));
        }
    }

    /**
     * Two block targets match by position. Otherwise the ids are compared, so a block (-1) never
     * matches an entity with a non-negative id.
     */
    private static boolean sameTarget(GrabTarget a, GrabTarget b) {
        if (a == null || b == null) {
            return false;
        }
        if (a.entityId() < 0 && b.entityId() < 0) {
            return Objects.equals(a.blockPos(), b.blockPos());
        }
        return a.entityId() == b.entityId();
    }

    /** 服务端：投掷当前持有目标。给予向前方向的冲量。 */
    public static void throwHeld(ServerPlayer player) {
        // remove reads and clears in one step, so a second throw with nothing held returns at
        // once.
        GrabTarget target = HELD.remove(player.m_20148_());
        if (target == null) return;

        NoodleData.get(player.m_20148_()).grabbing = false;
        Entity entity = target.resolveEntity(player);
        // Block targets resolve to null, so throwing a block just lets go with the release
        // message, while a vanished entity ends the grab silently.
        if (entity == null) {
            if (target.isBlock()) {
                player.m_213846_(ChineseText.forPlayer(player, "fennelix.grab.release"));
            }
            return;
        }

        Vec3 look = player.m_20154_(); // 玩家视线方向作为投掷方向
        // For a look vector of (0, 0, 1) the velocity becomes (0, 0.42, 1.55); it replaces the
        // entity's previous velocity rather than adding to it.
        entity.m_20256_(look.m_82490_(1.55).m_82520_(0.0, 0.42, 0.0)); // 视线方向×1.55，再向上加0.42
        entity.f_19864_ = true; // 标记速度变化，同步到客户端
        player.m_213846_(ChineseText.forPlayer(player, "fennelix.grab.throw"));
    }

    /** 服务端：尝试翻越当前持握的方块。 */
    public static void vaultHeldBlock(ServerPlayer player) {
        // Uses get, not remove, so the grab stays in place unless the vault succeeds and releases
        // it.
        GrabTarget target = HELD.get(player.m_20148_());
        if (target == null || !target.isBlock()) {
            return;
        }
        // force=true skips the height check, so only the 2.2-block distance limit applies.
        tryVaultOverWall(player, target, true);
    }

    private static void release(ServerPlayer player) {
        // With nothing held, remove returns null and only the grabbing flag is reset.
        GrabTarget target = HELD.remove(player.m_20148_());
        NoodleData.get(player.m_20148_()).grabbing = false;
        if (target != null && target.entityId() >= 0) {
            Set<UUID> grabbers = COOP_GRABBERS.get(target.entityId());
            if (grabbers != null) {
                grabbers.remove(player.m_20148_());
            }
        }
    }

    private static GrabTarget findTarget(ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        // 创造模式抓取距离 6 格，其他模式 5 格
        double reachDistance = player.m_7500_() ? 6.0 : 5.0;
        Vec3 look = player.m_20154_();
        // reach is the ray's end point: eye + look × reachDistance, e.g. 5 blocks ahead in
        // survival.
        Vec3 reach = eye.m_82549_(look.m_82490_(reachDistance));
        // AABB：玩家包围盒沿视线方向扩展后再向四周扩大1.25格，确保扫描范围包含可抓实体。
        AABB box = player.m_20191_().m_82369_(look.m_82490_(reachDistance)).m_82400_(1.25);

        Entity closest = null;
        double best = Double.MAX_VALUE;
        // 遍历包围盒中所有掉落物和存活实体，使用 AABB 射线检测找到最近目标。
        for (Entity entity : player.m_9236_().m_6249_(player, box, e -> e.m_6084_() || e instanceof ItemEntity)) {
            Optional<Vec3> hit = entity.m_20191_().m_82400_(0.25).m_82371_(eye, reach); // 实体AABB先扩大0.25格，使射线检测更宽容（更容易命中）。
            if (hit.isPresent()) {
                // Squared distances sort the same way as real ones, which avoids a square root; on
                // a tie the entity found first is kept.
                double dist = hit.get().m_82557_(eye); // 命中点到眼睛的距离平方，更近则更新最近实体。
                if (dist < best) {
                    best = dist;
                    closest = entity;
                }
            }
        }

        // Entities take priority, because the block ray-cast only runs when no entity box was hit.
        if (closest != null) {
            return GrabTarget.entity(closest.m_19879_());
        }

        // 没有命中实体时，通过方块射线检测抓取方块。
        BlockHitResult blockHit = player.m_9236_().m_45547_(new ClipContext(
            eye, reach, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player
        ));
        // Any other result type yields null, which toggleGrab reports with the "none" message.
        if (blockHit.m_6662_() == HitResult.Type.BLOCK) {
            return GrabTarget.block(blockHit.m_82425_());
        }

        return null;
    }

    /**
     * 服务端：每 tick 更新抓取状态。
     * 抓方块时把玩家拉向方块锚点；抓实体时：速度×0.35 + 朝手部的拉力 min(0.85, 距离×0.42) + 向上0.04。
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The phase check makes this run once per tick; the level flag check and the ServerPlayer
        // pattern below limit it to server players.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        GrabTarget target = HELD.get(player.m_20148_());
        if (target == null) {
            return;
        }

        if (target.isBlock()) {
            // Block grabs move the player toward the block, while entity grabs move the entity
            // toward the hand.
            holdFixedBlockAnchor(player, target);
            return;
        }

        Entity entity = target.resolveEntity(player);
        if (entity == null) { // 实体已消失（死亡/卸载），清理状态。
            HELD.remove(player.m_20148_());
            NoodleData.get(player.m_20148_()).grabbing = false;
            return;
        }

        Vec3 hand = handPosition(player);
        Vec3 toHand = hand.m_82546_(entity.m_20182_());
        double distance = toHand.m_82553_();
        // The pull is the direction to the hand × min(0.85, 0.42 × distance). At distance 1 it is
        // 0.42; from about 2.02 blocks on it is capped at 0.85. Below 0.05 there is no pull, which
        // avoids normalizing a near-zero vector.
        Vec3 pull = distance > 0.05 ? toHand.m_82541_().m_82490_(Math.min(0.85, distance * 0.42)) : Vec3.f_82478_;
        // Keeps 35% of the old velocity, then adds the pull and 0.04 of lift. Example: at rest 1
        // block below the hand, the new velocity is (0, 0.46, 0).
        entity.m_20256_(entity.m_20184_().m_82490_(0.35).m_82549_(pull).m_82520_(0.0, 0.04, 0.0));
        entity.f_19864_ = true; // 标记速度变化，同步到客户端。
    }

    /**
     * Hand point: 1.6 blocks along the look vector from the eye, then 0.55 down. Held entities are
     * pulled to it, and it is pulled toward block anchors.
     */
    private static Vec3 handPosition(ServerPlayer player) {
        return player.m_146892_()
            .m_82549_(player.m_20154_().m_82490_(1.6))
            .m_82520_(0.0, -0.55, 0.0);
    }

    private static void holdFixedBlockAnchor(ServerPlayer player, GrabTarget target) {
        // A grabbed block that has become air ends the grab at once.
        if (player.m_284548_().m_8055_(target.blockPos()).m_60795_()) {
            release(player);
            return;
        }

        Vec3 anchor = Vec3.m_82512_(target.blockPos()); // 方块中心坐标，作为玩家手部要贴住的固定点
        Vec3 hand = handPosition(player);
        Vec3 correction = anchor.m_82546_(hand); // 从玩家手部到锚点的修正向量
        double distance = correction.m_82553_();
        // Within 0.05 of the anchor no velocity is set and the player keeps their current motion;
        // the pose below is still written. Example without sneaking: at distance 2 the pull is
        // min(0.18, 0.28) = 0.18, at distance 1 it is 0.14.
        if (distance > 0.05) {
            double strength = player.m_6144_() ? 0.055 : 0.14; // Shift时0.055，非Shift时0.14（力更大）
            double cap = player.m_6144_() ? 0.09 : 0.18; // Shift时0.09，非Shift时0.18
            // 拉拽力 = 单位方向向量 * min(距离上限, 距离 * 弹簧常数)
            // 当距离很近时力很小，距离远时力受限于cap，避免瞬移式拉拽。
            Vec3 pull = correction.m_82541_().m_82490_(Math.min(cap, distance * strength));
            // 握持中玩家惯性 * 保留系数 + 弹簧拉拽力。
            // Shift时保留72%速度；非Shift时保留58%。
            Vec3 movement = player.m_20184_().m_82490_(player.m_6144_() ? 0.72 : 0.58).m_82549_(pull);
            // When sneaking, horizontal speed becomes 0.72 × 0.55 = 0.396 of the previous speed
            // plus 0.55 × pull. Vertical y = 0.1 turns into min(0.01, -0.055) = -0.055, so the
            // player always slides down at least 0.055.
            if (player.m_6144_()) {
                // 蹲下时水平速度进一步衰减到55%。
                // Y 轴减去0.09，且至少以0.055向下滑落。
                movement = new Vec3(movement.f_82479_ * 0.55, Math.min(movement.f_82480_ - 0.09, -0.055), movement.f_82481_ * 0.55);
            }
            player.m_20256_(movement);
            player.f_19864_ = true;
        }

        NoodleData.State state = NoodleData.get(player.m_20148_());
        // These fields are reassigned on every block-holding tick, including ticks where no
        // velocity was set.
        state.climbing = true;              // 抓着方块时视为正在攀爬
        state.leftArm = new Vec3(-0.45, 0.55, 0.35);   // 左臂水平张开、略微前倾
        state.rightArm = new Vec3(0.45, 0.55, 0.35);    // 右臂同上
    }

    /**
     * 翻越：在抓住的方块上方寻找落脚点，把玩家传送上去，并给少量向上和向前速度。
     * force 为 true 时只要求距离足够近。
     */
    private static void tryVaultOverWall(ServerPlayer player, GrabTarget target, boolean force) {
        // With no landing within five blocks above the grab, nothing happens and the grab remains.
        BlockPos landing = findWallTopLanding(player, target.blockPos());
        if (landing == null) {
            return;
        }
        double topY = landing.m_123342_();
        // 前置条件1：玩家眼睛高于落脚点至少0.15格
        boolean highEnough = player.m_20188_() >= topY + 0.15;
        // 前置条件2：玩家与方块中心距离<2.2格。
        boolean closeEnough = player.m_20182_().m_82554_(Vec3.m_82512_(target.blockPos())) < 2.2;
        // Non-forced calls need both height and distance; the only call here, from vaultHeldBlock,
        // is forced and needs distance alone.
        if (!force && (!highEnough || !closeEnough)) {
            return;
        }
        if (force && !closeEnough) {
            return;
        }

        // Releasing before the teleport stops the next tick from pulling the player back toward
        // the anchor.
        release(player);
        // 传送到落脚方块的水平中心、方块底面高度。
        player.m_6021_(landing.m_123341_() + 0.5, landing.m_123342_(), landing.m_123343_() + 0.5);
        // 传送后给向上+向前速度，模拟"翻越"动作。
        // 水平 factor 0.22 → 朝视线方向前冲；垂直 Y 分量加 0.18 的向上速度。
        player.m_20256_(player.m_20154_().m_82490_(0.22).m_82520_(0.0, 0.18, 0.0));
        player.f_19864_ = true;
        player.m_213846_(ChineseText.forPlayer(player,
            "fennelix.grab.vault"));
    }

    private static BlockPos findWallTopLanding(ServerPlayer player, BlockPos grabbed) {
        // Example: for a wall at y 64 with 64 and 65 solid and 66 and 67 air, i=0 fails because 65
        // is not air, and i=1 returns feet at y 66. Feet and head can reach up to 7 above the
        // grab.
        for (int i = 0; i <= 5; i++) { // 起始i=0（被抓的那个方块），向上到+5。
            BlockPos solid = grabbed.m_6630_(i);
            // Air gaps are skipped, so a ledge above an opening can still be found.
            if (player.m_284548_().m_8055_(solid).m_60795_()) { // 空气方块跳过
                continue;
            }
            BlockPos feet = solid.m_7494_();    // 非空气方块上方一格作为脚部位置。
            BlockPos head = feet.m_7494_();
            if (player.m_284548_().m_8055_(feet).m_60795_() && player.m_284548_().m_8055_(head).m_60795_()) { // 脚部和头部都必须是空气。
                return feet;
            }
        }
        return null;
    }

    /** 攻击实体时投掷当前持有物。让玩家的攻击动作等同于投掷。 */
    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        // Only server-side attacks reach throwHeld, which returns at once when nothing is held.
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }
        if (event.getEntity() instanceof ServerPlayer player) {
            throwHeld(player);
        }
    }
}
