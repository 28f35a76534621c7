/*
 * Adds guardvillagers to Loader.DISABLED before starting, so the integration runs without the
 * mod's entries. The log must name the missing guard type and spawn egg yet still announce the
 * patch, and neither GUARD nor field_6093 may end up a Polymer entity type.
 */
package dev.evveto.guardvillagers.polymer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.evveto.guardvillagers.common.GuardVillagers;

import eu.pb4.polymer.core.api.entity.PolymerEntityUtils;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1299;

import org.junit.jupiter.api.Test;

class StartupWithoutGuardsTest {
	@Test
	void missingGuardEntriesAreLoggedAndTheServerStillStarts() {
		Loader.DISABLED.add("guardvillagers");
		String log = TestServer.start();
		assertTrue(log.contains("✗ Could not find guardvillagers:guard entity type!"), log);
		assertTrue(log.contains("Guard spawn egg not found, skipping fallback overlay"), log);
		assertTrue(log.contains("GuardVillagers Polymer Patch active"), log);
		assertFalse(PolymerEntityUtils.isPolymerEntityType(GuardVillagers.GUARD));
		assertFalse(PolymerEntityUtils.isPolymerEntityType(class_1299.field_6093));
	}
}
