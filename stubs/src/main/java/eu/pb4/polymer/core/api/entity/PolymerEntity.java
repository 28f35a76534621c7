package eu.pb4.polymer.core.api.entity;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2596;
import net.minecraft.class_2945;
import net.minecraft.class_3222;

import xyz.nucleoid.packettweaker.PacketContext;

// Stands in for Polymer's PolymerEntity: how an entity looks to a player.
public interface PolymerEntity {
	class_1299<?> getPolymerEntityType(PacketContext context);

	default void onBeforeSpawnPacket(class_3222 player, Consumer<class_2596<?>> packetConsumer) {
	}

	default void modifyRawTrackedData(List<class_2945.class_7834<?>> data, class_3222 player, boolean initial) {
	}

	default List<Pair<class_1304, class_1799>> getPolymerVisibleEquipment(List<Pair<class_1304, class_1799>> items, class_3222 player) {
		return items;
	}
}
