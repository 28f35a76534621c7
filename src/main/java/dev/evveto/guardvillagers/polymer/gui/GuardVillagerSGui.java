package dev.evveto.guardvillagers.polymer.gui;

import eu.pb4.sgui.api.ClickType;
import eu.pb4.sgui.api.elements.GuiElementBuilder;
import eu.pb4.sgui.api.gui.SimpleGui;

import java.lang.reflect.Field;

import net.minecraft.class_10192;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_9282;
import net.minecraft.class_9334;

/**
 * Nine-slot screen: 0–3 armor, 4 offhand, 5 main hand, 6 drop zone, 7 patrol toggle, 8 follow
 * toggle. Slots 0–6 live in guardInventory, so it needs at least seven slots.
 */
public class GuardVillagerSGui extends SimpleGui {
	private final class_3222 player;
	private final class_1297 guardEntity;
	private class_1263 guardInventory;

	public GuardVillagerSGui(class_3222 player, class_1297 guardEntity) {
		super(class_3917.field_18664, player, false);
		this.player = player;
		this.guardEntity = guardEntity;

		// Get guard inventory using reflection (only if entity has the field)
		try {
			// getField only finds public fields, inherited ones included. A missing field, a
			// denied access or a failed cast all land in the catch and leave guardInventory null.
			Field inventoryField = guardEntity.getClass().getField("guardInventory");
			this.guardInventory = (class_1263) inventoryField.get(guardEntity);
		} catch (Exception e) {
			// Entity doesn't have guardInventory
			this.guardInventory = null;
		}

		// Initialize GUI inventory with guard's items (only if inventory exists)
		if (guardInventory != null && guardEntity instanceof class_1309 living) {
			// Slots 0–5 hold the entity's own equipment stacks, in the same order as the switch in
			// updateGuardEquipment. Keep both orders in step, or edits are written to the wrong
			// slots.
			guardInventory.method_5447(0, living.method_6118(class_1304.field_6169));
			guardInventory.method_5447(1, living.method_6118(class_1304.field_6174));
			guardInventory.method_5447(2, living.method_6118(class_1304.field_6172));
			guardInventory.method_5447(3, living.method_6118(class_1304.field_6166));
			guardInventory.method_5447(4, living.method_6118(class_1304.field_6171));
			guardInventory.method_5447(5, living.method_6118(class_1304.field_6173));
			// Slot 6 is the drop zone - initially empty
		}

		setTitle(class_2561.method_43470("Guard Inventory"));
	}

