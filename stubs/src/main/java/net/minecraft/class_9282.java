package net.minecraft;

// Stands in for Minecraft's DyedColorComponent.
public record class_9282(int rgb) {
}
