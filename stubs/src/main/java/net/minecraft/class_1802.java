/*
 * Registers only the items used here; Minecraft's Items has every vanilla item, so other item ids
 * are absent.
 */
package net.minecraft;

// Stands in for Minecraft's Items: those the mod and the example use.
public final class class_1802 {
	public static final class_1792 field_8162 = register("air", null);
	public static final class_1792 field_8086 = register("villager_spawn_egg", null);
	public static final class_1792 field_8267 = register("leather_helmet", class_1304.field_6169);
	public static final class_1792 field_8577 = register("leather_chestplate", class_1304.field_6174);
	public static final class_1792 field_8570 = register("leather_leggings", class_1304.field_6172);
	public static final class_1792 field_8370 = register("leather_boots", class_1304.field_6166);
	public static final class_1792 field_8572 = register("white_banner", null);
	public static final class_1792 field_8600 = register("stick", null);
	public static final class_1792 field_8251 = register("compass", null);
	public static final class_1792 field_8719 = register("lead", null);
	public static final class_1792 field_8239 = register("hopper", null);

	private static class_1792 register(String path, class_1304 equipSlot) {
		return class_7923.field_41178.register(class_2960.method_60655("minecraft", path), new class_1792(equipSlot));
	}
}
