package net.minecraft;

// Stands in for Minecraft's Formatting: the colours the mod uses.
public enum class_124 {
	field_1080("gray"), field_1063("dark_gray"), field_1068("white"), field_1060("green"), field_1061("red");

	private final String name;

	class_124(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
