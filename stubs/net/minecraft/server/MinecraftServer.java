// Stand-in for the game's class: the integrated server, with one world.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final ServerLevel level = new ServerLevel();

    public boolean m_129792_() {
        return true;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (Entity entity : List.copyOf(level.entities)) {
            if (entity instanceof Player player) {
                // Player tick events are posted around the tick call here; Forge posts them from
                // inside the player's own tick.
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                player.m_8119_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
        }
        for (Entity entity : List.copyOf(level.entities)) {
            if (!(entity instanceof Player) && !entity.isRemoved()) {
                entity.m_8119_();
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public void reload() {
        List<Entity> saved = level.entities.stream().filter(e -> !(e instanceof Player)).toList();
        List<CompoundTag> tags = saved.stream().map(Entity::save).toList();
        saved.forEach(Entity::m_146870_);
        tags.forEach(tag -> level.m_7967_(Entity.load(tag, level)));
    }
}
