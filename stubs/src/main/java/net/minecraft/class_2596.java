package net.minecraft;

// Stands in for Minecraft's Packet.
public interface class_2596<T> {
}
