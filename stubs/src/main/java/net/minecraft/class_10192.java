package net.minecraft;

// Stands in for Minecraft's EquippableComponent: the slot an item is worn in.
public record class_10192(class_1304 comp_3174) {
}
