/*
 * Base for the game tests: before each one it builds a new Minecraft client in English, keeps its
 * loading log in loaded, and offers helpers that drive the player and read entities and blocks
 * from the client's level.
 */
package com.fennelix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the game as the start command does, with the player logged in, and acts as the player.
 */
abstract class GameTest {
    protected Minecraft game;
    protected List<String> loaded;

    @BeforeEach
    void start() throws Exception {
        game = start("en_us");
    }

    /**
     * Tests call this again to restart in another language; game and loaded are replaced, and
     * loaded then holds only the new load's lines.
     */
    protected Minecraft start(String language) throws Exception {
        game = new Minecraft(FenneLix.class.getName(), language);
        loaded = game.take();
        return game;
    }

    protected List<String> run(String... actions) {
        // Each game.run returns only the lines of its own action, so they are joined here in
        // action order.
        List<String> shown = new ArrayList<>();
        for (String action : actions) {
            shown.addAll(game.run(action));
        }
        return shown;
    }

    protected ServerPlayer player() {
        return game.f_91074_;
    }

    protected Entity entity(String type) {
        return game.f_91073_.entities.stream().filter(e -> e.getType().toString().equals(type)).findFirst().orElse(null);
    }

    protected String block(int x, int y, int z) {
        return game.f_91073_.m_8055_(new BlockPos(x, y, z)).block().toString();
    }

    protected static void assertVec(Vec3 expected, Vec3 actual) {
        assertEquals(0, expected.m_82554_(actual), 1.0E-9, expected + " != " + actual);
    }

    protected static void pause() throws InterruptedException {
        // Outlasts the client's 140 ms click cooldown.
        Thread.sleep(160);
    }
}
