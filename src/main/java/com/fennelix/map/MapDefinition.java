/*
 * Immutable description of one map: id, display key, colour, player count, theme.
 */
package com.fennelix.map;

import net.minecraft.world.item.DyeColor;

public record MapDefinition(String id, String displayKey, DyeColor iconColor, int recommendedPlayers, String theme) {
}