	@Override
	public void beforeOpen() {
		super.beforeOpen();

		// Don't build GUI if inventory doesn't exist
		if (guardInventory == null) {
			return;
		}

		// Auto-sort equipment slots based on actual equipment mechanics
		autoSortEquipment();

		for (int i = 0; i < 6; i++) {
			// Effectively final copy of the loop index for the click lambdas.
			final int slotIndex = i;
			String name = switch (i) {
				case 0 -> "Helmet";
				case 1 -> "Chestplate";
				case 2 -> "Leggings";
				case 3 -> "Boots";
				case 4 -> "Offhand";
				case 5 -> "Main Hand";
				default -> "Equipment";
			};

			class_1799 currentItem = guardInventory.method_5438(i);
			// Slots 0–3 only accept items that findCorrectSlot maps to an armor slot. Other cursor
			// items are refused there.
			boolean isArmorSlot = i <= 3;

			if (currentItem.method_7960()) {
				// Empty slot - show placeholder without count
				class_1799 placeholder = getPlaceholderItem(i);
				setSlot(i, GuiElementBuilder.from(placeholder)
					.setName(class_2561.method_43470(name).method_27692(class_124.field_1080))
					.addLoreLine(class_2561.method_43470("Empty").method_27692(class_124.field_1063))
					.setCallback((index, type, action) -> {
						// The cursor is read when the click happens, not when the slot is built.
						class_1799 cursorStack = player.field_7512.method_34255();
						if (!cursorStack.method_7960() && (type == ClickType.MOUSE_LEFT || type == ClickType.MOUSE_RIGHT)) {
							// Try to place in correct slot
							int correctSlot = findCorrectSlot(cursorStack, slotIndex);
							// The target can differ from the clicked slot. Boots dropped on the
							// helmet slot go to slot 3, and whatever sat in slot 3 goes back to
							// the cursor.
							if (correctSlot >= 0) {
								// Place in correct slot
								class_1799 targetStack = guardInventory.method_5438(correctSlot);
								guardInventory.method_5447(correctSlot, cursorStack.method_7972());
								updateGuardEquipment(correctSlot, guardInventory.method_5438(correctSlot));
								player.field_7512.method_34254(targetStack.method_7960() ? class_1799.field_8037 : targetStack);
								// Every change re-runs beforeOpen, which rebuilds all nine slot
								// elements from guardInventory.
								beforeOpen();
							} else if (!isArmorSlot) {
								// Only allow placement if it's not an armor slot or if correct slot is available
								// Place in empty slot
								guardInventory.method_5447(slotIndex, cursorStack.method_7972());
								updateGuardEquipment(slotIndex, guardInventory.method_5438(slotIndex));
								player.field_7512.method_34254(class_1799.field_8037);
								beforeOpen();
							}
							// If it's an armor slot and no correct slot available, do nothing (prevent placement)
						}
					})
				);
			} else {
				// Slot with item
				setSlot(i, GuiElementBuilder.from(currentItem)
					.setName(class_2561.method_43470(name).method_27692(class_124.field_1068))
					.setCallback((index, type, action) -> {
						class_1799 cursorStack = player.field_7512.method_34255();

						if (!cursorStack.method_7960() &&
						    (type == ClickType.MOUSE_LEFT || type == ClickType.MOUSE_RIGHT)) {
							// Cursor has item - try to place in correct slot
							int correctSlot = findCorrectSlot(cursorStack, slotIndex);
							if (correctSlot >= 0) {
								class_1799 oldItem = guardInventory.method_5438(correctSlot);
								guardInventory.method_5447(correctSlot, cursorStack.method_7972());
								updateGuardEquipment(correctSlot, guardInventory.method_5438(correctSlot));
								player.field_7512.method_34254(oldItem.method_7960() ? class_1799.field_8037 : oldItem);
								beforeOpen();
							} else if (!isArmorSlot) {
								// Only allow placement if it's not an armor slot or if correct slot is available
								// No correct slot available, place in clicked slot
								class_1799 oldItem = guardInventory.method_5438(slotIndex);
								guardInventory.method_5447(slotIndex, cursorStack.method_7972());
								updateGuardEquipment(slotIndex, guardInventory.method_5438(slotIndex));
								// Plain swap: the cursor stack takes the slot and the old slot
								// item goes to the cursor.
								player.field_7512.method_34254(oldItem);
								beforeOpen();
							}
							// If it's an armor slot and no correct slot available, do nothing (prevent placement)
						} else if (cursorStack.method_7960() &&
						           (type == ClickType.MOUSE_LEFT || type == ClickType.MOUSE_RIGHT)) {
							// Cursor empty - pick up item from slot
							class_1799 item = guardInventory.method_5438(slotIndex);
							if (!item.method_7960()) {
								player.field_7512.method_34254(item);
								guardInventory.method_5447(slotIndex, class_1799.field_8037);
								updateGuardEquipment(slotIndex, class_1799.field_8037);
								beforeOpen();
							}
						}
					})
				);
			}
		}

		// Slot 6: Drop zone / Temporary return storage, shown as its item or, when empty, a hopper
		class_1799 dropZoneStack = guardInventory.method_5438(6);
		setSlot(6, GuiElementBuilder.from(dropZoneStack.method_7960() ? class_1802.field_8239.method_7854() : dropZoneStack)
			.setName(class_2561.method_43470("Drop Zone").method_27692(class_124.field_1063))
			.addLoreLine(class_2561.method_43470("Auto-sort armor here").method_27692(class_124.field_1080))
			.addLoreLine(class_2561.method_43470("Items returned on close").method_27692(class_124.field_1063))
			.setCallback((index, type, action) -> {
				class_1799 cursorStack = player.field_7512.method_34255();
				if (!cursorStack.method_7960() &&
				    (type == ClickType.MOUSE_LEFT || type == ClickType.MOUSE_RIGHT)) {
					// Check if it's armor - auto-sort to proper slot
					int correctSlot = findCorrectSlot(cursorStack, -1); // -1 means no slot hint
					if (correctSlot >= 0) {
						class_1799 targetStack = guardInventory.method_5438(correctSlot);
						guardInventory.method_5447(correctSlot, cursorStack.method_7972());
						updateGuardEquipment(correctSlot, guardInventory.method_5438(correctSlot));
						player.field_7512.method_34254(targetStack.method_7960() ? class_1799.field_8037 : targetStack);
						beforeOpen();
					} else {
						// Non-armor - place in drop zone slot
						class_1799 existingItem = guardInventory.method_5438(6);
						if (existingItem.method_7960()) {
							guardInventory.method_5447(6, cursorStack.method_7972());
							player.field_7512.method_34254(class_1799.field_8037);
							beforeOpen();
						} else {
							// Swap item
							guardInventory.method_5447(6, cursorStack.method_7972());
							player.field_7512.method_34254(existingItem);
							beforeOpen();
						}
					}
				} else if (cursorStack.method_7960() &&
				           (type == ClickType.MOUSE_LEFT || type == ClickType.MOUSE_RIGHT)) {
					// Cursor empty - pick up item from drop zone
					class_1799 item = guardInventory.method_5438(6);
					if (!item.method_7960()) {
						player.field_7512.method_34254(item);
						guardInventory.method_5447(6, class_1799.field_8037);
						beforeOpen();
					}
				}
			})
		);

		// Toggle buttons in top right (slots 7 and 8)
		// Toggle button for patrolling
		setSlot(7, buildToggleSlot("Patrol", class_1802.field_8251.method_7854(), isPatrolling(), 7));

		// Toggle button for following
		setSlot(8, buildToggleSlot("Follow", class_1802.field_8719.method_7854(), isFollowing(), 8));
	}

