/*
 * Sets up the client side and reports the game language to the server. register adds this tick
 * handler and the grab input handler to the Forge bus, and adds renderer and key mapping
 * registration to the mod bus. Each tick it also clears noodle mode while nothing is loaded.
 */
package com.fennelix.client;

import com.fennelix.entity.ModEntities;
import com.fennelix.network.LanguageStatePacket;
import com.fennelix.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ClientLanguageHandler {
    /**
     * Never cleared here, so the language packet goes out once over the life of this handler.
     */
    private boolean sentLanguage;

    public static void register() {
        MinecraftForge.EVENT_BUS.register(new ClientLanguageHandler());
        MinecraftForge.EVENT_BUS.register(new ClientGrabInputHandler());
        FMLJavaModLoadingContext.get().getModEventBus().addListener(ClientLanguageHandler::registerRenderers);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(ModKeyMappings::register);
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.RAGDOLL.get(), RagdollRenderer::new);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, at the END phase only.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            // Resets noodle mode whenever the checked client fields are missing, so a later
            // session starts with it off.
            ClientNoodleModeState.setEnabled(false);
            return;
        }

        String code = minecraft.m_91102_().m_264236_();
        // A null code counts as not Chinese; the match ignores case, so "ZH_CN" also gives true.
        boolean chinese = code != null && code.equalsIgnoreCase("zh_cn");
        if (!sentLanguage) {
            sentLanguage = true;
            ModNetwork.sendToServer(new LanguageStatePacket(chinese));
        }
    }
}
