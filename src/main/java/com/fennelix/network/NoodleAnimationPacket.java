/*
 * Carries one entity's five smoothed limb and lean vectors plus its climbing flag from the server
 * to clients. It is encoded as an int, fifteen doubles and a boolean. decode reads them in the
 * same order, and the handler passes the packet to ClientNoodleAnimations on the client thread.
 */
package com.fennelix.network;

import com.fennelix.client.ClientNoodleAnimations;
import com.fennelix.physics.NoodleData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public record NoodleAnimationPacket(
    int entityId,
    Vec3 leftArm,
    Vec3 rightArm,
    Vec3 leftLeg,
    Vec3 rightLeg,
    Vec3 bodyLean,
    boolean climbing
) {
    /**
     * Copies State's current vectors. Vec3 is immutable, so later updates that assign new vectors
     * to State do not change this packet.
     */
    public NoodleAnimationPacket(int entityId, NoodleData.State state) {
        this(entityId, state.leftArm, state.rightArm, state.leftLeg, state.rightLeg, state.bodyLean, state.climbing);
    }

    /**
     * Wire size is 4 bytes for the id, 5 × 24 bytes for the vectors and 1 byte for the flag, 125
     * bytes in all.
     */
    public static void encode(NoodleAnimationPacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.entityId);
        writeVec(buf, packet.leftArm);
        writeVec(buf, packet.rightArm);
        writeVec(buf, packet.leftLeg);
        writeVec(buf, packet.rightLeg);
        writeVec(buf, packet.bodyLean);
        buf.writeBoolean(packet.climbing);
    }

    /**
     * Java evaluates constructor arguments left to right, so the reads happen in the order encode
     * wrote them.
     */
    public static NoodleAnimationPacket decode(FriendlyByteBuf buf) {
        return new NoodleAnimationPacket(
            buf.readInt(),
            readVec(buf),
            readVec(buf),
            readVec(buf),
            readVec(buf),
            readVec(buf),
            buf.readBoolean()
        );
    }

    public static void handle(NoodleAnimationPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> ClientNoodleAnimations.accept(packet));
        context.get().setPacketHandled(true);
    }

    /**
     * Writes three components in the same order readVec passes them to the Vec3 constructor.
     */
    private static void writeVec(FriendlyByteBuf buf, Vec3 vec) {
        buf.writeDouble(vec.f_82479_);
        buf.writeDouble(vec.f_82480_);
        buf.writeDouble(vec.f_82481_);
    }

    private static Vec3 readVec(FriendlyByteBuf buf) {
        return new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }
}
