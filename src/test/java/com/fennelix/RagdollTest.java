/*
 * Tests the ragdoll left where a player dies: its starting state, its drawing and removal by a
 * click, its fall, slide and bounce, saving across a reload, and despawning.
 */
package com.fennelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fennelix.entity.RagdollEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class RagdollTest extends GameTest {
    private RagdollEntity ragdoll() {
        return (RagdollEntity) entity("fennelix:ragdoll");
    }

    @Test
    void deathLeavesARagdollThatIsDrawnAndRemovedByARightClick() {
        run("/noodle off", "walk 5");
        Vec3 at = player().m_20182_();
        Vec3 velocity = player().m_20184_();
        run("die");
        RagdollEntity ragdoll = ragdoll();
        assertEquals("Player", ragdoll.ownerName());
        assertEquals("[Player, true]", ragdoll.f_19804_.toString());
        // It starts at the player's last position and with the player's last m_20184_.
        assertVec(at, ragdoll.m_20182_());
        assertVec(velocity, ragdoll.m_20184_());
        assertEquals(player().m_20148_(), ragdoll.save().m_128342_("Owner"));
        assertTrue(run("status").contains(
                "  drawn: [minecraft:white_wool ground at scale [1.4, 1.4, 1.4]], texture fennelix:textures/entity/noodle_placeholder.png"));
        // Looking down at it and using removes it.
        run("look 0 60", "use");
        assertNull(ragdoll());
    }

    @Test
    void ragdollFallsThenSlidesAndBouncesOnTheGround() throws Exception {
        run("/noodle map CoopChamber", "die", "tick");
        // A first tick in the air from y = 8 in CoopChamber: the y speed becomes -0.045, the
        // ragdoll moves by it, then the stored speed is scaled by 0.98.
        assertEquals(8 - 0.045, ragdoll().m_20186_(), 1.0E-9);
        assertEquals(-0.045 * 0.98, ragdoll().m_20184_().f_82480_, 1.0E-9);

        start("en_us");
        run("/noodle off", "walk 5", "die");
        Vec3 before = ragdoll().m_20184_();
        run("tick");
        Vec3 after = ragdoll().m_20184_();
        // On the ground one tick scales the horizontal speed by 0.72 and 0.98, and the y speed
        // becomes |old y − 0.045| × 0.08 × 0.98, a small upward bounce.
        assertEquals(before.m_165924_() * 0.72 * 0.98, after.m_165924_(), 1.0E-9);
        assertEquals(Math.abs(before.f_82480_ - 0.045) * 0.08 * 0.98, after.f_82480_, 1.0E-9);
    }

    @Test
    void saveAndLoadKeepOwnerTicksNameAndFlagUntilDespawnAfter600Ticks() {
        // The reload between the two 300-tick halves must keep LifeTicks, which reaches 600 and
        // despawns the ragdoll one tick later.
        run("die", "tick 300", "reload", "tick 300");
        CompoundTag saved = ragdoll().save();
        assertEquals(player().m_20148_(), saved.m_128342_("Owner"));
        assertEquals(600, saved.m_128451_("LifeTicks"));
        assertEquals("Player", saved.m_128461_("OwnerName"));
        assertTrue(saved.m_128471_("PlayerRagdoll"));
        run("tick");
        assertNull(ragdoll());
    }

    @Test
    void ragdollWithoutOwnerStaysWithoutOneAcrossReload() {
        CompoundTag tag = new CompoundTag();
        tag.put("id", "fennelix:ragdoll");
        tag.put("Pos", new Vec3(3.5, 0, 3.5));
        tag.put("Motion", Vec3.f_82478_);
        tag.m_128405_("LifeTicks", 5);
        tag.m_128359_("OwnerName", "Old");
        // Spawns a ragdoll from a tag with no Owner, 5 life ticks and an owner name, then checks
        // that it survives a reload unchanged.
        game.f_91073_.m_7967_(Entity.load(tag, game.f_91073_));
        run("reload");
        CompoundTag saved = ragdoll().save();
        assertFalse(saved.containsKey("Owner"));
        assertEquals(5, saved.m_128451_("LifeTicks"));
        assertEquals("[Old, false]", ragdoll().f_19804_.toString());
        assertNotNull(ragdoll());
    }
}
