package eu.pb4.polymer.core.api.other;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3414;

// Stands in for Polymer's PolymerSoundEvent: sound overlays, applied to the sounds played to players.
public final class PolymerSoundEvent {
	private static final Map<class_3414, class_3414> OVERLAYS = new HashMap<>();

	public static void registerOverlay(class_3414 sound, class_3414 vanilla) {
		OVERLAYS.put(sound, vanilla);
	}

	public static class_3414 getPolymerSound(class_3414 sound) {
		return OVERLAYS.getOrDefault(sound, sound);
	}
}
