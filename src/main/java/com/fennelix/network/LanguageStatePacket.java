/*
 * Sends the client's language choice to the server as one boolean. On the game thread, the server
 * stores it in LanguageState under the sender's UUID, and ignores the packet if there is no
 * sender.
 */
package com.fennelix.network;

import com.fennelix.util.LanguageState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record LanguageStatePacket(boolean chinese) {
    public static void encode(LanguageStatePacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.chinese);
    }

    public static LanguageStatePacket decode(FriendlyByteBuf buf) {
        return new LanguageStatePacket(buf.readBoolean());
    }

    public static void handle(LanguageStatePacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        context.get().enqueueWork(() -> {
            if (player != null) {
                LanguageState.setChinese(player.m_20148_(), packet.chinese);
            }
        });
        context.get().setPacketHandled(true);
    }
}
