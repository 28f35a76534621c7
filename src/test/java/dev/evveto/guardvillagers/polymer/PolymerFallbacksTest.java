/*
 * Checks the fallbacks that let a client without Polymer cope with guard content. The guard's
 * spawn egg and sounds are swapped for vanilla ones in packets, and its registry entries are
 * server-only. A client counts as a Polymer one only when it announced the mod, and the resource
 * pack carries the guard texture. last reads the newest packet, so each check looks at what the
 * call just before it sent.
 */
package dev.evveto.guardvillagers.polymer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Pair;

import dev.evveto.guardvillagers.common.GuardVillagers;
import dev.evveto.guardvillagers.common.entity.GuardEntity;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;
import eu.pb4.polymer.rsm.api.RegistrySyncUtils;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipFile;

import net.minecraft.Packets;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2596;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PolymerFallbacksTest {
	@TempDir
	Path temp;

	@BeforeAll
	static void start() {
		TestServer.start();
	}

	/**
	 * Throws IndexOutOfBoundsException if nothing was sent yet.
	 */
	private static class_2596<?> last(class_3222 player) {
		return player.networkHandler.sent.get(player.networkHandler.sent.size() - 1);
	}

	@Test
	void spawnEggReachesAPlayerWithoutPolymerAsTheVillagers() {
		class_3222 player = TestServer.SERVER.join("Steve");
		GuardEntity guard = new GuardEntity(GuardVillagers.GUARD, TestServer.SERVER.world);
		guard.method_5673(class_1304.field_6173, new class_1799(class_7923.field_41178.method_63535(GuardVillagers.id("guard_spawn_egg"))));
		guard.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8600));
		TestServer.SERVER.world.spawnEntity(guard);
		List<Pair<class_1304, class_1799>> equipment = ((Packets.EntityEquipmentUpdate) last(player)).equipment();
		// Only the egg is swapped, for field_8086; field_8600 has no overlay, so PolymerItemUtils
		// returns it as it is.
		assertSame(class_1802.field_8086, equipment.get(0).getSecond().method_7909());
		assertSame(class_1802.field_8600, equipment.get(1).getSecond().method_7909());
	}

	@Test
	void guardSoundsReachAPlayerWithoutPolymerAsTheVillagers() {
		class_3222 player = TestServer.SERVER.join("Steve");
		GuardEntity guard = new GuardEntity(GuardVillagers.GUARD, TestServer.SERVER.world);
		List<String> paths = List.of("entity.guard.ambient", "entity.guard.hurt", "entity.guard.death");
		List<class_3414> vanilla = List.of(class_3417.field_15175, class_3417.field_15139, class_3417.field_15225);
		// Each guard sound arrives as the vanilla sound at the same index, for example
		// entity.guard.hurt as field_15139.
		for (int i = 0; i < 3; i++) {
			TestServer.SERVER.world.playSoundFromEntity(guard, class_7923.field_41172.method_63535(GuardVillagers.id(paths.get(i))));
			assertEquals(new Packets.PlaySoundFromEntity(vanilla.get(i), guard.getId()), last(player));
		}
		// A sound with no overlay passes as the same instance, since PolymerSoundEvent falls back
		// to what it was given, even for field_15139, itself a target.
		TestServer.SERVER.world.playSoundFromEntity(guard, class_3417.field_15139);
		assertSame(class_3417.field_15139, ((Packets.PlaySoundFromEntity) last(player)).sound());
	}

	@Test
	void guardEntriesAreServerOnly() {
		for (String sound : List.of("entity.guard.ambient", "entity.guard.hurt", "entity.guard.death")) {
			assertTrue(RegistrySyncUtils.isServerEntry(class_7923.field_41172, GuardVillagers.id(sound)));
		}
		assertTrue(RegistrySyncUtils.isServerEntry(class_7923.field_41178, GuardVillagers.id("guard_spawn_egg")));
		assertTrue(RegistrySyncUtils.isServerEntry(class_7923.field_41187, GuardVillagers.id("guard_screen")));
		// minecraft:stick shows that isServerEntry is not true of every entry.
		assertFalse(RegistrySyncUtils.isServerEntry(class_7923.field_41178, class_2960.method_60655("minecraft", "stick")));
	}

	@Test
	void clientTypeIsPolymerOnlyWhenAnnounced() {
		assertFalse(GuardVillagersPolymerIntegration.isPolymerClient(TestServer.SERVER.join("Steve")));
		// The extra "polymer" argument to join is what makes Alex a Polymer client, since
		// PolymerCommonUtils looks for that id among the client's mods.
		assertTrue(GuardVillagersPolymerIntegration.isPolymerClient(TestServer.SERVER.join("Alex", "polymer")));
	}

	@Test
	void packTakesTheLocalTextureElseTheBundledOne() throws Exception {
		// Relative to the working directory, not temp, so this writes into the folder the tests
		// run in.
		Path local = Path.of("resourcepacks/guard texture pack/assets/minecraft/textures/entity/player/guard_0.png");
		Files.createDirectories(local.getParent());
		Files.write(local, new byte[] {1, 2, 3});
		assertArrayEquals(new byte[] {1, 2, 3}, buildTexture());
		Files.delete(local);
		// With the local file deleted, the pack must carry guard_0.png from the classpath, byte
		// for byte.
		try (InputStream bundled = getClass().getResourceAsStream("/assets/guardvillagers/textures/entity/guard_0.png")) {
			assertArrayEquals(bundled.readAllBytes(), buildTexture());
		}
	}

	/**
	 * Builds through the creation event into temp; a missing entry makes getEntry return null and
	 * getInputStream throw, so the test fails with an exception rather than an assertion.
	 */
	private byte[] buildTexture() throws Exception {
		Path pack = temp.resolve("pack.zip");
		PolymerResourcePackUtils.buildMain(pack);
		try (ZipFile zip = new ZipFile(pack.toFile())) {
			return zip.getInputStream(zip.getEntry("assets/minecraft/textures/entity/player/guard_0.png")).readAllBytes();
		}
	}

	@Test
	void textureVariantsOutsideZeroToSixFallBackToZero() {
		// Variants 0 to 6 each get their own guard_ texture; 7 and -1 check one value past each
		// end, and both fall back to guard_0.
		for (int variant = 0; variant <= 6; variant++) {
			assertEquals("guardvillagers:textures/entity/guard_" + variant, GuardTextureResourcePack.getTextureForVariant(variant).toString());
		}
		assertEquals("guardvillagers:textures/entity/guard_0", GuardTextureResourcePack.getTextureForVariant(7).toString());
		assertEquals("guardvillagers:textures/entity/guard_0", GuardTextureResourcePack.getTextureForVariant(-1).toString());
	}
}
