/*
 * Spawns a ragdoll on the server whenever a living entity dies. The ragdoll is placed at the dead
 * entity's position and rotation, and set up with its name, its UUID, whether it is a player and
 * its velocity at death.
 */
package com.fennelix.ragdoll;

import com.fennelix.entity.ModEntities;
import com.fennelix.entity.RagdollEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class RagdollEvents {
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_ || !(entity.m_9236_() instanceof ServerLevel level)) return;
        RagdollEntity ragdoll = ModEntities.RAGDOLL.get().m_20615_(level);
        // If the type cannot create an instance, the death passes without a ragdoll.
        if (ragdoll == null) return;
        ragdoll.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
        ragdoll.setup(entity.m_7755_().getString(), entity.m_20148_(), entity instanceof Player, entity.m_20184_());
        level.m_7967_(ragdoll);
    }
}
