/*
 * Reaches members the integration adds to other classes. One is populateSymbolicSlots, called by
 * reflection because the GuardVillagerScreenHandler this compiles against has no such method; the
 * others are the static getters of MannequinEntityAccessor.
 */
package dev.evveto.guardvillagers.polymer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.evveto.guardvillagers.common.screenhandler.GuardVillagerScreenHandler;
import dev.evveto.guardvillagers.polymer.mixin.MannequinEntityAccessor;

import java.util.List;

import net.minecraft.SimpleInventory;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2940;
import net.minecraft.class_1802;
import net.minecraft.class_9282;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class MixinMembersTest {
	/**
	 * Runs populateSymbolicSlots on a handler over an empty inventory of the given size and
	 * returns that inventory to inspect.
	 */
	private static SimpleInventory populate(int size) throws Exception {
		SimpleInventory inventory = new SimpleInventory(size);
		GuardVillagerScreenHandler handler = new GuardVillagerScreenHandler(inventory);
		handler.getClass().getMethod("populateSymbolicSlots").invoke(handler);
		return inventory;
	}

	@Test
	void symbolicSlotsFillEightOrMoreSlotsOnly() throws Exception {
		SimpleInventory inventory = populate(9);
		List<class_1792> items = List.of(class_1802.field_8267, class_1802.field_8577, class_1802.field_8570, class_1802.field_8370,
				class_1802.field_8572, class_1802.field_8600, class_1802.field_8251, class_1802.field_8719, class_1802.field_8162);
		for (int i = 0; i < 9; i++) {
			class_1799 stack = inventory.method_5438(i);
			assertSame(items.get(i), stack.method_7909());
			// Only indices 0 to 3 carry class_9282(0) under field_49644; the rest have no such
			// component.
			assertEquals(i < 4 ? new class_9282(0) : null, stack.method_57353().method_58694(class_9334.field_49644));
		}
		// With 7 slots, fewer than the 9 placeholders, none is written, not even the first 7.
		SimpleInventory small = populate(7);
		for (int i = 0; i < 7; i++) {
			assertTrue(small.method_5438(i).method_7960());
		}
	}

	@Test
	void accessorReturnsTheMannequinKeys() {
		assertEquals(new class_2940<>(17), MannequinEntityAccessor.getProfileData());
		assertEquals(new class_2940<>(18), MannequinEntityAccessor.getDescriptionData());
	}
}
