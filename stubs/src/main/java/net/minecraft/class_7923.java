package net.minecraft;

// Stands in for Minecraft's Registries.
public final class class_7923 {
	public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_2960.method_60655("minecraft", "pig"));
	/**
	 * Minecraft's item registry defaults to minecraft:air; none given here.
	 */
	public static final class_2378<class_1792> field_41178 = new class_2378<>();
	public static final class_2378<class_3414> field_41172 = new class_2378<>();
	public static final class_2378<class_3917> field_41187 = new class_2378<>();
}
