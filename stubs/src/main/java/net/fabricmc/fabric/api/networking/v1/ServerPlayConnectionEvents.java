package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.ServerPlayNetworkHandler;
import net.minecraft.server.MinecraftServer;

// Stands in for Fabric API's ServerPlayConnectionEvents: INIT, fired when a player joins.
public final class ServerPlayConnectionEvents {
	public static final Event<Init> INIT = new Event<>(listeners -> (handler, server) -> listeners.forEach(listener -> listener.onPlayInit(handler, server)));

	public interface Init {
		void onPlayInit(ServerPlayNetworkHandler handler, MinecraftServer server);
	}
}
