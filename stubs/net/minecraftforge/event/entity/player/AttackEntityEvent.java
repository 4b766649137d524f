// Stand-in for Forge's class.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/**
 * Carries no target entity, unlike Forge's event, which gives the entity attacked.
 */
public class AttackEntityEvent extends PlayerEvent {
    public AttackEntityEvent(Player player) {
        super(player);
    }
}
