/*
 * Starts the server in the test itself, because the log that start returns is what it checks. It
 * also checks that the guard type is a Polymer entity type and that a new GuardEntity is a
 * PolymerEntity, which the GuardEntity this compiles against does not declare.
 */
package dev.evveto.guardvillagers.polymer;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.evveto.guardvillagers.common.GuardVillagers;
import dev.evveto.guardvillagers.common.entity.GuardEntity;

import eu.pb4.polymer.core.api.entity.PolymerEntity;
import eu.pb4.polymer.core.api.entity.PolymerEntityUtils;

import org.junit.jupiter.api.Test;

class StartupTest {
	@Test
	void startRegistersTheGuardWithPolymerAndAppliesTheMixins() {
		String log = TestServer.start();
		assertTrue(log.contains("✓ Registered GuardEntity as Polymer entity"), log);
		assertTrue(log.contains("GuardVillagers Polymer Patch active - Guards virtualized for vanilla clients"), log);
		assertTrue(PolymerEntityUtils.isPolymerEntityType(GuardVillagers.GUARD));
		assertInstanceOf(PolymerEntity.class, new GuardEntity(GuardVillagers.GUARD, TestServer.SERVER.world));
	}
}
