/*
 * An item whose use, only when level.f_46443_ is false and the user is a ServerPlayer, asks
 * MapManager to send that player the map list.
 */
package com.fennelix.items;

import com.fennelix.map.MapManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Right click shows the clickable map list; the list is sent from the server side only.
 */
public class NoodleRemoteItem extends Item {
    public NoodleRemoteItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            MapManager.sendMapList(serverPlayer);
        }
        // The stack comes back unchanged, and passing f_46443_ as the holder's flag lets the
        // result depend on which side made the call.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
