package net.minecraft;

// Stands in for Minecraft's ComponentType: a key of a stack's data components.
public final class ComponentType<T> {
}
