/*
 * Applies per-tick movement changes to server-side players enabled in NoodleData, then runs the
 * soft-body simulation and sends an animation packet to tracking clients every other tick. Each
 * step reads and writes the same NoodleData.State for that player. When a player respawns after
 * death, the clone handler carries the enabled flag and respawn pad over to the new player.
 */
package com.fennelix.physics;

import com.fennelix.network.ModNetwork;
import com.fennelix.network.NoodleAnimationPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PlayerPhysicsController {
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick after vanilla movement, and only on the server side, so client copies
        // get only the changes that are marked to be sent to them.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        // Client-side ticks, non-server players and players not enabled skip every change below.
        if (!(event.player instanceof ServerPlayer player) || !NoodleData.isEnabled(player.m_20148_())) return;
        NoodleData.State state = NoodleData.get(player.m_20148_());
        // Order matters: damping and climbing set velocity and arm poses before the simulation
        // step and the packet use this tick's state.
        applySoftBodyMovement(player, state);
        applyClimbing(player, state);
        MiniSoftPhysicsEngine.simulatePlayer(player, state);
        // Only even tick counts send, which halves traffic: ticks 10 and 12 send, tick 11 does
        // not.
        if (player.f_19797_ % 2 == 0) {
            ModNetwork.sendToTracking(player, new NoodleAnimationPacket(player.m_19879_(), state));
        }
    }

    private void applySoftBodyMovement(ServerPlayer player, NoodleData.State state) {
        player.m_21051_(Attributes.f_22278_).m_22100_(0.0);
        player.m_21051_(Attributes.f_22279_).m_22100_(0.085);
        Vec3 motion = player.m_20184_();
        if (!player.m_20096_()) {
            // Only while airborne, horizontal speed keeps 98.5% each tick, so 0.2 becomes 0.197;
            // vertical speed is unchanged.
            player.m_20334_(motion.f_82479_ * 0.985, motion.f_82480_, motion.f_82481_ * 0.985);
        }
    }

    private void applyClimbing(ServerPlayer player, NoodleData.State state) {
        boolean touchingWall = player.f_19862_;
        boolean wantsClimb = player.f_20902_ > 0.0F || player.f_20900_ != 0.0F;
        // This is recomputed every tick, so climbing ends as soon as wall contact, forward or
        // sideways input, or being airborne stops.
        state.climbing = touchingWall && wantsClimb && !player.m_20096_();
        if (state.climbing) {
            Vec3 motion = player.m_20184_();
            // Horizontal speed drops to a quarter, and vertical speed gains 0.035 but never goes
            // below -0.05: falling at -0.3 becomes -0.05, and rising at 0.1 becomes 0.135.
            player.m_20334_(motion.f_82479_ * 0.25, Math.max(-0.05, motion.f_82480_ + 0.035), motion.f_82481_ * 0.25);
            player.f_19864_ = true;
            state.leftArm = new Vec3(-0.55, 0.35, 0.35);
            state.rightArm = new Vec3(0.55, 0.35, 0.35);
        }
    }

    @SubscribeEvent
    public void onClone(PlayerEvent.Clone event) {
        // Only a respawn after death copies state; other clones keep the new state as fetched.
        if (!event.isWasDeath()) return;
        NoodleData.State oldState = NoodleData.get(event.getOriginal().m_20148_());
        NoodleData.State newState = NoodleData.get(event.getEntity().m_20148_());
        newState.enabled = oldState.enabled;
        newState.respawnPad = oldState.respawnPad;
        // When a pad is stored, a block is placed one below the pad position in the new player's
        // level.
        if (newState.respawnPad != null && event.getEntity() instanceof ServerPlayer player) {
            player.m_284548_().m_46597_(newState.respawnPad.m_7495_(), Blocks.f_50374_.m_49966_());
        }
    }
}