	/**
	 * Automatically sort equipment slots based on actual equipment mechanics
	 */
	private void autoSortEquipment() {
		// Moves a misplaced armor piece only when its proper slot is empty. An occupied target
		// leaves both items where they are.
		if (guardInventory == null) {
			return;
		}

		// Check armor and hand slots
		for (int i = 0; i < 6; i++) {
			class_1799 stack = guardInventory.method_5438(i);
			if (!stack.method_7960()) {
				int correctSlot = getEquipmentSlotForItem(stack);
				// getEquipmentSlotForItem only returns 0–3 or -1, so slots 4 and 5 are never
				// targets and hand items are never moved.
				if (correctSlot >= 0 && correctSlot != i) {
					// Item is in wrong slot, move it to correct slot if available
					class_1799 targetStack = guardInventory.method_5438(correctSlot);
					if (targetStack.method_7960()) {
						// Correct slot is empty, move item there
						guardInventory.method_5447(correctSlot, stack.method_7972());
						guardInventory.method_5447(i, class_1799.field_8037);
						// Update guard equipment
						updateGuardEquipment(correctSlot, stack);
						updateGuardEquipment(i, class_1799.field_8037);
					}
				}
			}
		}
	}

	/**
	 * Get placeholder item for empty slots to show expected item type
	 */
	private class_1799 getPlaceholderItem(int slotIndex) {
		return switch (slotIndex) {
			case 0 -> createBlackLeatherItem(class_1802.field_8267); // Helmet
			case 1 -> createBlackLeatherItem(class_1802.field_8577); // Chestplate
			case 2 -> createBlackLeatherItem(class_1802.field_8570); // Leggings
			case 3 -> createBlackLeatherItem(class_1802.field_8370); // Boots
			case 4 -> class_1802.field_8572.method_7854(); // Offhand - shield
			case 5 -> class_1802.field_8600.method_7854(); // Main hand - sword
			default -> class_1799.field_8037;
		};
	}

	/**
	 * Create black leather armor item placeholder
	 */
	private static class_1799 createBlackLeatherItem(class_1792 item) {
		class_1799 stack = new class_1799(item);
		// Black color for leather armor (0x000000)
		stack.method_57379(class_9334.field_49644, new class_9282(0)); // Black color
		return stack;
	}

