package net.minecraft;

// Stands in for Minecraft's SoundEvent.
public class class_3414 {
	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41172.getId(this));
	}
}
