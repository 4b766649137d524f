/*
 * Tests /noodle map, /noodle random and the remote's map list: the blocks and entities a map
 * builds around the player, case-insensitive ids, and the reply and return value for an unknown
 * name.
 */
package com.fennelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.properties.AttachFace;

import org.junit.jupiter.api.Test;

class MapTest extends GameTest {
    @Test
    void namedMapIsBuiltAboveThePlayerWithReturnButton() {
        assertEquals(List.of("[chat] Loaded map: Sky Tower"), run("/noodle map SkyTower"));
        // A cobblestone column at x = 2 from y = 7 to 30, with ladders at x = 3 where y % 4 == 2,
        // that is y = 10, 14 and so on up to 30, each facing east.
        for (int y = 7; y <= 30; y++) {
            assertEquals("cobblestone", block(2, y, 0));
            assertEquals(y % 4 == 2 ? "ladder" : "air", block(3, y, 0));
        }
        assertEquals(Direction.EAST, game.f_91073_.m_8055_(new BlockPos(3, 10, 0)).properties().get(LadderBlock.f_54337_));
        assertEquals("gold_block", block(2, 31, 0));
        assertEquals("smooth_stone", block(10, 6, 0));
        assertEquals("oak_planks", block(0, 7, -10));
        // The return button rests on the floor face, on top of the planks below it, with false for
        // its other property.
        assertEquals(Map.of(ButtonBlock.f_53179_, AttachFace.FLOOR, ButtonBlock.f_51045_, false),
                game.f_91073_.m_8055_(new BlockPos(0, 8, -10)).properties());
        assertEquals("stone_button", block(0, 8, -10));
        // Loading lifts the player to y = 8.
        assertEquals(8.0, player().m_20186_());
        // The player lands on the platform beside the tower, not inside it.
        run("tick 10");
        assertEquals(7.0, player().m_20186_());
        assertTrue(player().m_20096_());
    }

    @Test
    void mapIdsMatchInAnyCaseAndClearTheBoxFirst() {
        run("/noodle map skytower");
        assertEquals("cobblestone", block(2, 20, 0));
        // From y = 8 the next map's box starts at y = 10 and wipes the tower above it.
        assertEquals(List.of("[chat] Loaded map: Co-op Chamber"), run("/noodle map COOPCHAMBER"));
        assertEquals("air", block(2, 20, 0));
        assertEquals("cobblestone", block(2, 9, 0));
        assertEquals("smooth_quartz", block(14, 15, 3));
        assertEquals("AI假人", entity("minecraft:armor_stand").m_7755_().getString());
    }

    @Test
    void unknownMapIsReportedAndReturnsZero() throws Exception {
        // Executed directly so that the command's return value, which run drops, can be checked.
        CommandSourceStack source = new CommandSourceStack(player(), 0, game.server);
        assertEquals(0, game.server.dispatcher.execute("noodle map Nowhere", source));
        assertEquals(List.of("[chat] Map not found: Nowhere"), game.take());
        // An unknown map leaves the player where it was.
        assertEquals(0.0, player().m_20186_());
    }

    @Test
    void randomMapLoadsOneOfTheFive() {
        String loadedMap = run("/noodle random").get(0);
        assertTrue(List.of("Noodle Playground", "Sky Tower", "Lava Parkour", "Crane City", "Co-op Chamber")
                .contains(loadedMap.substring("[chat] Loaded map: ".length())), loadedMap);
        // Whichever map is picked, planks must be at (0, 7, -10), so each of the five maps has
        // them.
        assertEquals("oak_planks", block(0, 7, -10));
    }

    @Test
    void remoteListsEveryMapWithItsClick() {
        run("/noodle off", "give fennelix:noodle_remote");
        // The mode is off so that use reaches the remote; the list fixes the maps' order, colours,
        // player counts and click commands.
        assertEquals(List.of(
                "[chat] Noodle Playground (icon: white, recommended players: 1, id: NoodlePlayground) [click: /noodle map NoodlePlayground]",
                "[chat] Sky Tower (icon: light_blue, recommended players: 1, id: SkyTower) [click: /noodle map SkyTower]",
                "[chat] Lava Parkour (icon: red, recommended players: 1, id: LavaParkour) [click: /noodle map LavaParkour]",
                "[chat] Crane City (icon: yellow, recommended players: 2, id: CraneCity) [click: /noodle map CraneCity]",
                "[chat] Co-op Chamber (icon: green, recommended players: 2, id: CoopChamber) [click: /noodle map CoopChamber]"),
                run("use"));
    }
}