	/**
	 * Find correct slot for an item based on its type
	 * Returns -1 if no correct slot found (0=helmet, 1=chestplate, 2=leggings, 3=boots)
	 */
	private int findCorrectSlot(class_1799 item, int currentSlotHint) {
		if (item.method_7960()) {
			return -1;
		}

		// A stack without this component counts as non-armor and yields -1.
		class_10192 equippable = item.method_57353().method_58694(class_9334.field_54196);
		if (equippable != null) {
			// Armor items
			int armorSlot = switch (equippable.comp_3174()) {
				case field_6169 -> 0; // Helmet
				case field_6174 -> 1; // Chestplate
				case field_6172 -> 2; // Leggings
				case field_6166 -> 3; // Boots
				default -> -1;
			};
			if (armorSlot >= 0) {
				// Check if the correct slot is empty
				if (guardInventory.method_5438(armorSlot).method_7960()) {
					return armorSlot;
				}
				// Occupied correct slot is still returned (caller swaps)
				return armorSlot;
			}
		}

		return -1;
	}

	private int findCorrectWeaponSlot(class_1799 item) {
		if (item.method_7960()) {
			return -1;
		}
		// Matching is by substring of the id string. "pickaxe" already contains "axe" and
		// "crossbow" contains "bow", so any id containing one of these words counts.
		String itemId = item.method_7909().toString();
		boolean isWeapon = itemId.contains("sword") || itemId.contains("axe") ||
		                   itemId.contains("pickaxe") || itemId.contains("shovel") ||
		                   itemId.contains("hoe") || itemId.contains("trident") ||
		                   itemId.contains("bow") || itemId.contains("crossbow") ||
		                   itemId.contains("shield") || itemId.contains("staff") ||
		                   itemId.contains("wand") || itemId.contains("mace");
		// Prefers slot 5, falls back to 4 when only that is empty, and otherwise returns 5 so the
		// caller swaps the main hand.
		if (isWeapon) {
			if (guardInventory.method_5438(5).method_7960()) {
				return 5;
			} else if (guardInventory.method_5438(4).method_7960()) {
				return 4;
			} else {
				return 5; // Swap main hand
			}
		}
		return -1;
	}

	private int getEquipmentSlotForItem(class_1799 stack) {
		if (stack.method_7960()) {
			return -1;
		}

		class_10192 equippable = stack.method_57353().method_58694(class_9334.field_54196);
		if (equippable != null) {
			return switch (equippable.comp_3174()) {
				case field_6169 -> 0; // Helmet
				case field_6174 -> 1; // Chestplate
				case field_6172 -> 2; // Leggings
				case field_6166 -> 3; // Boots
				default -> -1;
			};
		}

		return -1;
	}

	private void updateGuardEquipmentFromInventory() {
		if (guardInventory == null) {
			return;
		}
		for (int i = 0; i < 6; i++) {
			class_1799 item = guardInventory.method_5438(i);
			updateGuardEquipment(i, item);
		}
	}

	/**
	 * Indexes outside 0–5 are ignored, and any exception while setting equipment is swallowed.
	 */
	private void updateGuardEquipment(int slotIndex, class_1799 item) {
		try {
			class_1304 equipmentSlot = switch (slotIndex) {
				case 0 -> class_1304.field_6169; // Helmet
				case 1 -> class_1304.field_6174; // Chestplate
				case 2 -> class_1304.field_6172; // Leggings
				case 3 -> class_1304.field_6166; // Boots
				case 4 -> class_1304.field_6171; // Offhand
				case 5 -> class_1304.field_6173; // Main hand
				default -> null;
			};

			if (equipmentSlot != null && guardEntity instanceof class_1309 living) {
				living.method_5673(equipmentSlot, item);
			}
		} catch (Exception e) {
			// Ignore if can't update
		}
	}

