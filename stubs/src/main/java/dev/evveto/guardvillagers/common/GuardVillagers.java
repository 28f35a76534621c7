package dev.evveto.guardvillagers.common;

import dev.evveto.guardvillagers.common.entity.GuardEntity;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

// Stands in for the Guard Villagers mod's initializer: registers the guard, its spawn egg, its sounds and its screen type.
public class GuardVillagers implements ModInitializer {
	public static final class_1299<GuardEntity> GUARD = new class_1299<>();

	@Override
	public void onInitialize() {
		class_7923.field_41177.register(id("guard"), GUARD);
		// A bare item with no settings, unlike the mod's guard spawn egg, which spawns guards.
		class_7923.field_41178.register(id("guard_spawn_egg"), new class_1792(null));
		for (String sound : new String[] {"ambient", "hurt", "death"}) {
			class_7923.field_41172.register(id("entity.guard." + sound), new class_3414());
		}
		class_7923.field_41187.register(id("guard_screen"), new class_3917(7));
	}

	public static class_2960 id(String path) {
		return class_2960.method_60655("guardvillagers", path);
	}
}
