package com.fennelix.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds the entity-type deferred register for the "fennelix" namespace and registers one ragdoll
 * type through it. The builder supplier runs only when the register fires, and it builds
 * RagdollEntity through its (type, level) constructor in the MISC category.
 */
public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "fennelix");

    public static final RegistryObject<EntityType<RagdollEntity>> RAGDOLL = ENTITY_TYPES.register("ragdoll",
            () -> EntityType.Builder.<RagdollEntity>m_20704_(RagdollEntity::new, MobCategory.MISC)
                    .m_20699_(0.8F, 1.8F)
                    .m_20702_(10)
                    .m_20717_(1)
                    .m_20712_("ragdoll"));

    private ModEntities() {
    }
}
