package example;

import dev.evveto.guardvillagers.common.GuardVillagers;
import dev.evveto.guardvillagers.common.entity.GuardEntity;
import dev.evveto.guardvillagers.common.screenhandler.GuardVillagerScreenHandler;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;
import eu.pb4.polymer.rsm.api.RegistrySyncUtils;
import eu.pb4.sgui.api.gui.SimpleGui;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import net.minecraft.Packets;
import net.minecraft.SimpleInventory;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2596;
import net.minecraft.class_2703;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

// The example: plays the server's part, with a player who uses a guard, and prints what each step gave.
public class Example {
	public static void main(String[] args) throws Exception {
		MinecraftServer server = new MinecraftServer();
		server.start();

		System.out.println("\n== Players join");
		class_3222 steve = server.join("Steve");
		class_3222 alex = server.join("Alex", "polymer");
		Class<?> integration = Class.forName("dev.evveto.guardvillagers.polymer.GuardVillagersPolymerIntegration");
		for (class_3222 player : new class_3222[] {steve, alex}) {
			System.out.println(player.getName() + ": isPolymerClient = " + integration.getMethod("isPolymerClient", class_3222.class).invoke(null, player));
		}

		System.out.println("\n== Server-only entries");
		printServerOnly(class_7923.field_41172, "entity.guard.ambient");
		printServerOnly(class_7923.field_41172, "entity.guard.hurt");
		printServerOnly(class_7923.field_41172, "entity.guard.death");
		printServerOnly(class_7923.field_41178, "guard_spawn_egg");
		printServerOnly(class_7923.field_41187, "guard_screen");

		System.out.println("\n== A guard is added near Steve; what Steve (no Polymer) receives");
		GuardEntity guard = new GuardEntity(GuardVillagers.GUARD, server.world);
		guard.setBlockPos(new class_2338(3, 64, 5));
		guard.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8267));
		guard.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8600));
		guard.method_5673(class_1304.field_6171, new class_1799(class_7923.field_41178.method_63535(GuardVillagers.id("guard_spawn_egg"))));
		server.world.spawnEntity(guard);
		steve.networkHandler.sent.forEach(packet -> System.out.println("  " + describe(packet)));

		System.out.println("\n== Tick");
		guard.field_6283 = 90;
		guard.field_6241 = 10;
		guard.method_5773();
		System.out.println("body yaw " + guard.field_6283 + ", head yaw " + guard.field_6241);

		System.out.println("\n== A hurt sound is played at the guard");
		// Clearing first drops the spawn packets printed above, so the loop below shows only what
		// playing the sound sent to Steve.
		steve.networkHandler.sent.clear();
		server.world.playSoundFromEntity(guard, class_7923.field_41172.method_63535(GuardVillagers.id("entity.guard.hurt")));
		steve.networkHandler.sent.forEach(packet -> System.out.println("  " + describe(packet)));

		System.out.println("\n== Steve opens the guard");
		guard.openGui(steve);
		// The cast assumes openGui left an sgui screen as Steve's open handler; any other handler
		// throws ClassCastException here.
		SimpleGui gui = ((SimpleGui.Screen) steve.field_7512).getGui();
		System.out.println("screen '" + gui.getTitle() + "', " + gui.getSize() + " slots");
		printSlots(gui);
		System.out.println("Steve puts leather boots on the helmet slot, a stick on the drop zone, clicks Patrol");
		steve.field_7512.method_34254(new class_1799(class_1802.field_8370));
		steve.field_7512.onSlotClick(0, 0, steve);
		System.out.println("  cursor after the boots: " + steve.field_7512.method_34255());
		steve.field_7512.method_34254(new class_1799(class_1802.field_8600));
		steve.field_7512.onSlotClick(6, 0, steve);
		steve.field_7512.onSlotClick(7, 0, steve);
		printSlots(gui);

		System.out.println("\n== Steve closes the screen");
		steve.method_7346();
		for (class_1304 slot : class_1304.values()) {
			System.out.println("guard " + slot + ": " + guard.method_6118(slot));
		}
		System.out.println("patrolling " + guard.isPatrolling() + " at " + guard.getPatrolPos() + ", following " + guard.isFollowing()
				+ ", interacting " + guard.interacting);
		System.out.println("owner " + guard.getOwnerId() + " (Steve is " + steve.method_5667() + ")");
		for (int i = 0; i < steve.method_31548().size(); i++) {
			if (!steve.method_31548().method_5438(i).method_7960()) {
				System.out.println("Steve's inventory slot " + i + ": " + steve.method_31548().method_5438(i));
			}
		}

		System.out.println("\n== The resource pack");
		Path pack = Files.createTempFile("polymer-pack", ".zip");
		PolymerResourcePackUtils.buildMain(pack);
		try (ZipFile zip = new ZipFile(pack.toFile())) {
			zip.stream().forEach(entry -> System.out.println(entry.getName() + ": " + entry.getSize() + " bytes"));
		}
		Files.delete(pack);

		System.out.println("\n== The guard screen handler's symbolic slots");
		SimpleInventory inventory = new SimpleInventory(9);
		GuardVillagerScreenHandler handler = new GuardVillagerScreenHandler(inventory);
		handler.getClass().getMethod("populateSymbolicSlots").invoke(handler);
		for (int i = 0; i < inventory.size(); i++) {
			class_1799 stack = inventory.method_5438(i);
			System.out.println("slot " + i + ": " + stack + ", colour " + stack.method_57353().method_58694(class_9334.field_49644));
		}
		Class<?> accessor = Class.forName("dev.evveto.guardvillagers.polymer.mixin.MannequinEntityAccessor");
		System.out.println("mannequin profile key " + accessor.getMethod("getProfileData").invoke(null)
				+ ", description key " + accessor.getMethod("getDescriptionData").invoke(null));
	}

	private static void printServerOnly(class_2378<?> registry, String path) {
		System.out.println("guardvillagers:" + path + " server-only: " + RegistrySyncUtils.isServerEntry(registry, GuardVillagers.id(path)));
	}

	private static void printSlots(SimpleGui gui) {
		for (int i = 0; i < gui.getSize(); i++) {
			class_1799 stack = gui.getSlot(i).getItemStack();
			System.out.println("  slot " + i + ": " + stack + ", name " + stack.method_57353().method_58694(class_9334.CUSTOM_NAME)
					+ ", lore " + stack.method_57353().method_58694(class_9334.LORE));
		}
	}

	private static String describe(class_2596<?> packet) {
		if (packet instanceof class_2703 list) {
			return "player list " + list.getActions() + ": " + list.method_46329().stream().map(entry -> "profile " + entry.profile().id()
					+ " name '" + entry.profile().name() + "' properties " + entry.profile().properties().properties().keySet()).toList();
		}
		if (packet instanceof Packets.EntitySpawn spawn) {
			return "spawn entity " + spawn.entityId() + " " + spawn.uuid() + " type " + spawn.type();
		}
		if (packet instanceof Packets.EntityEquipmentUpdate equipment) {
			return "equipment of entity " + equipment.entityId() + ": "
					+ equipment.equipment().stream().map(item -> item.getFirst() + "=" + item.getSecond().method_7909()).toList();
		}
		return packet.toString();
	}
}
