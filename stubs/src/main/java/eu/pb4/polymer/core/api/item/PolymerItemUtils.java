package eu.pb4.polymer.core.api.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

import xyz.nucleoid.packettweaker.PacketContext;

// Stands in for Polymer's PolymerItemUtils: item overlays, applied to the stacks in packets.
public final class PolymerItemUtils {
	private static final Map<class_1792, PolymerItem> OVERLAYS = new HashMap<>();

	public static void registerOverlay(class_1792 item, PolymerItem overlay) {
		OVERLAYS.put(item, overlay);
	}

	public static class_1799 getPolymerItemStack(class_1799 stack, PacketContext context) {
		PolymerItem overlay = OVERLAYS.get(stack.method_7909());
		if (overlay == null) {
			return stack;
		}
		// Only the item and count reach the new stack; Polymer's own stack also keeps components
		// such as a custom name.
		class_1799 shown = new class_1799(overlay.getPolymerItem(stack, context));
		shown.method_7939(stack.getCount());
		return shown;
	}
}
