// Stand-in for the game's class: its messages go straight to the one client.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name, UUID uuid) {
        super(level, name, uuid);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public void m_213846_(Component message) {
        Minecraft.m_91087_().show("[chat] ", message);
    }

    public void m_5661_(Component message, boolean actionBar) {
        Minecraft.m_91087_().show(actionBar ? "[action bar] " : "[chat] ", message);
    }
}
