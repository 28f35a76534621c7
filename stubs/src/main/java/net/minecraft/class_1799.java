/*
 * Unlike Minecraft's ItemStack, which copies an empty stack as the shared empty one, copying here
 * always builds a new stack.
 */
package net.minecraft;

// Stands in for Minecraft's ItemStack: an item, a count and data components.
public class class_1799 {
	public static final class_1799 field_8037 = new class_1799(class_1802.field_8162);
	private final class_1792 item;
	private int count = 1;
	private final ComponentMap components = new ComponentMap();

	public class_1799(class_1792 item) {
		this.item = item;
		if (item.equipSlot != null) {
			method_57379(class_9334.field_54196, new class_10192(item.equipSlot));
		}
	}

	public class_1799 method_7972() {
		class_1799 copy = new class_1799(item);
		copy.count = count;
		copy.components.values.putAll(components.values);
		return copy;
	}

	public boolean method_7960() {
		return item == class_1802.field_8162 || count <= 0;
	}

	public <T> void method_57379(ComponentType<T> type, T value) {
		components.values.put(type, value);
	}

	public ComponentMap method_57353() {
		return components;
	}

	public class_1792 method_7909() {
		return item;
	}

	public int getCount() {
		return count;
	}

	public void method_7939(int count) {
		this.count = count;
	}

	@Override
	public String toString() {
		return count + " " + item;
	}
}
