package net.minecraft;

// Stands in for Minecraft's SlotActionType.
public enum SlotActionType {
	PICKUP
}
