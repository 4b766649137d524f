/*
 * Tests grabbing with the use click and throwing with attack in noodle mode, switching and
 * releasing targets, vaulting, and the pull on held things. Most tests load CoopChamber and grab
 * its armor stand through chamber(). The grab state is read straight from NoodleData, and pause()
 * sits between clicks that must each count.
 */
package com.fennelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fennelix.entity.RagdollEntity;
import com.fennelix.physics.NoodleData;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class GrabTest extends GameTest {
    private Entity stand;

    /**
     * Loads CoopChamber in noodle mode, lets it settle for 20 ticks and turns to yaw -45, pitch
     * 12, where use reaches the armor stand.
     */
    private void chamber() {
        run("/noodle on", "/noodle map CoopChamber", "tick 20", "look -45 12");
        stand = entity("minecraft:armor_stand");
    }

    private boolean grabbing() {
        return NoodleData.get(player().m_20148_()).grabbing;
    }

    /**
     * Hold point the pull aims at: 1.6 along m_20154_ from m_146892_, then 0.55 lower.
     */
    private Vec3 hand() {
        return player().m_146892_().m_82549_(player().m_20154_().m_82490_(1.6)).m_82520_(0, -0.55, 0);
    }

    @Test
    void grabPullsTheEntityToTheHandAndThrowSendsItAlongTheLook() {
        chamber();
        assertEquals(List.of("[chat] Grabbed the entity"), run("use"));
        assertTrue(grabbing());
        run("tick 5");
        assertTrue(stand.m_20182_().m_82554_(hand()) < 0.5, stand.m_20182_() + " far from " + hand());
        assertEquals(List.of("[chat] Thrown!"), run("attack"));
        // The throw's m_20184_ must be the look vector times 1.55, plus 0.42 upward.
        assertVec(player().m_20154_().m_82490_(1.55).m_82520_(0, 0.42, 0), stand.m_20184_());
        assertFalse(grabbing());
    }

    @Test
    void attackingAnEntityThrowsWhatIsHeldAndItsDeathLeavesARagdoll() throws Exception {
        chamber();
        // With the mode off the attack reaches the stand itself; it is still thrown, and its death
        // leaves a ragdoll whose data ends in false, unlike a player's.
        run("use", "/noodle off");
        pause();
        assertEquals(List.of("[chat] Thrown!"), run("attack"));
        RagdollEntity ragdoll = (RagdollEntity) entity("fennelix:ragdoll");
        assertEquals("AI假人", ragdoll.ownerName());
        assertEquals("[AI假人, false]", ragdoll.f_19804_.toString());
    }

    @Test
    void withoutNoodleModeClicksDoTheVanillaUse() throws Exception {
        run("/noodle on", "/noodle map NoodlePlayground", "tick 20", "give fennelix:noodle_remote", "look 180 12");
        assertEquals(List.of("[chat] Grabbed the block"), run("use"));
        run("/noodle off");
        pause();
        // Outside noodle mode the use reaches the held remote, whose map list is five chat lines.
        assertEquals(5, run("use").size());
    }

    @Test
    void cooldownBlocksASecondGrabButNotAThrow() {
        chamber();
        // Without a pause the second use is dropped instead of releasing, yet the attack right
        // after it still throws.
        assertEquals(List.of("[chat] Grabbed the entity"), run("use", "use"));
        assertTrue(grabbing());
        assertEquals(List.of("[chat] Thrown!"), run("attack"));
    }

    @Test
    void pressingAgainSwitchesToAnotherTargetOrReleasesTheSameOne() throws Exception {
        chamber();
        assertEquals(List.of("[chat] Grabbed the entity"), run("use"));
        pause();
        // Looking straight down switches the hold to a block; pressing on the thing already held
        // releases it.
        assertEquals(List.of("[chat] Switched to a block"), run("look -45 90", "use"));
        pause();
        assertEquals(List.of("[chat] Switched to an entity"), run("look -45 12", "use"));
        pause();
        assertEquals(List.of("[chat] Released"), run("use"));
        assertFalse(grabbing());
        pause();
        assertEquals(List.of("[chat] Nothing to grab"), run("look 0 -90", "use"));
    }

    @Test
    void entitiesComeBeforeANearerBlockAndTheHoldEndsWhenTheEntityIsGone() throws Exception {
        run("/noodle on", "/noodle map SkyTower", "tick 10", "look -45 0", "walk 20", "tick 10", "look 180 0", "walk 13", "tick 10",
                "die", "/noodle map SkyTower", "look -73 30");
        // The tower's cobblestone is nearer along the look, yet the player's ragdoll behind it is grabbed.
        assertEquals(List.of("[chat] Grabbed the entity"), run("use"));
        run("/noodle off");
        pause();
        // A use with the mode off removes the ragdoll, as in RagdollTest, and one tick later the
        // hold has ended with it.
        run("use", "tick");
        assertFalse(grabbing());
        assertEquals(null, entity("fennelix:ragdoll"));
    }

    @Test
    void heldBlockPullsThePlayerAndTheHoldEndsWhenItTurnsToAir() {
        run("/noodle on", "/noodle map SkyTower", "tick 10", "look -90 -50");
        assertEquals(List.of("[chat] Grabbed the block"), run("use"));
        // Direction from the hold point to the centre of block (2, 10, 0), taken before the tick
        // moves the player.
        Vec3 toAnchor = new Vec3(2.5, 10.5, 0.5).m_82546_(hand());
        run("tick");
        NoodleData.State state = NoodleData.get(player().m_20148_());
        assertTrue(state.climbing);
        assertVec(new Vec3(-0.45, 0.55, 0.35), state.leftArm);
        // The new m_20184_, as a unit vector, must lie within 0.5 of that direction.
        assertTrue(player().m_20184_().m_82541_().m_82546_(toAnchor.m_82541_()).m_82553_() < 0.5);
        run("sneak on", "tick");
        // Sneaking while holding must give a y speed of -0.055 or lower.
        assertTrue(player().m_20184_().f_82480_ <= -0.055);
        // The next map's box starts two above the feet and wipes the held block.
        run("sneak off", "/noodle map SkyTower", "tick");
        assertFalse(grabbing());
    }

    @Test
    void vaultNeedsAHeldBlockWithin2Point2() throws Exception {
        // The block first held from the platform is too far, so key v leaves the player where it
        // stands.
        run("/noodle on", "/noodle map NoodlePlayground", "tick 20", "look 180 12", "use", "key v");
        assertEquals(new Vec3(0.5, 7, 0.5).toString(), player().m_20182_().toString());
        pause();
        // After this use, a 40-tick walk and a look down at pitch 60 bring a block within reach to
        // hold.
        run("use", "look 180 0", "walk 40", "look 180 60");
        pause();
        assertEquals(List.of("[chat] Grabbed the block"), run("use"));
        assertEquals(List.of("[chat] Vaulted over the wall"), run("key v"));
        assertVec(new Vec3(0.5, 8, -3.5), player().m_20182_());
        assertVec(player().m_20154_().m_82490_(0.22).m_82520_(0, 0.18, 0), player().m_20184_());
        assertFalse(grabbing());
    }

    @Test
    void vaultIsRefusedWithAnEntityHeld() {
        chamber();
        run("use", "key v");
        assertTrue(grabbing());
        assertVec(new Vec3(0.5, 7, 0.5), player().m_20182_());
    }

    @Test
    void pullTowardTheHandIsCappedAt0Point85() {
        chamber();
        run("use", "look 135 0");
        Vec3 before = stand.m_20182_();
        Vec3 oldVelocity = stand.m_20184_();
        run("tick");
        // Models one tick as new position = old + 0.35 × old m_20184_ − 0.04 in y + pull; the pull
        // recovered this way must be exactly 0.85 long.
        Vec3 pull = stand.m_20182_().m_82546_(before).m_82546_(oldVelocity.m_82490_(0.35)).m_82520_(0, -0.04, 0);
        assertEquals(0.85, pull.m_82553_(), 1.0E-9);
    }

    @Test
    void grabRequestIsIgnoredOutsideNoodleModeOnTheServer() {
        chamber();
        // Clears only the server's flag; the client's grab request must then be ignored, with no
        // chat line.
        NoodleData.set(player().m_20148_(), false);
        assertEquals(List.of(), run("use"));
        assertFalse(grabbing());
    }
}
