/*
 * One action only; entries start empty for callers to fill, unlike Minecraft's, built from
 * players.
 */
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

// Stands in for Minecraft's PlayerListS2CPacket.
public class class_2703 implements class_2596<Object> {
	private final EnumSet<class_5893> actions;
	private final List<class_2705> entries = new ArrayList<>();

	public enum class_5893 {
		field_29136
	}

	public record class_2705(UUID profileId, GameProfile profile, boolean listed, int latency, class_1934 gameMode,
			class_2561 displayName, boolean showHat, int listOrder, Object chatSession) {
	}

	public class_2703(EnumSet<class_5893> actions) {
		this.actions = actions;
	}

	public EnumSet<class_5893> getActions() {
		return actions;
	}

	public List<class_2705> method_46329() {
		return entries;
	}
}
