package net.minecraft.server;

import java.util.Objects;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.Loader;
import net.minecraft.ServerWorld;
import net.minecraft.class_1299;
import net.minecraft.class_3222;

// Stands in for Minecraft's dedicated server: starts the mods, lets players join its one world and fires Fabric's events.
public class MinecraftServer {
	public final ServerWorld world = new ServerWorld();

	public void start() {
		// As in Minecraft's bootstrap, the vanilla entity types are registered before the mods start.
		Objects.requireNonNull(class_1299.field_6093);
		Loader.runEntrypoints();
		ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
	}

	public class_3222 join(String name, String... clientMods) {
		class_3222 player = new class_3222(world, name, Set.of(clientMods));
		world.players.add(player);
		ServerPlayConnectionEvents.INIT.invoker().onPlayInit(player.networkHandler, this);
		return player;
	}
}
