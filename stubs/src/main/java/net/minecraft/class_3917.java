package net.minecraft;

// Stands in for Minecraft's ScreenHandlerType: here only the number of slots it shows.
public record class_3917(int size) {
	public static final class_3917 field_18664 = class_7923.field_41187.register(class_2960.method_60655("minecraft", "generic_9x1"), new class_3917(9));
}
