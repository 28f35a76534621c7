package xyz.nucleoid.packettweaker;

import net.minecraft.class_3222;

// Stands in for packet-tweaker's PacketContext: the player a packet is for.
public record PacketContext(class_3222 player) {
}
