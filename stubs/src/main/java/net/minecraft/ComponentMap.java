package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stands in for Minecraft's ComponentMap: a stack's data components.
public class ComponentMap {
	final Map<ComponentType<?>, Object> values = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T method_58694(ComponentType<T> type) {
		return (T) values.get(type);
	}
}
