/*
 * Sends one of three grab actions from the client to the server. The handler runs on the game
 * thread and drops the request if there is no sender or if Noodle mode is off for that player's
 * UUID. Otherwise it dispatches the action to GrabManager.
 */
package com.fennelix.network;

import com.fennelix.physics.GrabManager;
import com.fennelix.physics.NoodleData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record GrabActionPacket(
    Action action
) {
    /**
     * decode reads this same enum class back from the buffer, so both sides must share these
     * constants.
     */
    public enum Action {
        GRAB_OR_RELEASE,
        THROW,
        VAULT
    }

    public static void encode(GrabActionPacket packet, FriendlyByteBuf buf) {
        buf.m_130068_(packet.action);
    }

    public static GrabActionPacket decode(FriendlyByteBuf buf) {
        return new GrabActionPacket(
            buf.m_130066_(Action.class)
        );
    }

    public static void handle(GrabActionPacket packet, Supplier<NetworkEvent.Context> context) {
        // 获取发送包的玩家
        ServerPlayer player = context.get().getSender();
        
        // 在游戏线程中执行抓取/投掷逻辑
        context.get().enqueueWork(() -> {
            // The sender was captured before the work was queued and can be null, so the queued
            // work stops before reaching GrabManager.
            if (player == null) return;
            if (!NoodleData.isEnabled(player.m_20148_())) {
                return;
            }
            // 按动作类型分发：翻越、投掷或抓取/释放
            if (packet.action == Action.VAULT) {
                GrabManager.vaultHeldBlock(player);
            } else if (packet.action == Action.THROW) {
                GrabManager.throwHeld(player);
            } else {
                // GRAB_OR_RELEASE is the only constant left, so it lands here.
                GrabManager.toggleGrab(player);
            }
        });
        
        // 标记包已处理
        context.get().setPacketHandled(true);
    }
}
