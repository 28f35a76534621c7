package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.UUID;

// Stands in for the Minecraft packets that bring an entity, its equipment and its sounds to a player.
public final class Packets {
	public record EntitySpawn(int entityId, UUID uuid, class_1299<?> type) implements class_2596<Object> {
	}

	public record EntityEquipmentUpdate(int entityId, List<Pair<class_1304, class_1799>> equipment) implements class_2596<Object> {
	}

	public record PlaySoundFromEntity(class_3414 sound, int entityId) implements class_2596<Object> {
	}
}
