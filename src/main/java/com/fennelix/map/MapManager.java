/*
 * Builds one of five fixed block maps around the calling player and lists them as clickable chat
 * lines. A name lookup or a random pick leads to buildMap. buildMap clears a box, dispatches on
 * the lowercased id to one builder, and then adds a return button. The builders share the
 * platform, wall, gold and clearBox helpers. Login and server-tick handlers are instance methods,
 * while every map operation is static.
 */
package com.fennelix.map;

import com.fennelix.util.ChineseText;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MapManager {
    /**
     * Ids, after lowercasing, must match the switch cases in buildMap. NoodlePlayground has no
     * case and builds through the default branch.
     */
    private static final List<MapDefinition> MAPS = List.of(
            new MapDefinition("NoodlePlayground", "fennelix.map.noodle_playground", DyeColor.WHITE, 1, "浮空岛屿训练场"),
            new MapDefinition("SkyTower", "fennelix.map.sky_tower", DyeColor.LIGHT_BLUE, 1, "高塔攀爬与落石"),
            new MapDefinition("LavaParkour", "fennelix.map.lava_parkour", DyeColor.RED, 1, "岩浆湖跑酷"),
            new MapDefinition("CraneCity", "fennelix.map.crane_city", DyeColor.YELLOW, 2, "废墟起重机与铁球"),
            new MapDefinition("CoopChamber", "fennelix.map.coop_chamber", DyeColor.GREEN, 2, "双人合作密室")
    );
    private static final Random RANDOM = new Random();
    /**
     * Instance state updated only by onServerTick; it cycles through 0 to 199.
     */
    private int skyTowerTimer;

    /**
     * Returns 0 for an unknown id and Command.SINGLE_SUCCESS after a build. Matching ignores case,
     * so "skytower" finds SkyTower.
     */
    public static int loadNamed(CommandSourceStack source, String id) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        MapDefinition map = MAPS.stream().filter(m -> m.id().equalsIgnoreCase(id)).findFirst().orElse(null);
        // For an unknown id, only a message echoing the id is sent, and no blocks are touched.
        if (map == null) {
            player.m_213846_(ChineseText.forPlayer(player, "fennelix.map.not_found", id));
            return 0;
        }
        // Build the map a few blocks above the player and lift the player onto it
        buildMap(player.m_284548_(), player.m_20183_().m_7918_(0, 6, 0), map);
        // The offset of 8 is two more than the +6 origin used for the build, so the player ends
        // above the platform layer.
        player.m_6021_(player.m_20185_(), player.m_20186_() + 8.0D, player.m_20189_());
        player.m_213846_(ChineseText.forPlayer(player, "fennelix.map.loaded", Component.m_237115_(map.displayKey())));
        return Command.SINGLE_SUCCESS;
    }

    public static int loadRandom(CommandSourceStack source) throws CommandSyntaxException {
        // nextInt(5) yields 0 to 4, so each map is equally likely. Delegating reuses the lookup,
        // the build and the messages.
        MapDefinition map = MAPS.get(RANDOM.nextInt(MAPS.size()));
        return loadNamed(source, map.id());
    }

    public static void sendMapList(ServerPlayer player) {
        for (MapDefinition map : MAPS) {
            // Each line's click runs "/noodle map " plus the exact id, so clicking uses the same
            // id text that loadNamed matches.
            Component line = ChineseText.forPlayer(player, "fennelix.gui.map_line", Component.m_237115_(map.displayKey()), map.iconColor().m_41065_(), map.recommendedPlayers(), map.id())
                    .m_6881_()
                    .m_130938_(style -> style.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/noodle map " + map.id())));
            player.m_213846_(line);
        }
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer entities get the prompt; any other entity in the event is ignored.
        if (event.getEntity() instanceof ServerPlayer player) {
            player.m_213846_(ChineseText.forPlayer(player, "fennelix.maps.prompt")
                    .m_6881_()
                    .m_130938_(style -> style.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/noodle random"))));
        }
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Counting only in the END phase advances the timer once per server tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        this.skyTowerTimer++;
        // Using >= 200 resets on the 200th increment, giving a 200-tick period.
        if (skyTowerTimer >= 200) {
            skyTowerTimer = 0;
        }
    }

    private static void buildMap(ServerLevel level, BlockPos origin, MapDefinition map) {
        // Clearing first removes any previous map's blocks. The box spans 49 by 37 by 49 blocks
        // (88,837 writes) and reaches 4 below the origin, which covers LavaParkour's layer at y-1.
        clearBox(level, origin.m_7918_(-24, -4, -24), origin.m_7918_(24, 32, 24));
        // Locale.ROOT keeps the lowercasing independent of the server's default locale, so the ids
        // still match the case labels.
        switch (map.id().toLowerCase(Locale.ROOT)) {
            case "skytower" -> buildSkyTower(level, origin);
            case "lavaparkour" -> buildLavaParkour(level, origin);
            case "cranecity" -> buildCraneCity(level, origin);
            case "coopchamber" -> buildCoopChamber(level, origin);
            default -> buildPlayground(level, origin);
        }
        // The button is placed after the builder, so its two blocks overwrite whatever a builder
        // put at (0,1,-10) and the block above it.
        addReturnButton(level, origin.m_7918_(0, 1, -10));
    }

    private static void buildPlayground(ServerLevel level, BlockPos origin) {
        platform(level, origin, 18, Blocks.f_50440_.m_49966_());
        gold(level, origin.m_7918_(-5, 1, 5));
        gold(level, origin.m_7918_(0, 1, 7));
        gold(level, origin.m_7918_(5, 1, 5));
        // x takes -6, -3, 0, 3 and 6, giving five pairs of blocks at z -4 and -6.
        for (int x = -6; x <= 6; x += 3) {
            level.m_46597_(origin.m_7918_(x, 1, -4), Blocks.f_50618_.m_49966_());
            level.m_46597_(origin.m_7918_(x, 1, -6), Blocks.f_50335_.m_49966_());
        }
    }

    private static void buildSkyTower(ServerLevel level, BlockPos origin) {
        platform(level, origin, 10, Blocks.f_50470_.m_49966_());
        // Builds a 24-block column at x+2. Every fourth level (4, 8 … 24) gets one of six side
        // blocks at x+3 with f_54337_ set to EAST.
        for (int y = 1; y <= 24; y++) {
            level.m_46597_(origin.m_7918_(2, y, 0), Blocks.f_50652_.m_49966_());
            if (y % 4 == 0) {
                level.m_46597_(origin.m_7918_(3, y, 0), Blocks.f_50155_.m_49966_().m_61124_(LadderBlock.f_54337_, Direction.EAST));
            }
        }
        // Sits at y 25, directly on top of the column.
        gold(level, origin.m_7918_(2, 25, 0));
    }

    private static void buildLavaParkour(ServerLevel level, BlockPos origin) {
        platform(level, origin, 6, Blocks.f_50137_.m_49966_());
        // The 37 by 37 layer (1,369 blocks) sits at y-1, one below every platform, so it never
        // overwrites them.
        for (int x = -18; x <= 18; x++) {
            for (int z = -18; z <= 18; z++) {
                level.m_46597_(origin.m_7918_(x, -1, z), Blocks.f_49991_.m_49966_());
            }
        }
        // Stepping platforms zig-zagging across the lake
        for (int i = 0; i < 7; i++) {
            // i from 0 to 6 gives x = -12, -8 … 12, with z at +4 for even i and -4 for odd i.
            // Example: i=3 places a radius-2 disc at (0,0,-4), inside the centre platform.
            platform(level, origin.m_7918_(-12 + i * 4, 0, i % 2 == 0 ? 4 : -4), 2, Blocks.f_50730_.m_49966_());
        }
        gold(level, origin.m_7918_(14, 1, -4));
        gold(level, origin.m_7918_(16, 1, 0));
        gold(level, origin.m_7918_(14, 1, 4));
    }

    private static void buildCraneCity(ServerLevel level, BlockPos origin) {
        platform(level, origin, 18, Blocks.f_50222_.m_49966_());
        for (int y = 1; y <= 12; y++) {
            // Column from y 1 to 12 at x-8. The beam loop below rewrites (-8,12,0) with its own
            // block, because it runs after this loop.
            level.m_46597_(origin.m_7918_(-8, y, 0), Blocks.f_50075_.m_49966_());
        }
        for (int x = -8; x <= 8; x++) {
            level.m_46597_(origin.m_7918_(x, 12, 0), Blocks.f_50494_.m_49966_());
        }
        // Single block at the beam's far end, seven levels below it.
        level.m_46597_(origin.m_7918_(8, 5, 0), Blocks.f_50322_.m_49966_());
        gold(level, origin.m_7918_(10, 1, 8));
    }

    private static void buildCoopChamber(ServerLevel level, BlockPos origin) {
        platform(level, origin, 14, Blocks.f_50333_.m_49966_());
        // The square of walls runs along x and z = ±14. Corners are written by both loops, and
        // there the walls stand outside the radius-14 disc, above cleared air.
        for (int x = -14; x <= 14; x++) {
            wall(level, origin.m_7918_(x, 1, -14));
            wall(level, origin.m_7918_(x, 1, 14));
        }
        for (int z = -14; z <= 14; z++) {
            wall(level, origin.m_7918_(-14, 1, z));
            wall(level, origin.m_7918_(14, 1, z));
        }
        level.m_46597_(origin.m_7918_(-4, 1, 0), Blocks.f_50165_.m_49966_());
        level.m_46597_(origin.m_7918_(4, 1, 0), Blocks.f_50165_.m_49966_());
        ArmorStand dummy = EntityType.f_20529_.m_20615_(level);
        // Spawning is skipped if m_20615_ yields null. The +2.5 offsets place the entity at the
        // centre of block (x+2, z+2).
        if (dummy != null) {
            dummy.m_7678_(origin.m_123341_() + 2.5D, origin.m_123342_() + 1, origin.m_123343_() + 2.5D, 0, 0);
            dummy.m_6593_(Component.m_237113_("AI假人"));
            level.m_7967_(dummy);
        }
        gold(level, origin.m_7918_(0, 1, 11));
    }

    // Fills a horizontal disc of the given radius
    private static void platform(ServerLevel level, BlockPos center, int radius, BlockState state) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // The test is inclusive, so radius 2 fills 13 blocks: the centre, 4 neighbours at
                // distance 1, 4 diagonals and 4 at distance 2.
                if (x * x + z * z <= radius * radius) {
                    level.m_46597_(center.m_7918_(x, 0, z), state);
                }
            }
        }
    }

    private static void wall(ServerLevel level, BlockPos base) {
        // Writes five blocks, from the base up to four above it.
        for (int y = 0; y < 5; y++) {
            level.m_46597_(base.m_6630_(y), Blocks.f_50472_.m_49966_());
        }
    }

    /**
     * Every builder calls this one to three times.
     */
    private static void gold(ServerLevel level, BlockPos pos) {
        level.m_46597_(pos, Blocks.f_50074_.m_49966_());
    }

    private static void addReturnButton(ServerLevel level, BlockPos pos) {
        level.m_46597_(pos, Blocks.f_50705_.m_49966_());
        // Sets two properties on the block above pos: face FLOOR and f_51045_ false.
        level.m_46597_(pos.m_7494_(), Blocks.f_50124_.m_49966_().m_61124_(ButtonBlock.f_53179_, AttachFace.FLOOR).m_61124_(ButtonBlock.f_51045_, false));
    }

    private static void clearBox(ServerLevel level, BlockPos min, BlockPos max) {
        // Bounds are inclusive on every axis. If any min exceeds its max, nothing is cleared.
        for (int x = min.m_123341_(); x <= max.m_123341_(); x++) {
            for (int y = min.m_123342_(); y <= max.m_123342_(); y++) {
                for (int z = min.m_123343_(); z <= max.m_123343_(); z++) {
                    level.m_46597_(new BlockPos(x, y, z), Blocks.f_50016_.m_49966_());
                }
            }
        }
    }
}
