/*
 * Client cache of the latest limb pose for each entity, keyed by entity id. Each
 * NoodleAnimationPacket replaces that entity's previous pose. get returns null for an id with no
 * pose, and entries are not removed here.
 */
package com.fennelix.client;

import com.fennelix.network.NoodleAnimationPacket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.phys.Vec3;

public final class ClientNoodleAnimations {
    /**
     * A ConcurrentHashMap lets accept and get run on different threads without extra locking.
     */
    private static final Map<Integer, Pose> POSES = new ConcurrentHashMap<>();

    private ClientNoodleAnimations() {
    }

    public static void accept(NoodleAnimationPacket packet) {
        POSES.put(packet.entityId(), new Pose(
                packet.leftArm(),
                packet.rightArm(),
                packet.leftLeg(),
                packet.rightLeg(),
                packet.bodyLean(),
                packet.climbing()));
    }

    public static Pose get(int entityId) {
        return POSES.get(entityId);
    }

    public record Pose(
            Vec3 leftArm,
            Vec3 rightArm,
            Vec3 leftLeg,
            Vec3 rightLeg,
            Vec3 bodyLean,
            boolean climbing) {
    }
}
