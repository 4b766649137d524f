// Stand-in for the game's class.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permission;
    private final MinecraftServer server;

    public CommandSourceStack(ServerPlayer player, int permission, MinecraftServer server) {
        this.player = player;
        this.permission = permission;
        this.server = server;
    }

    /**
     * Only compares the stored number; the game checks the source's own permission level the same
     * way.
     */
    public boolean m_6761_(int level) {
        return permission >= level;
    }

    /**
     * The message is literal here; the game uses a translation key.
     */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public MinecraftServer m_81377_() {
        return server;
    }
}
