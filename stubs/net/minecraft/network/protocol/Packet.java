// Stand-in for the game's class: the packet that adds an entity on the client.
package net.minecraft.network.protocol;

import net.minecraft.world.entity.Entity;

public record Packet<T>(Entity entity) {
}
