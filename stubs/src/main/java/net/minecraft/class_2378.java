package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

// Stands in for Minecraft's Registry: values by identifier; a defaulted one answers an unknown id with its default entry.
public class class_2378<T> {
	private final Map<class_2960, T> entries = new LinkedHashMap<>();
	private final class_2960 defaultId;

	public class_2378() {
		this(null);
	}

	public class_2378(class_2960 defaultId) {
		this.defaultId = defaultId;
	}

	public <V extends T> V register(class_2960 id, V value) {
		entries.put(id, value);
		return value;
	}

	public T method_63535(class_2960 id) {
		return entries.containsKey(id) || defaultId == null ? entries.get(id) : entries.get(defaultId);
	}

	public boolean method_10250(class_2960 id) {
		return entries.containsKey(id);
	}

	public class_2960 getId(T value) {
		return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}
}
