package net.minecraft;

// Stands in for Minecraft's ProfileComponent.
public final class class_9296 {
}
