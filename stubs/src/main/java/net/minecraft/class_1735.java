package net.minecraft;

// Stands in for Minecraft's Slot: one index of an inventory.
public class class_1735 {
	private final class_1263 inventory;
	private final int index;

	public class_1735(class_1263 inventory, int index) {
		this.inventory = inventory;
		this.index = index;
	}

	public void method_53512(class_1799 stack) {
		inventory.method_5447(index, stack);
	}
}
