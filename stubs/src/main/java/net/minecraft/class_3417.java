package net.minecraft;

// Stands in for Minecraft's SoundEvents: the villager's.
public final class class_3417 {
	/**
	 * Minecraft defines far more sound events than three.
	 */
	public static final class_3414 field_15175 = register("entity.villager.ambient");
	public static final class_3414 field_15139 = register("entity.villager.hurt");
	public static final class_3414 field_15225 = register("entity.villager.death");

	private static class_3414 register(String path) {
		return class_7923.field_41172.register(class_2960.method_60655("minecraft", path), new class_3414());
	}
}
