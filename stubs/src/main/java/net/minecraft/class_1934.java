package net.minecraft;

// Stands in for Minecraft's GameMode.
public enum class_1934 {
	field_9216
}
