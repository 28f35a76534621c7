package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

// Stands in for Minecraft's Registry: values by identifier.
public class class_2378<T> {
	private final Map<class_2960, T> entries = new LinkedHashMap<>();

	public <V extends T> V register(class_2960 id, V value) {
		entries.put(id, value);
		return value;
	}

	public T method_63535(class_2960 id) {
		return entries.get(id);
	}

	public boolean method_10250(class_2960 id) {
		return entries.containsKey(id);
	}

	public class_2960 getId(T value) {
		return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}
}
