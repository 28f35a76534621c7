package net.minecraft;

// Stands in for Minecraft's ScreenHandler: the cursor stack, and the clicks and close a player sends.
public class class_1703 {
	private class_1799 cursor = class_1799.field_8037;

	public class_1799 method_34255() {
		return cursor;
	}

	public void method_34254(class_1799 stack) {
		cursor = stack;
	}

	// button 0 is a left click, 1 a right click.
	public void onSlotClick(int slot, int button, class_3222 player) {
	}

	public void onClosed(class_3222 player) {
	}
}