	private GuiElementBuilder buildToggleSlot(String name, class_1799 icon, boolean enabled, int slotIndex) {
		class_1799 displayIcon = icon.method_7972();
		// The stack count doubles as the on/off marker: 2 when enabled, 1 when disabled.
		displayIcon.method_7939(enabled ? 2 : 1); // Visual feedback: more items = enabled

		return GuiElementBuilder.from(displayIcon)
			.setName(class_2561.method_43470(name).method_27692(enabled ? class_124.field_1060 : class_124.field_1061))
			.addLoreLine(class_2561.method_43470(enabled ? "✓ Enabled" : "✗ Disabled")
				.method_27692(class_124.field_1080))
			.addLoreLine(class_2561.method_43470("Click to toggle").method_27692(class_124.field_1063))
			.setCallback((index, type, action) -> {
				if (type == ClickType.MOUSE_LEFT || type == ClickType.MOUSE_RIGHT) {
					// The captured slotIndex, not the clicked index, picks the toggle.
					if (slotIndex == 7) {
						// Toggle patrol
						togglePatrol();
					} else if (slotIndex == 8) {
						// Toggle follow
						toggleFollow();
					}
					beforeOpen();
				}
			});
	}

	private boolean isPatrolling() {
		// Use reflection to check if guard is patrolling
		try {
			java.lang.reflect.Method method = guardEntity.getClass().getMethod("isPatrolling");
			return (Boolean) method.invoke(guardEntity);
		} catch (Exception e) {
			return false;
		}
	}

	private boolean isFollowing() {
		// Use reflection to check if guard is following
		try {
			java.lang.reflect.Method method = guardEntity.getClass().getMethod("isFollowing");
			return (Boolean) method.invoke(guardEntity);
		} catch (Exception e) {
			return false;
		}
	}

	private void togglePatrol() {
		try {
			// If isPatrolling fails it reports false, so this branch then tries to enable
			// patrolling.
			if (isPatrolling()) {
				// Stop patrolling
				java.lang.reflect.Method setPatrollingMethod = guardEntity.getClass().getMethod("setPatrolling", boolean.class);
				setPatrollingMethod.invoke(guardEntity, false);

				// Clear patrol position
				java.lang.reflect.Method setPatrolPosMethod = guardEntity.getClass().getMethod("setPatrolPos", class_2338.class);
				// The cast makes null a single argument. Without it, invoke(Object, Object...)
				// would take null as the whole argument array.
				setPatrolPosMethod.invoke(guardEntity, (class_2338) null);
			} else {
				// Start patrolling
				java.lang.reflect.Method setPatrollingMethod = guardEntity.getClass().getMethod("setPatrolling", boolean.class);
				setPatrollingMethod.invoke(guardEntity, true);

				// Set patrol position using the entity's method
				java.lang.reflect.Method setPatrolPosMethod = guardEntity.getClass().getMethod("setPatrolPos", class_2338.class);
				// The patrol position becomes the value of the guard's own method_24515 at the
				// time of the click.
				setPatrolPosMethod.invoke(guardEntity, guardEntity.method_24515());
			}
		} catch (Exception e) {
			// Reflection failed - ignore
		}
	}

	private void toggleFollow() {
		try {
			// Follow is flipped from whatever isFollowing reports, with false on failure.
			java.lang.reflect.Method method = guardEntity.getClass().getMethod("setFollowing", boolean.class);
			method.invoke(guardEntity, !isFollowing());
		} catch (Exception e) {
			// Reflection failed - ignore
		}
	}

	@Override
	public void onClose() {
		// Slots 0–5 went to the entity as each edit was made, so none is written back here.
		super.onClose();

		// Return drop zone items to player
		if (guardInventory != null) {
			class_1799 dropZoneItem = guardInventory.method_5438(6);
			if (!dropZoneItem.method_7960()) {
				// Give back to player; what doesn't fit stays in the stack and is dropped
				if (!player.method_31548().method_7394(dropZoneItem) || !dropZoneItem.method_7960()) {
					player.method_7328(dropZoneItem, false);
				}
				// Slot 6 is cleared so a later close does not hand the same item out again.
				guardInventory.method_5447(6, class_1799.field_8037);
			}
		}

		// Release guard
		try {
			// The interacting flag is cleared on every close. A missing or non-public boolean
			// field is ignored.
			guardEntity.getClass().getField("interacting").setBoolean(guardEntity, false);
		} catch (Exception e) {
			// Ignore if field doesn't exist
		}
	}

	public static void open(class_3222 player, class_1297 guardEntity) {
		new GuardVillagerSGui(player, guardEntity).open();
	}
}
