package eu.pb4.polymer.common.api;

import net.minecraft.class_3222;

// Stands in for Polymer's PolymerCommonUtils: whether a player's client announced Polymer when it joined.
public final class PolymerCommonUtils {
	public static boolean isPolymerPlayer(class_3222 player) {
		return player.networkHandler.clientMods.contains("polymer");
	}
}
