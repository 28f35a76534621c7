package eu.pb4.polymer.rsm.api;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2378;
import net.minecraft.class_2960;

// Stands in for Polymer's RegistrySyncUtils: the registry entries that are never synced to clients.
public final class RegistrySyncUtils {
	private static final Set<List<Object>> SERVER_ENTRIES = new HashSet<>();

	public static <T> void setServerEntry(class_2378<T> registry, class_2960 id) {
		SERVER_ENTRIES.add(List.of(registry, id));
	}

	public static boolean isServerEntry(class_2378<?> registry, class_2960 id) {
		return SERVER_ENTRIES.contains(List.of(registry, id));
	}
}
