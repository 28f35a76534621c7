package net.minecraft;

import java.util.List;

// Stands in for Minecraft's DataComponentTypes.
public final class class_9334 {
	public static final ComponentType<class_9282> field_49644 = new ComponentType<>();
	public static final ComponentType<class_10192> field_54196 = new ComponentType<>();
	public static final ComponentType<class_2561> CUSTOM_NAME = new ComponentType<>();
	/**
	 * Minecraft's holds a LoreComponent, not a plain list.
	 */
	public static final ComponentType<List<class_2561>> LORE = new ComponentType<>();
}
