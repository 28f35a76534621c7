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

	// Adds the stack to stacks of its item, up to 64 each, then to an empty slot. What doesn't fit stays in it; true when some went in.
	public boolean method_7394(class_1799 stack) {
		int count = stack.getCount();
		for (int i = 0; i < stacks.length && !stack.method_7960(); i++) {
			if (!stacks[i].method_7960() && stacks[i].method_7909() == stack.method_7909()) {
				int moved = Math.min(64 - stacks[i].getCount(), stack.getCount());
				stacks[i].method_7939(stacks[i].getCount() + moved);
				stack.method_7939(stack.getCount() - moved);
			}
		}
		for (int i = 0; i < stacks.length && !stack.method_7960(); i++) {
			if (stacks[i].method_7960()) {
				stacks[i] = stack.method_7972();
				stack.method_7939(0);
			}
		}
		return stack.getCount() < count;
	}
}
