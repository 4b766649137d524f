/*
 * A short-lived moving body entity that carries an owner name and a player flag. The owner name
 * and flag live in synced entity data registered for this class, while the owner UUID and tick
 * counter are plain fields. After construction, setup overwrites the synced defaults and sets the
 * starting velocity. Each tick changes that velocity and counts age until the entity is discarded,
 * and NBT load and save carry all four values across reloads.
 */
package com.fennelix.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class RagdollEntity extends Entity {
    /**
     * Both accessors are registered against this class, so their defaults must be defined in
     * m_8097_ before any get or set.
     */
    private static final EntityDataAccessor<String> OWNER_NAME = SynchedEntityData.m_135353_(RagdollEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Boolean> PLAYER_RAGDOLL = SynchedEntityData.m_135353_(RagdollEntity.class, EntityDataSerializers.f_135035_);
    /**
     * May stay null; a null owner writes no Owner tag, and loading a tag without one restores
     * null.
     */
    private UUID ownerUuid;
    /**
     * Saved to NBT, so a reloaded ragdoll keeps its age instead of restarting the 600-tick limit.
     */
    private int lifeTicks;

    public RagdollEntity(EntityType<? extends RagdollEntity> type, Level level) {
        super(type, level);
        this.f_19850_ = true;
    }

    @Override
    protected void m_8097_() {
        // An empty name and false hold until setup or an NBT load replaces them.
        this.f_19804_.m_135372_(OWNER_NAME, "");
        this.f_19804_.m_135372_(PLAYER_RAGDOLL, false);
    }

    /**
     * The UUID is not checked for null; a null value only means the Owner tag is skipped on save.
     */
    public void setup(String ownerName, UUID ownerUuid, boolean playerRagdoll, Vec3 velocity) {
        this.f_19804_.m_135381_(OWNER_NAME, ownerName);
        this.f_19804_.m_135381_(PLAYER_RAGDOLL, playerRagdoll);
        this.ownerUuid = ownerUuid;
        this.m_20256_(velocity);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.lifeTicks++;
        // Apply gravity, then move
        Vec3 movement = this.m_20184_().m_82520_(0.0D, -0.045D, 0.0D);
        this.m_6478_(MoverType.SELF, movement);
        if (this.m_20096_()) {
            // Ground friction and a small bounce
            movement = new Vec3(movement.f_82479_ * 0.72D, Math.abs(movement.f_82480_) * 0.08D, movement.f_82481_ * 0.72D);
        }
        // The 0.98 scaling applies on every tick, on the ground or not, so horizontal speed decays
        // even without contact.
        this.m_20256_(movement.m_82490_(0.98D));
        // Because the test is > 600, removal happens on tick 601. The check is skipped when
        // f_46443_ is true, so only that side removes the entity.
        if (!this.m_9236_().f_46443_ && this.lifeTicks > 600) {
            this.m_146870_();
        }
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
        // The same f_46443_ flag that gates removal is passed to m_19078_, so both sides return a
        // result that matches.
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // The has-check keeps a missing Owner tag from yielding a stale or invalid UUID.
        this.ownerUuid = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        this.lifeTicks = tag.m_128451_("LifeTicks");
        this.f_19804_.m_135381_(OWNER_NAME, tag.m_128461_("OwnerName"));
        this.f_19804_.m_135381_(PLAYER_RAGDOLL, tag.m_128471_("PlayerRagdoll"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Mirrors the has-check in m_7378_, so a null owner round-trips as null.
        if (ownerUuid != null) {
            tag.m_128362_("Owner", ownerUuid);
        }
        tag.m_128405_("LifeTicks", lifeTicks);
        tag.m_128359_("OwnerName", this.f_19804_.m_135370_(OWNER_NAME));
        tag.m_128379_("PlayerRagdoll", this.f_19804_.m_135370_(PLAYER_RAGDOLL));
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // The Forge spawning packet lets the client build this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public String ownerName() {
        return this.f_19804_.m_135370_(OWNER_NAME);
    }
}
