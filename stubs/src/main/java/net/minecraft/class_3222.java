package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Stands in for Minecraft's ServerPlayerEntity: screens, inventory, dropped items and a connection.
public class class_3222 extends class_1309 {
	public final class_1703 field_7498 = new class_1703();
	public class_1703 field_7512 = field_7498;
	public final ServerPlayNetworkHandler networkHandler;
	public final List<class_1799> dropped = new ArrayList<>();
	private final SimpleInventory inventory = new SimpleInventory(36);
	private final String name;

	public class_3222(ServerWorld world, String name, Set<String> clientMods) {
		super(class_1299.field_6097, world);
		this.name = name;
		this.networkHandler = new ServerPlayNetworkHandler(this, clientMods);
	}

	public String getName() {
		return name;
	}

	public SimpleInventory method_31548() {
		return inventory;
	}

	public void method_7346() {
		field_7512.onClosed(this);
		field_7512 = field_7498;
	}

	public void method_7328(class_1799 stack, boolean retainOwnership) {
		// Only records the stack and ignores retainOwnership; Minecraft spawns an item entity in
		// the world.
		dropped.add(stack);
	}
}
