// Stand-in for the game's class.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public ItemStack mainHand;
    private final String name;

    protected Player(Level level, String name, UUID uuid) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    protected double eyeHeight() {
        return 1.62;
    }

    /**
     * Gives the main-hand stack for either hand, where the game gives the off-hand item for the
     * off hand.
     */
    public ItemStack m_21120_(InteractionHand hand) {
        return mainHand;
    }

    public boolean m_7500_() {
        return false;
    }
}
