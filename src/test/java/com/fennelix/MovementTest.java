/*
 * Tests how noodle mode changes the player's movement: attribute values, extra air drag, the pose
 * sent to clients, wall climbing, and the respawn pad after a death.
 */
package com.fennelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fennelix.client.ClientNoodleAnimations;
import com.fennelix.physics.NoodleData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

class MovementTest extends GameTest {
    private NoodleData.State state() {
        return NoodleData.get(player().m_20148_());
    }

    @Test
    void noodleMovementSetsAttributesAirDragAndSendsThePose() {
        run("/noodle on", "/noodle map SkyTower", "tick 2");
        // Noodle mode sets f_22278_ to 0 and f_22279_ to 0.085; turning it off puts f_22279_ back
        // to 0.1.
        assertEquals(0.0, player().m_21051_(Attributes.f_22278_).value);
        assertEquals(0.085, player().m_21051_(Attributes.f_22279_).value);
        ClientNoodleAnimations.Pose pose = ClientNoodleAnimations.get(player().m_19879_());
        assertNotNull(pose);
        assertVec(state().bodyLean, pose.bodyLean());
        // Still falling onto the platform, where the game's drag in the air is 0.91.
        run("look 90 0", "walk 2");
        double speed = player().m_20184_().f_82479_;
        run("tick");
        assertFalse(player().m_20096_());
        // So noodle mode multiplies the x speed by a further 0.985 on each air tick.
        assertEquals(speed * 0.91 * 0.985, player().m_20184_().f_82479_, 1.0E-9);
        run("/noodle off");
        assertEquals(0.1, player().m_21051_(Attributes.f_22279_).value);
    }

    @Test
    void poseGoesToClientsOnEverySecondTickOnly() {
        run("/noodle on", "tick 2");
        ClientNoodleAnimations.Pose even = ClientNoodleAnimations.get(player().m_19879_());
        run("tick");
        // An odd tick must leave the same Pose object in place; the next even tick replaces it.
        assertSame(even, ClientNoodleAnimations.get(player().m_19879_()));
        run("tick");
        assertNotSame(even, ClientNoodleAnimations.get(player().m_19879_()));
    }

    @Test
    void climbingNeedsTheWallWalkingInputAndNoGround() {
        // Lifted near the tower, the player walks into it before landing.
        run("/noodle on", "look -90 0", "walk 3", "/noodle map SkyTower", "walk 4");
        assertTrue(state().climbing);
        // Climbing holds the y speed at exactly -0.05.
        assertEquals(-0.05, player().m_20184_().f_82480_, 1.0E-9);
        assertTrue(player().f_19864_);
        run("tick");
        assertFalse(player().m_20096_());
        // With no walking input, climbing ends on the next tick even though the player is still
        // airborne.
        assertFalse(state().climbing);
        run("walk 20");
        // Touching the wall while on the ground does not count as climbing.
        assertTrue(player().m_20096_() && player().f_19862_);
        assertFalse(state().climbing);
    }

    @Test
    void respawnKeepsNoodleModeAndPutsTheSlimePadBack() {
        // The pad is taken at (0, 7, 0) on the chamber floor; the second map load puts quartz back
        // at (0, 6, 0), so the next death can be seen restoring the slime.
        run("/noodle map CoopChamber", "tick 20", "/noodle on", "die", "/noodle map CoopChamber");
        assertEquals("quartz_block", block(0, 6, 0));
        ServerPlayer before = player();
        run("die");
        assertNotSame(before, player());
        assertTrue(NoodleData.isEnabled(player().m_20148_()));
        assertEquals(new BlockPos(0, 7, 0), state().respawnPad);
        assertEquals("slime_block", block(0, 6, 0));
    }
}
