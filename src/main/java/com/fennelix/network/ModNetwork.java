/*
 * Builds one Forge SimpleChannel and registers four packet types, each with an encoder, a decoder
 * and a main-thread handler. Three helpers then route packets to tracking clients, to a single
 * player, or to the server. register must run before any send helper is used, because CHANNEL
 * stays null until it does.
 */
package com.fennelix.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL = "1";  // 协议版本，客户端和服务端版本必须一致才能通信
    public static SimpleChannel CHANNEL;         // 网络通道实例，所有包通过它发送
    /**
     * Ids are handed out in registration order: NoodleAnimationPacket 0, GrabActionPacket 1,
     * LanguageStatePacket 2, NoodleModeStatePacket 3. Both sides must register the same packets in
     * the same order, and the counter is never reset.
     */
    private static int id = 0;                   // 消息 ID 计数器，每注册一个消息自增

    private ModNetwork() {} // 工具类不实例化

    /**
     * 注册所有网络包
     *
     * 数据流向：
     * S→C: NoodleAnimationPacket、NoodleModeStatePacket
     * C→S: GrabActionPacket、LanguageStatePacket
     */
    public static void register() {
        // 构建简单网络通道，协议版本号不匹配时连接会被拒绝
        CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("fennelix", "main"), // 频道名
            () -> PROTOCOL,  // 客户端发送的版本号
            PROTOCOL::equals,  // 服务端验证客户端版本
            PROTOCOL::equals   // 客户端验证服务端版本
        );

        // 注册 NoodleAnimationPacket：服务端广播 Noodle 玩家的肢体动画数据
        CHANNEL.messageBuilder(NoodleAnimationPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(NoodleAnimationPacket::encode)   // 序列化
            .decoder(NoodleAnimationPacket::decode)    // 反序列化
            .consumerMainThread(NoodleAnimationPacket::handle)  // 在客户端主线程处理
            .add();

        // 注册 GrabActionPacket：客户端按键后触发服务端抓取/投掷逻辑
        CHANNEL.messageBuilder(GrabActionPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
            .encoder(GrabActionPacket::encode)   // 序列化（只包含动作类型）
            .decoder(GrabActionPacket::decode)    // 反序列化
            .consumerMainThread(GrabActionPacket::handle)  // 在服务端主线程处理
            .add();

        // 注册 LanguageStatePacket：客户端把当前语言偏好上报服务端，服务端再按玩家语言发送消息。
        CHANNEL.messageBuilder(LanguageStatePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
            .encoder(LanguageStatePacket::encode)
            .decoder(LanguageStatePacket::decode)
            .consumerMainThread(LanguageStatePacket::handle)
            .add();

        // Takes id 3 and carries the server's Noodle-mode flag to one client, whose handler stores
        // it in client state.
        CHANNEL.messageBuilder(NoodleModeStatePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(NoodleModeStatePacket::encode)
            .decoder(NoodleModeStatePacket::decode)
            .consumerMainThread(NoodleModeStatePacket::handle)
            .add();
    }

    /**
     * 发送动画包给追踪某个实体的所有客户端（包括实体自己）
     * TRACKING_ENTITY_AND_SELF: 追踪该实体且视距内的所有客户端
     *
     * @param player 拥有 Noodle 动画的服务端玩家
     * @param packet 包含该玩家四肢角度和身体倾斜的包
     */
    public static void sendToTracking(ServerPlayer player, Object packet) {
        // Recipients are the player's own connection plus every client tracking that player.
        CHANNEL.send(
            PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
            packet
        );
    }

    /** 客户端向服务端发送包（如抓取/投掷操作） */
    public static void sendToServer(Object packet) {
        // Only the two PLAY_TO_SERVER packets, GrabActionPacket and LanguageStatePacket, are
        // registered for this direction.
        CHANNEL.sendToServer(packet);
    }

    public static void sendToPlayer(ServerPlayer player, Object packet) {
        // Reaches only this player's connection, unlike sendToTracking.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
