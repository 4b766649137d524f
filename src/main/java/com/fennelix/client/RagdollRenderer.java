/*
 * Draws a ragdoll entity as a fixed vanilla item model, scaled 1.4 times along every axis in the
 * ground display context. After that it calls the base renderer. TEXTURE is only handed back to
 * callers of the texture getter; the item draw does not use it.
 */
package com.fennelix.client;

import com.fennelix.FenneLix;
import com.fennelix.entity.RagdollEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class RagdollRenderer extends EntityRenderer<RagdollEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(
            FenneLix.MODID, "textures/entity/noodle_placeholder.png");
    private final ItemRenderer itemRenderer;

    public RagdollRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(RagdollEntity entity, float yaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        // The push and the matching pop keep the 1.4 scale from reaching the base render call
        // below; with no pop, the stack would stay scaled for the rest of the frame.
        poseStack.m_85836_();
        poseStack.m_85841_(1.4f, 1.4f, 1.4f);
        itemRenderer.m_269128_(
                new ItemStack(Items.f_41870_),
                ItemDisplayContext.GROUND,
                packedLight,
                OverlayTexture.f_118083_,
                poseStack,
                buffer,
                entity.m_9236_(),
                entity.m_19879_());
        poseStack.m_85849_();
        // The base render runs unscaled, after the item draw.
        super.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(RagdollEntity entity) {
        return TEXTURE;
    }
}
