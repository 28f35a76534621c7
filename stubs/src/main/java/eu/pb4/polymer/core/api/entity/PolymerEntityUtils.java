package eu.pb4.polymer.core.api.entity;

import com.mojang.datafixers.util.Pair;

import eu.pb4.polymer.core.api.item.PolymerItemUtils;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.Packets;
import net.minecraft.ServerPlayNetworkHandler;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2703;
import net.minecraft.class_3222;

import xyz.nucleoid.packettweaker.PacketContext;

// Stands in for Polymer's PolymerEntityUtils: entity types sent to players in their Polymer form.
public final class PolymerEntityUtils {
	// A type given to registerType has no overlay of its own: its entities are PolymerEntity themselves.
	private static final Map<class_1299<?>, Function<class_1297, PolymerEntity>> OVERLAYS = new HashMap<>();

	public static void registerType(class_1299<?>... types) {
		for (class_1299<?> type : types) {
			OVERLAYS.putIfAbsent(type, entity -> null);
		}
	}

	public static void registerOverlay(class_1299<?> type, Function<class_1297, PolymerEntity> overlay) {
		OVERLAYS.put(type, overlay);
	}

	public static boolean isPolymerEntityType(class_1299<?> type) {
		return OVERLAYS.containsKey(type);
	}

	public static class_2703 createMutablePlayerListPacket(EnumSet<class_2703.class_5893> actions) {
		return new class_2703(actions);
	}

	// What Polymer hooks into the world's entity tracker: the packets that bring an entity to a player.
	public static void startTracking(class_1297 entity, class_3222 player) {
		Function<class_1297, PolymerEntity> overlay = OVERLAYS.get(entity.getType());
		PolymerEntity polymer = overlay == null ? null : entity instanceof PolymerEntity self ? self : overlay.apply(entity);
		PacketContext context = new PacketContext(player);
		ServerPlayNetworkHandler connection = player.networkHandler;
		if (polymer != null) {
			polymer.onBeforeSpawnPacket(player, connection::sendPacket);
		}
		connection.sendPacket(new Packets.EntitySpawn(entity.getId(), entity.method_5667(),
				polymer == null ? entity.getType() : polymer.getPolymerEntityType(context)));
		// Equipment is sent for every living entity, even with none, and no tracked data follows,
		// so modifyRawTrackedData never runs, unlike the game's tracker under Polymer.
		if (entity instanceof class_1309 living) {
			List<Pair<class_1304, class_1799>> items = living.getEquipment();
			if (polymer != null) {
				items = polymer.getPolymerVisibleEquipment(items, player);
			}
			connection.sendPacket(new Packets.EntityEquipmentUpdate(entity.getId(), items.stream()
					.map(item -> Pair.of(item.getFirst(), PolymerItemUtils.getPolymerItemStack(item.getSecond(), context))).toList()));
		}
	}
}
