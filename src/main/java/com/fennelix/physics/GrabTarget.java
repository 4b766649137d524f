/*
 * Describes what a player holds: an entity by id, or a block by position. The factories keep the
 * two forms apart, using -1 and null for the unused half.
 */
package com.fennelix.physics;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public record GrabTarget(
    int entityId,       // 被抓实体id，设置为-1表示目标是方块而非实体。
    BlockPos blockPos   // 被抓方块的坐标，实体抓取时为null。blockPos!=null即判断是方块抓取
) {
    /** 创建一个不可变的实体抓取目标，blockPos为null。 */
    public static GrabTarget entity(int entityId) {
        return new GrabTarget(entityId, null);
    }

    /** 创建一个不可变的方块抓取目标，entityId设置为-1表示无效。 */
    public static GrabTarget block(BlockPos pos) {
        return new GrabTarget(-1, pos);
    }

    /**
     * 解析为 Entity 实例。
     * 如果 entityId < 0（方块抓取），返回 null。
     * 使用 player.m_284548_().m_6815_() 从服务器世界通过 ID 获取实体引用。
     */
    public Entity resolveEntity(ServerPlayer player) {
        if (entityId < 0) return null;
        // Returns null when the id no longer names an entity in the player's level; GrabManager
        // treats that as the grab having ended.
        return player.m_284548_().m_6815_(entityId);
    }
    // 判断目标是方块还是实体
    public boolean isBlock() {
        // Tests blockPos rather than entityId; the factories keep the two tests in agreement.
        return blockPos != null;
    }
}
