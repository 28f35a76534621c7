package net.minecraft;

// Stands in for Minecraft's Item: what its stacks start with is the slot it is worn in, if any.
public class class_1792 {
	final class_1304 equipSlot;

	public class_1792(class_1304 equipSlot) {
		this.equipSlot = equipSlot;
	}

	public class_1799 method_7854() {
		return new class_1799(this);
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41178.getId(this));
	}
}
