package dev.evveto.guardvillagers.polymer;

import eu.pb4.polymer.core.api.entity.PolymerEntityUtils;
import eu.pb4.polymer.core.api.item.PolymerItem;
import eu.pb4.polymer.core.api.item.PolymerItemUtils;
import eu.pb4.polymer.core.api.other.PolymerSoundEvent;
import eu.pb4.polymer.rsm.api.RegistrySyncUtils;

import java.lang.reflect.Method;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

import xyz.nucleoid.packettweaker.PacketContext;

/**
 * Polymer integration for GuardVillagers mod.
 * <p>
 * This class provides vanilla-client compatibility by:
 * <ul>
 *   <li>Registering Guard entity polymorphism (player models for vanilla clients)</li>
 *   <li>Detecting the client type when a player connects</li>
 *   <li>Providing item/sound fallbacks for modded content</li>
 *   <li>Marking Guard-related registry entries as server-only</li>
 * </ul>
 */
public class GuardVillagersPolymerIntegration implements ModInitializer {

	/**
	 * Same string as the logger name in GuardVillagersPolymerPatch.
	 */
	public static final String MOD_ID = "guardvillagers-polymer-patch";
	public static final String VERSION = "1.0.0";

	/**
	 * Every step below looks up guard registry entries at init, so they must already be
	 * registered; a missing entry makes its step skip.
	 */
	@Override
	public void onInitialize() {

		// Register Guard entity → player polymorphism
		registerGuardEntityPolymorphism();

		// Register client type detection on connection
		registerClientTypeDetection();

		// Register item/sound fallbacks
		registerPolymerFallbacks();

		// Mark Guard-related registry entries as server-only
		markServerOnlyEntries();

		// Register guard texture resource pack
		GuardTextureResourcePack.initialize();

		// Block GuardScreenHandler from vanilla clients
		blockGuardScreenHandlerForVanilla();
	}

	/**
	 * Placeholder for keeping GuardScreenHandler away from vanilla clients.
	 * Currently does nothing.
	 */
	private static void blockGuardScreenHandlerForVanilla() {
	}

