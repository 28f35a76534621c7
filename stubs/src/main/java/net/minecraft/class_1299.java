/*
 * Only player and pig are registered; Minecraft's EntityType holds every vanilla type.
 */
package net.minecraft;

// Stands in for Minecraft's EntityType.
public class class_1299<T extends class_1297> {
	public static final class_1299<class_3222> field_6097 = class_7923.field_41177.register(class_2960.method_60655("minecraft", "player"), new class_1299<>());
	public static final class_1299<class_1297> field_6093 = class_7923.field_41177.register(class_2960.method_60655("minecraft", "pig"), new class_1299<>());

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41177.getId(this));
	}
}
