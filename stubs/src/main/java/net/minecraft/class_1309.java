package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

// Stands in for Minecraft's LivingEntity: equipment, head and body yaw, and a tick.
public class class_1309 extends class_1297 {
	public float field_6241;
	public float field_6283;
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

	public class_1309(class_1299<?> type, ServerWorld world) {
		super(type, world);
	}

	public void method_5773() {
	}

	public class_1799 method_6118(class_1304 slot) {
		return equipment.getOrDefault(slot, class_1799.field_8037);
	}

	public void method_5673(class_1304 slot, class_1799 stack) {
		equipment.put(slot, stack);
	}

	// The slots that hold something, as the equipment packet carries them.
	public List<Pair<class_1304, class_1799>> getEquipment() {
		List<Pair<class_1304, class_1799>> list = new ArrayList<>();
		equipment.forEach((slot, stack) -> {
			if (!stack.method_7960()) {
				list.add(Pair.of(slot, stack));
			}
		});
		return list;
	}
}
