package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Stands in for Minecraft's ServerPlayNetworkHandler: a player's connection, which keeps every packet sent.
public class ServerPlayNetworkHandler {
	public final List<class_2596<?>> sent = new ArrayList<>();
	// The mods the client announced when it joined.
	public final Set<String> clientMods;
	private final class_3222 player;

	public ServerPlayNetworkHandler(class_3222 player, Set<String> clientMods) {
		this.player = player;
		this.clientMods = clientMods;
	}

	public class_3222 method_32311() {
		return player;
	}

	public void sendPacket(class_2596<?> packet) {
		sent.add(packet);
	}
}
