/*
 * Registers the noodle commands and handles toggling noodle mode. /noodle with no argument flips
 * the caller's mode, "on" and "off" force it, "random" and "map <name>" hand off to MapManager,
 * and /noodlemode is the bare toggle only. Each toggle updates server-side NoodleData first and
 * then tells the player's client through a NoodleModeStatePacket.
 */
package com.fennelix.command;

import com.fennelix.map.MapManager;
import com.fennelix.network.ModNetwork;
import com.fennelix.network.NoodleModeStatePacket;
import com.fennelix.physics.NoodleData;
import com.fennelix.util.ChineseText;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;

public final class NoodleCommand {
    private NoodleCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Both commands need permission level 2 or the second server check; a source failing both
        // cannot run them.
        dispatcher.register(Commands.m_82127_("noodle")
                .requires(source -> source.m_6761_(2) || source.m_81377_().m_129792_())
                .executes(ctx -> toggle(ctx.getSource(), null))
                .then(Commands.m_82127_("off").executes(ctx -> toggle(ctx.getSource(), false)))
                .then(Commands.m_82127_("on").executes(ctx -> toggle(ctx.getSource(), true)))
                .then(Commands.m_82127_("random").executes(ctx -> MapManager.loadRandom(ctx.getSource())))
                .then(Commands.m_82127_("map")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .executes(ctx -> MapManager.loadNamed(ctx.getSource(), StringArgumentType.getString(ctx, "name")))))
        );
        dispatcher.register(Commands.m_82127_("noodlemode")
                .requires(source -> source.m_6761_(2) || source.m_81377_().m_129792_())
                .executes(ctx -> toggle(ctx.getSource(), null)));
    }

    /**
     * forced is null for a plain toggle, which flips the stored state; TRUE or FALSE sets it
     * outright. The player lookup throws CommandSyntaxException when the source is not a player,
     * so console use fails there before any state changes.
     */
    private static int toggle(CommandSourceStack source, Boolean forced) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        boolean enabled = forced == null ? !NoodleData.isEnabled(player.m_20148_()) : forced;
        NoodleData.set(player.m_20148_(), enabled);
        ModNetwork.sendToPlayer(player, new NoodleModeStatePacket(enabled));
        if (enabled) {
            // The current block position becomes the stored respawn pad, and the block just below
            // it is replaced by a fixed block.
            BlockPos pad = player.m_20183_();
            NoodleData.get(player.m_20148_()).respawnPad = pad;
            player.m_284548_().m_46597_(pad.m_7495_(), Blocks.f_50374_.m_49966_());
            // The same message goes out twice: once with the true flag and once as a plain chat
            // message. Only the first copy is recoloured gold.
            player.m_5661_(ChineseText.forPlayer(player, "fennelix.noodle.enabled").m_6881_().m_130940_(ChatFormatting.GOLD), true);
            player.m_213846_(ChineseText.forPlayer(player, "fennelix.noodle.enabled"));
        } else {
            // Noodle movement lowered the walking speed; the player's vanilla base value comes back.
            player.m_21051_(Attributes.f_22279_).m_22100_(0.1);
            // The pad stored when enabling is not cleared on this branch.
            player.m_5661_(ChineseText.forPlayer(player, "fennelix.noodle.disabled"), true);
            player.m_213846_(ChineseText.forPlayer(player, "fennelix.noodle.disabled"));
        }
        return Command.SINGLE_SUCCESS;
    }
}
