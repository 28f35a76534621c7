/*
 * Minecraft's EquipmentSlot also has body and saddle slots, absent here, so values() yields six.
 */
package net.minecraft;

// Stands in for Minecraft's EquipmentSlot.
public enum class_1304 {
	field_6173("mainhand"), field_6171("offhand"), field_6166("feet"), field_6172("legs"), field_6174("chest"), field_6169("head");

	private final String name;

	class_1304(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
