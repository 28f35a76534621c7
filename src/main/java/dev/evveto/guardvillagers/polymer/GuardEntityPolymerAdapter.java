/*
 * Polymer view for guard entities: it reports one fixed entity type for every packet context,
 * passes visible equipment through unchanged, and allows synchronization to every player. The
 * overlay factory in GuardVillagersPolymerIntegration builds one of these per entity.
 */
package dev.evveto.guardvillagers.polymer;

import com.mojang.datafixers.util.Pair;

import eu.pb4.polymer.core.api.entity.PolymerEntity;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import xyz.nucleoid.packettweaker.PacketContext;

public class GuardEntityPolymerAdapter implements PolymerEntity {
	@Override
	public class_1299<?> getPolymerEntityType(PacketContext context) {
		return class_1299.field_6097;
	}

	@Override
	public List<Pair<class_1304, class_1799>> getPolymerVisibleEquipment(List<Pair<class_1304, class_1799>> items, class_3222 player) {
		return items;
	}

	public boolean canSynchronizeToPolymerClient(class_3222 player) {
		return true;
	}
}
