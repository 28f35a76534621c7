package net.minecraft;

import java.util.Arrays;

// Stands in for Minecraft's SimpleInventory, which also serves as a player's inventory.
public class SimpleInventory implements class_1263 {
	private final class_1799[] stacks;

	public SimpleInventory(int size) {
		stacks = new class_1799[size];
		Arrays.fill(stacks, class_1799.field_8037);
	}

	public int size() {
		return stacks.length;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return stacks[slot];
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		stacks[slot] = stack;
	}

	// Puts the stack in the first empty slot; false when none is empty.
	public boolean method_7394(class_1799 stack) {
		for (int i = 0; i < stacks.length; i++) {
			if (stacks[i].method_7960()) {
				stacks[i] = stack;
				return true;
			}
		}
		return false;
	}
}
