package net.minecraft;

// Stands in for Minecraft's mannequin entity: its private tracked-data keys.
public class class_11891 {
	private static final class_2940<class_9296> field_62516 = new class_2940<>(17);
	private static final class_2940<class_2561> field_63025 = new class_2940<>(18);
}
