/*
 * Drives the guard screen the way a player would: before each test a player joins, a fresh guard
 * gets a field_8267 stack in its field_6169 slot and opens its gui, and the sgui SimpleGui is
 * taken from the player's field_7512. Tests click slots through click, then read the result back
 * in three places: the screen through shown, the guard's guardInventory, equipment and flags, and
 * the player's method_34255 stack through assertHeld.
 */
package dev.evveto.guardvillagers.polymer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.evveto.guardvillagers.common.GuardVillagers;
import dev.evveto.guardvillagers.common.entity.GuardEntity;

import eu.pb4.sgui.api.gui.SimpleGui;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_9282;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GuardScreenTest {
	private class_3222 player;
	private GuardEntity guard;
	private SimpleGui gui;

	@BeforeAll
	static void start() {
		TestServer.start();
	}

	@BeforeEach
	void open() {
		player = TestServer.SERVER.join("Steve");
		guard = new GuardEntity(GuardVillagers.GUARD, TestServer.SERVER.world);
		guard.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8267));
		guard.openGui(player);
		// The cast holds only because the integration replaces the mod's screen; the
		// GuardEntity.openGui in the stubs would leave a GuardVillagerScreenHandler in field_7512,
		// and the cast would throw.
		gui = ((SimpleGui.Screen) player.field_7512).getGui();
	}

	/**
	 * Always a fresh one-item stack and button 0, which SimpleGui.Screen turns into MOUSE_LEFT;
	 * the last test calls onSlotClick itself to click with a 3-item stack.
	 */
	private void click(int slot, class_1792 cursor) {
		player.field_7512.method_34254(new class_1799(cursor));
		player.field_7512.onSlotClick(slot, 0, player);
	}

	/**
	 * Joins the stack's text, its CUSTOM_NAME and its LORE with spaces, so a slot without lore
	 * ends in "null", as slot 0 does at opening.
	 */
	private String shown(int index) {
		class_1799 stack = gui.getSlot(index).getItemStack();
		return stack + " " + stack.method_57353().method_58694(class_9334.CUSTOM_NAME) + " " + stack.method_57353().method_58694(class_9334.LORE);
	}

	@Test
	void openingShowsTheGuardScreen() {
		assertEquals(player.method_5667(), guard.getOwnerId());
		assertTrue(guard.interacting);
		assertEquals("Guard Inventory", gui.getTitle().getString());
		// Slot 0 shows the guard's own stack with a white name and no lore, slots 1 to 5 show
		// placeholders named in gray with "Empty" lore, and both toggles start red and disabled.
		assertEquals(List.of(
				"1 minecraft:leather_helmet Helmet (white) null",
				"1 minecraft:leather_chestplate Chestplate (gray) [Empty (dark_gray)]",
				"1 minecraft:leather_leggings Leggings (gray) [Empty (dark_gray)]",
				"1 minecraft:leather_boots Boots (gray) [Empty (dark_gray)]",
				"1 minecraft:white_banner Offhand (gray) [Empty (dark_gray)]",
				"1 minecraft:stick Main Hand (gray) [Empty (dark_gray)]",
				"1 minecraft:hopper Drop Zone (dark_gray) [Auto-sort armor here (gray), Items returned on close (dark_gray)]",
				"1 minecraft:compass Patrol (red) [✗ Disabled (gray), Click to toggle (dark_gray)]",
				"1 minecraft:lead Follow (red) [✗ Disabled (gray), Click to toggle (dark_gray)]"),
				IntStream.range(0, 9).mapToObj(this::shown).toList());
		assertEquals(new class_9282(0), gui.getSlot(1).getItemStack().method_57353().method_58694(class_9334.field_49644));
	}

	@Test
	void clicksSortArmourRefuseOtherItemsOnArmourSlotsAndSwap() {
		// Armour goes where its item belongs, not where it is clicked: field_8370 clicked onto
		// slot 0 lands at index 3.
		click(0, class_1802.field_8370);
		assertHeld(class_1802.field_8370, 3, class_1802.field_8162);
		click(1, class_1802.field_8600);
		assertHeld(class_1802.field_8162, 1, class_1802.field_8600);
		click(4, class_1802.field_8600);
		click(4, class_1802.field_8251);
		assertHeld(class_1802.field_8251, 4, class_1802.field_8600);
		click(6, class_1802.field_8600);
		click(6, class_1802.field_8719);
		assertHeld(class_1802.field_8719, 6, class_1802.field_8600);
		assertTrue(shown(6).startsWith("1 minecraft:lead Drop Zone"), shown(6));
		// The drop zone sorts armour too: field_8267 dropped there ends at index 0, with a
		// field_8267 stack left on the cursor.
		click(6, class_1802.field_8267);
		assertHeld(class_1802.field_8267, 0, class_1802.field_8267);
		click(3, class_1802.field_8162);
		assertHeld(class_1802.field_8162, 3, class_1802.field_8370);
	}

	private void assertHeld(class_1792 item, int index, class_1792 cursor) {
		assertSame(item, guard.guardInventory.method_5438(index).method_7909());
		assertSame(cursor, player.field_7512.method_34255().method_7909());
	}

	@Test
	void togglesSwitchPatrolAtTheGuardsPositionAndFollow() {
		guard.setBlockPos(new class_2338(3, 64, 5));
		click(7, class_1802.field_8162);
		assertTrue(guard.isPatrolling());
		assertEquals(new class_2338(3, 64, 5), guard.getPatrolPos());
		assertEquals("2 minecraft:compass Patrol (green) [✓ Enabled (gray), Click to toggle (dark_gray)]", shown(7));
		click(7, class_1802.field_8162);
		assertFalse(guard.isPatrolling());
		assertNull(guard.getPatrolPos());
		click(8, class_1802.field_8162);
		assertTrue(guard.isFollowing());
		click(8, class_1802.field_8162);
		assertFalse(guard.isFollowing());
	}

	@Test
	void editsReachTheGuardAtOnceAndClosingReturnsTheDropZone() {
		click(5, class_1802.field_8600);
		assertSame(class_1802.field_8600, guard.method_6118(class_1304.field_6173).method_7909());
		click(0, class_1802.field_8162);
		assertTrue(guard.method_6118(class_1304.field_6169).method_7960());
		// Set on the guard directly while the screen is open; the assertSame below proves closing
		// does not write a copy back over it.
		class_1799 helmet = new class_1799(class_1802.field_8267);
		guard.method_5673(class_1304.field_6169, helmet);
		click(6, class_1802.field_8719);
		// After method_7346, the close in the test name, the drop-zone field_8719 is in the
		// player's slot 0, guard slot 6 is empty and interacting is cleared.
		player.method_7346();
		assertSame(helmet, guard.method_6118(class_1304.field_6169));
		assertSame(class_1802.field_8600, guard.method_6118(class_1304.field_6173).method_7909());
		assertSame(class_1802.field_8719, player.method_31548().method_5438(0).method_7909());
		assertTrue(guard.guardInventory.method_5438(6).method_7960());
		assertFalse(guard.interacting);

		for (int i = 1; i < 36; i++) {
			player.method_31548().method_5447(i, new class_1799(class_1802.field_8251));
		}
		player.method_31548().method_5438(0).method_7939(63);
		guard.openGui(player);
		// Slot 0 holds 63 and slots 1 to 35 are full, so of the 3 put in the drop zone one tops
		// slot 0 up to 64 and the other 2 are dropped.
		player.field_7512.method_34254(new class_1799(class_1802.field_8719));
		player.field_7512.method_34255().method_7939(3);
		player.field_7512.onSlotClick(6, 0, player);
		player.method_7346();
		assertEquals(64, player.method_31548().method_5438(0).getCount());
		assertEquals("2 minecraft:lead", player.dropped.get(0).toString());
	}
}
