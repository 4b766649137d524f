// Stand-in for Forge's class: the one client tracks every entity in its world.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;

public class PacketDistributor {
    public static final PacketDistributor PLAYER = new PacketDistributor();
    public static final PacketDistributor TRACKING_ENTITY_AND_SELF = new PacketDistributor();

    public PacketTarget with(Supplier<? extends Entity> entity) {
        return new PacketTarget(entity.get());
    }

    public record PacketTarget(Entity entity) {
    }
}
