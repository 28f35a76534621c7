package net.minecraft;

import eu.pb4.polymer.core.api.entity.PolymerEntityUtils;
import eu.pb4.polymer.core.api.other.PolymerSoundEvent;

import java.util.ArrayList;
import java.util.List;

// Stands in for Minecraft's ServerWorld: sends entities and sounds to its players, through Polymer as Polymer hooks it.
public class ServerWorld {
	public final List<class_3222> players = new ArrayList<>();

	public void spawnEntity(class_1297 entity) {
		for (class_3222 player : players) {
			PolymerEntityUtils.startTracking(entity, player);
		}
	}

	public void playSoundFromEntity(class_1297 entity, class_3414 sound) {
		for (class_3222 player : players) {
			player.networkHandler.sendPacket(new Packets.PlaySoundFromEntity(PolymerSoundEvent.getPolymerSound(sound), entity.getId()));
		}
	}
}
