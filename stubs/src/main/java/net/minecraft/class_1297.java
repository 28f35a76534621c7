package net.minecraft;

import java.util.UUID;

// Stands in for Minecraft's Entity: an id, a UUID and a block position.
public class class_1297 {
	private static int lastId;
	private final int id = ++lastId;
	private final UUID uuid = UUID.randomUUID();
	private final class_1299<?> type;
	private class_2338 blockPos = new class_2338(0, 64, 0);

	public class_1297(class_1299<?> type, ServerWorld world) {
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_1299<?> getType() {
		return type;
	}

	public class_2338 method_24515() {
		return blockPos;
	}

	public void setBlockPos(class_2338 blockPos) {
		this.blockPos = blockPos;
	}
}
