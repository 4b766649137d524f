// Stand-in for the game's class: the one client, which loads the mod the way Forge does, runs the integrated server and takes the player's actions.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static final UUID PLAYER_UUID = UUID.fromString("5f0c6a6e-2f38-4c1e-9d2a-7a1f3e6b9c01");
    private static Minecraft instance;
    public final Options f_91066_ = new Options();
    public final MinecraftServer server = new MinecraftServer();
    /**
     * The game keeps a ClientLevel here; this stub shares the server's level, so tests read server
     * state through it.
     */
    public ServerLevel f_91073_;
    /**
     * A ServerPlayer, where the game has a LocalPlayer; each death replaces it with a new object.
     */
    public ServerPlayer f_91074_;
    public Object f_91080_;
    private final LanguageManager languageManager;
    private final List<String> out = new ArrayList<>();
    private final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_91066_.f_92095_, f_91066_.f_92096_));
    private final Map<Object, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    /**
     * The game's constructor takes a GameConfig; this one builds the named mod class by
     * reflection, posts the registration events in a fixed order while logging each result, then
     * logs one player in.
     */
    public Minecraft(String modClass, String language) throws Exception {
        instance = this;
        MinecraftForge.EVENT_BUS = new EventBus();
        Class.forName(Items.class.getName());
        FMLJavaModLoadingContext.begin();
        NetworkRegistry.CHANNELS.clear();
        Class<?> mod = Class.forName(modClass);
        String modId = mod.getAnnotation(Mod.class).value();
        mod.getConstructor().newInstance();
        languageManager = new LanguageManager(language, modId);
        out.add("mod " + modId + " constructed from " + modClass);

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        ForgeRegistries.ITEMS.forEach((id, item) -> {
            if (id.startsWith(modId + ":")) {
                out.add("item " + id + " \"" + text("item." + id.replace(':', '.')) + "\", stacks to " + item.maxStackSize);
            }
        });
        ForgeRegistries.ENTITY_TYPES.forEach((id, type) -> {
            if (id.startsWith(modId + ":")) {
                out.add("entity type " + id + " \"" + text("entity." + id.replace(':', '.')) + "\", " + type.width + " x " + type.height);
            }
        });
        NetworkRegistry.CHANNELS.forEach(channel -> channel.messages.forEach((type, message) ->
                out.add("channel " + channel.name + " message " + message.id + ": " + type.getSimpleName() + ", " + message.direction)));
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        modBus.post(keys);
        for (KeyMapping key : keys.mappings) {
            keyMappings.add(key);
            out.add("key mapping " + key.name + " \"" + text(key.name) + "\" on " + (char) key.key + " in " + key.category + " \"" + text(key.category) + "\"");
        }
        EntityRenderersEvent.RegisterRenderers entityRenderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(entityRenderers);
        entityRenderers.providers.forEach((type, provider) -> {
            renderers.put(type, provider.create(new EntityRendererProvider.Context(itemRenderer)));
            out.add("renderer for " + type + ": " + renderers.get(type).getClass().getSimpleName());
        });
        for (ResourceLocation tab : List.of(CreativeModeTabs.f_256869_, new ResourceLocation("minecraft", "building_blocks"))) {
            BuildCreativeModeTabContentsEvent contents = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(contents);
            contents.items.forEach(item -> out.add("creative tab " + tab + " gets " + item));
        }

        // The title screen ticks before any world is loaded.
        clientTick();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        server.dispatcher.root.children.forEach(command -> out.add("command /" + command.name));
        NetworkRegistry.checkVersions();
        f_91073_ = server.level;
        f_91074_ = spawn();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(f_91074_));
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public LanguageManager m_91102_() {
        return languageManager;
    }

    private static String text(String key) {
        return Component.m_237115_(key).getString();
    }

    /**
     * Not in the game's class: each message becomes one output line, with its colour and click
     * command added when the style has them.
     */
    public void show(String where, Component message) {
        Style style = message instanceof MutableComponent mutable ? mutable.getStyle() : Style.EMPTY;
        out.add(where + message.getString()
                + (style.color() == null ? "" : " (" + style.color().name().toLowerCase() + ")")
                + (style.clickEvent() == null ? "" : " [click: " + style.clickEvent().value() + "]"));
    }

    /**
     * Not in the game's class: each action imitates one input or server step and returns the lines
     * output meanwhile; look passes the current coordinates with the two given angles, and walk
     * holds forward input only for its ticks.
     */
    public List<String> run(String action) {
        String[] words = action.trim().split("\\s+");
        switch (words[0]) {
            case "use" -> click(f_91066_.f_92095_);
            case "attack" -> click(f_91066_.f_92096_);
            case "key" -> {
                int code = Character.toUpperCase(words[1].charAt(0));
                keyMappings.stream().filter(k -> k.type == InputConstants.Type.KEYSYM && k.key == code).forEach(KeyMapping::click);
                MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
            }
            case "look" -> f_91074_.m_7678_(f_91074_.m_20185_(), f_91074_.m_20186_(), f_91074_.m_20189_(), Float.parseFloat(words[1]), Float.parseFloat(words[2]));
            case "walk" -> {
                f_91074_.f_20902_ = 1;
                tick(Integer.parseInt(words[1]));
                f_91074_.f_20902_ = 0;
            }
            case "sneak" -> f_91074_.shiftKeyDown = words[1].equals("on");
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "give" -> {
                if (ForgeRegistries.ITEMS.containsKey(words[1])) {
                    f_91074_.mainHand = new ItemStack(ForgeRegistries.ITEMS.get(words[1]));
                } else {
                    out.add("unknown item: " + words[1]);
                }
            }
            // Respawns by building a new ServerPlayer at spawn and posting PlayerEvent.Clone with
            // the death flag set, without the game's respawn screen.
            case "die" -> {
                ServerPlayer dead = f_91074_;
                dead.die();
                f_91074_ = spawn();
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(f_91074_, dead, true));
            }
            case "reload" -> server.reload();
            case "status" -> status();
            default -> {
                if (action.startsWith("/")) {
                    try {
                        server.dispatcher.execute(action.substring(1), new CommandSourceStack(f_91074_, 0, server));
                    } catch (CommandSyntaxException e) {
                        out.add("[error] " + e.getMessage());
                    }
                } else {
                    out.add("unknown action: " + action);
                }
            }
        }
        return take();
    }

    public List<String> take() {
        List<String> shown = List.copyOf(out);
        out.clear();
        return shown;
    }

    private ServerPlayer spawn() {
        ServerPlayer player = new ServerPlayer(server.level, "Player", PLAYER_UUID);
        player.m_7678_(0.5, 0, 0.5, 0, 0);
        server.level.m_7967_(player);
        return player;
    }

    /**
     * Time moves only when an action asks: each tick is one server tick, then one client tick.
     */
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            clientTick();
        }
    }

    private void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Much simpler than the game's input handling: a cancelled event stops the click, use acts on
     * the entity in reach or else the held item and never on a block, and attack kills a living
     * target outright unless AttackEntityEvent is cancelled.
     */
    private void click(KeyMapping key) {
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(key.key, GLFW.GLFW_PRESS))
                || MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(key == f_91066_.f_92095_))) {
            return;
        }
        Entity target = entityUnderCrosshair();
        if (key == f_91066_.f_92095_) {
            if (target != null) {
                target.m_6096_(f_91074_, InteractionHand.MAIN_HAND);
            } else if (f_91074_.mainHand != null) {
                f_91074_.mainHand.item().m_7203_(f_91073_, f_91074_, InteractionHand.MAIN_HAND);
            }
        } else if (target instanceof LivingEntity living && !MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(f_91074_))) {
            living.die();
        }
    }

    /**
     * Unlike the game's pick, blocks do not shorten the 3-block reach, so an entity behind a wall
     * can still be chosen.
     */
    private Entity entityUnderCrosshair() {
        Vec3 eye = f_91074_.m_146892_();
        Vec3 reach = eye.m_82549_(f_91074_.m_20154_().m_82490_(3.0));
        Entity nearest = null;
        double best = Double.MAX_VALUE;
        for (Entity entity : f_91073_.m_6249_(f_91074_, f_91074_.m_20191_().m_82369_(reach.m_82546_(eye)).m_82400_(1.0), e -> true)) {
            Optional<Vec3> hit = entity.m_20191_().m_82371_(eye, reach);
            if (hit.isPresent() && hit.get().m_82557_(eye) < best) {
                best = hit.get().m_82557_(eye);
                nearest = entity;
            }
        }
        return nearest;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void status() {
        ServerPlayer player = f_91074_;
        Entity target = entityUnderCrosshair();
        Vec3 eye = player.m_146892_();
        BlockHitResult block = f_91073_.m_45547_(new ClipContext(eye, eye.m_82549_(player.m_20154_().m_82490_(4.5)),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        out.add("player at " + player.m_20182_() + ", velocity " + player.m_20184_() + ", on ground " + player.m_20096_() + ", looking at "
                + (target != null ? "entity " + target.m_19879_()
                : block.m_6662_() == HitResult.Type.BLOCK ? f_91073_.m_8055_(block.m_82425_()).block() + " at " + block.m_82425_() : "nothing"));
        for (Entity entity : f_91073_.entities) {
            if (entity == player) {
                continue;
            }
            out.add("entity " + entity.m_19879_() + " " + entity.getType() + " \"" + entity.m_7755_().getString() + "\" at " + entity.m_20182_()
                    + ", velocity " + entity.m_20184_() + ", data " + entity.f_19804_);
            EntityRenderer renderer = renderers.get(entity.getType());
            if (renderer != null) {
                itemRenderer.drawn.clear();
                renderer.m_7392_(entity, entity.m_146908_(), 0.0F, new PoseStack(), new MultiBufferSource() { }, 0xF000F0);
                out.add("  drawn: " + itemRenderer.drawn + ", texture " + renderer.m_5478_(entity));
            }
        }
        Map<String, Integer> counts = new TreeMap<>();
        BlockPos centre = player.m_20183_();
        for (int x = -40; x <= 40; x++) {
            for (int y = -40; y <= 40; y++) {
                for (int z = -40; z <= 40; z++) {
                    BlockState state = f_91073_.m_8055_(centre.m_7918_(x, y, z));
                    if (!state.m_60795_()) {
                        counts.merge(state.block().toString(), 1, Integer::sum);
                    }
                }
            }
        }
        out.add("blocks within 40: " + counts);
    }
}
