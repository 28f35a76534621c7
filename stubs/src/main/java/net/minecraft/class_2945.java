package net.minecraft;

// Stands in for Minecraft's DataTracker and its serialized entry.
public final class class_2945 {
	public static final class class_7834<T> {
	}
}