	/**
	 * Register Guard entity as polymorphic to a player for vanilla clients.
	 * <p>
	 * Vanilla clients see a player model instead of the Guard.
	 */
	private static void registerGuardEntityPolymorphism() {
		try {
			// Look up Guard entity type
			class_2960 guardId = class_2960.method_60655("guardvillagers", "guard");
			// An unregistered id skips the overlay without logging anything.
			class_1299<?> guardType = class_7923.field_41177.method_63535(guardId);

			if (!class_7923.field_41177.method_10250(guardId)) {
				return;
			}

			// Register as player entity (VISIBLE to vanilla clients)
			// Vanilla clients see this as a player model with custom skull + equipment items
			PolymerEntityUtils.registerOverlay(
				guardType,
				(entity) -> new GuardEntityPolymerAdapter()
			);

		} catch (Exception e) {
			// Failures are only logged, so startup continues without the overlay.
			System.err.println("[GuardVillagers-Polymer] Failed to register Guard entity overlay: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Register a listener that checks the client type when a player connects.
	 */
	private static void registerClientTypeDetection() {
		// We use a simple listener to detect client type; the result is not used yet
		ServerPlayConnectionEvents.INIT.register((handler, server) -> {
			class_3222 player = handler.method_32311();
			isPolymerClient(player);
		});
	}

	/**
	 * Register fallback items and sounds for modded content.
	 * <p>
	 * Vanilla clients need to see simpler representations of modded content:
	 * <ul>
	 *   <li>Guard spawn egg → Player head</li>
	 *   <li>Guard sounds → Vanilla sounds</li>
	 * </ul>
	 */
	private static void registerPolymerFallbacks() {
		// Guard spawn egg
		registerSpawnEggFallback();

		// Guard sounds (use vanilla equivalents)
		registerSoundFallback("entity.guard.ambient", class_3417.field_15175);
		registerSoundFallback("entity.guard.hurt", class_3417.field_15139);
		registerSoundFallback("entity.guard.death", class_3417.field_15225);

		// GUI screen
		registerScreenHandlerFallback();
	}

	/**
	 * Register Guard spawn egg to show as a player head to vanilla clients.
	 */
	private static void registerSpawnEggFallback() {
		class_2960 id = class_2960.method_60655("guardvillagers", "guard_spawn_egg");
		class_1792 egg = class_7923.field_41178.method_63535(id);

		// Both null and class_1802.field_8162 count as not found.
		if (egg == null || egg == class_1802.field_8162) {
			System.err.println("[GuardVillagers-Polymer] Guard spawn egg not found, skipping fallback overlay");
			return;
		}

		PolymerItemUtils.registerOverlay(egg, new PolymerItem() {
			@Override
			public class_1792 getPolymerItem(class_1799 itemStack, PacketContext context) {
				// Every stack of the egg maps to this one item, whatever its stack data or packet
				// context.
				return class_1802.field_8086;
			}
		});
	}

	/**
	 * Register a sound fallback for modded sounds.
	 */
	private static void registerSoundFallback(String path, class_3414 fallback) {
		class_2960 id = class_2960.method_60655("guardvillagers", path);
		class_3414 event = class_7923.field_41172.method_63535(id);

		// Missing sounds are skipped silently, unlike the spawn egg, which logs.
		if (event == null) {
			// Sound not registered, skip
			return;
		}

		PolymerSoundEvent.registerOverlay(event, fallback);
	}

	/**
	 * Register screen handler fallback (currently a no-op).
	 */
	private static void registerScreenHandlerFallback() {
		try {
			class_2960.method_60655("guardvillagers", "guard_screen");
		} catch (Exception ignored) {
		}
	}

	/**
	 * Mark all Guard-related registry entries as server-only.
	 */
	private static void markServerOnlyEntries() {
		// Guard sounds
		setServerOnly(class_7923.field_41172, class_2960.method_60655("guardvillagers", "entity.guard.ambient"));
		// These ids must stay in step with the paths used in registerPolymerFallbacks.
		setServerOnly(class_7923.field_41172, class_2960.method_60655("guardvillagers", "entity.guard.hurt"));
		setServerOnly(class_7923.field_41172, class_2960.method_60655("guardvillagers", "entity.guard.death"));

		// Guard items
		setServerOnly(class_7923.field_41178, class_2960.method_60655("guardvillagers", "guard_spawn_egg"));

		// Guard screen handler
		setServerOnly(class_7923.field_41187, class_2960.method_60655("guardvillagers", "guard_screen"));
	}

	/**
	 * Mark a registry entry as server-only (hidden from vanilla clients).
	 */
	private static <T> void setServerOnly(class_2378<T> registry, class_2960 id) {
		// The containment check passes only existing ids on to RegistrySyncUtils.
		if (registry.method_10250(id)) {
			RegistrySyncUtils.setServerEntry(registry, id);
		}
	}

	/**
	 * Check if a player is using a modded (Polymer-aware) client.
	 * Uses reflection to look up the check.
	 */
	public static boolean isPolymerClient(class_3222 player) {
		try {
			// The class is resolved by name at run time, so this compiles without the common API
			// on the classpath.
			Class<?> polymerUtils = Class.forName("eu.pb4.polymer.common.api.PolymerCommonUtils");
			Method method = polymerUtils.getMethod("isPolymerPlayer", class_3222.class);
			// A null result would throw while unboxing and fall into the catch below, giving true.
			return (boolean) method.invoke(null, player);
		} catch (Exception e) {
			// Any failure, whether the class or method is absent or the invocation fails, treats
			// the player as Polymer-aware.
			return true; // Default to modded behavior
		}
	}
}
