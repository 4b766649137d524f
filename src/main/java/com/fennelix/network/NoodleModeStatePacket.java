/*
 * Carries one enabled flag from the server to a client. The handler stores it through
 * ClientNoodleModeState.setEnabled on the client main thread.
 */
package com.fennelix.network;

import com.fennelix.client.ClientNoodleModeState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record NoodleModeStatePacket(boolean enabled) {
    public static void encode(NoodleModeStatePacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.enabled);
    }

    public static NoodleModeStatePacket decode(FriendlyByteBuf buf) {
        return new NoodleModeStatePacket(buf.readBoolean());
    }

    public static void handle(NoodleModeStatePacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> ClientNoodleModeState.setEnabled(packet.enabled));
        context.get().setPacketHandled(true);
    }
}
