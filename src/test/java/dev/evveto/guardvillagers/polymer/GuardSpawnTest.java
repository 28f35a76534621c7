/*
 * Checks what a client without Polymer receives when a guard spawns, and what a guard's tick
 * changes. Spawning yields three packets in order: a player-list entry for the guard, a spawn
 * packet typed field_6097, and the guard's equipment. PolymerEntityUtils.startTracking gives that
 * order by sending onBeforeSpawnPacket's packets before the spawn.
 */
package dev.evveto.guardvillagers.polymer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.mojang.authlib.GameProfile;

import dev.evveto.guardvillagers.common.GuardVillagers;
import dev.evveto.guardvillagers.common.entity.GuardEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.Packets;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2596;
import net.minecraft.class_2703;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GuardSpawnTest {
	@BeforeAll
	static void start() {
		TestServer.start();
	}

	@Test
	void playerWithoutPolymerReceivesTheGuardAsASkinnedPlayer() throws Exception {
		class_3222 player = TestServer.SERVER.join("Steve");
		GuardEntity guard = new GuardEntity(GuardVillagers.GUARD, TestServer.SERVER.world);
		guard.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8267));
		guard.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8600));
		TestServer.SERVER.world.spawnEntity(guard);

		List<class_2596<?>> sent = player.networkHandler.sent;
		// Three packets in all, so nothing else reached this connection, not even from joining.
		assertEquals(3, sent.size());
		class_2703 playerList = assertInstanceOf(class_2703.class, sent.get(0));
		assertEquals(EnumSet.of(class_2703.class_5893.field_29136), playerList.getActions());
		assertEquals(1, playerList.method_46329().size());
		GameProfile profile = playerList.method_46329().get(0).profile();
		assertEquals(guard.method_5667(), profile.id());
		assertEquals("", profile.name());
		// getSkin is reached by reflection, since the GuardEntity this compiles against has none;
		// the entry's textures property must be exactly that one value.
		assertEquals(List.of(guard.getClass().getMethod("getSkin").invoke(guard)), List.copyOf(profile.properties().properties().get("textures")));
		assertEquals(new Packets.EntitySpawn(guard.getId(), guard.method_5667(), class_1299.field_6097), sent.get(1));
		assertEquals(new Packets.EntityEquipmentUpdate(guard.getId(), guard.getEquipment()), sent.get(2));
	}

	@Test
	void tickTurnsAGuardsHeadToItsBodyOnly() {
		GuardEntity guard = new GuardEntity(GuardVillagers.GUARD, TestServer.SERVER.world);
		class_1309 other = new class_1309(new class_1299<>(), TestServer.SERVER.world);
		// A plain class_1309 is the control: both start at field_6283 90 and field_6241 10, and
		// after one method_5773 only the guard's field_6241 has become 90.
		for (class_1309 entity : List.of(guard, other)) {
			entity.field_6283 = 90;
			entity.field_6241 = 10;
			entity.method_5773();
		}
		assertEquals(90, guard.field_6241);
		assertEquals(10, other.field_6241);
	}
}
