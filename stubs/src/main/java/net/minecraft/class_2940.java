package net.minecraft;

// Stands in for Minecraft's TrackedData: a key of an entity's tracked data.
public record class_2940<T>(int id) {
}
