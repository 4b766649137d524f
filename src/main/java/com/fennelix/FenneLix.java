/*
 * Wires the mod together at load time, from this constructor. Item and entity registries and the
 * creative-tab listener attach to the mod event bus, and the network channel is set up before any
 * handler can send packets. Command registration and the physics, grab, ragdoll and map handlers
 * go on the global Forge bus. The client-only setup goes through ClientLanguageHandler.register.
 */
package com.fennelix;

import com.fennelix.client.ClientLanguageHandler;
import com.fennelix.command.NoodleCommand;
import com.fennelix.entity.ModEntities;
import com.fennelix.items.ModItems;
import com.fennelix.map.MapManager;
import com.fennelix.network.ModNetwork;
import com.fennelix.physics.GrabManager;
import com.fennelix.physics.PlayerPhysicsController;
import com.fennelix.ragdoll.RagdollEvents;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(FenneLix.MODID)
public class FenneLix {
    public static final String MODID = "fennelix";

    public FenneLix() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        modBus.addListener(ModItems::addCreativeTabItems);
        ModNetwork.register();

        MinecraftForge.EVENT_BUS.addListener(this::registerCommands);
        MinecraftForge.EVENT_BUS.register(new PlayerPhysicsController());
        MinecraftForge.EVENT_BUS.register(new GrabManager());
        MinecraftForge.EVENT_BUS.register(new RagdollEvents());
        MinecraftForge.EVENT_BUS.register(new MapManager());
        // DistExecutor runs the supplier only on the client distribution, so a dedicated server
        // never loads the client classes it refers to.
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> ClientLanguageHandler::register);
    }

    private void registerCommands(RegisterCommandsEvent event) {
        NoodleCommand.register(event.getDispatcher());
    }
}
