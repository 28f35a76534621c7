package dev.evveto.guardvillagers.common.screenhandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.SimpleInventory;
import net.minecraft.class_1703;
import net.minecraft.class_1735;

// Stands in for the Guard Villagers mod's guard screen handler: a slot for each index of the inventory it shows.
public class GuardVillagerScreenHandler extends class_1703 {
	protected List<class_1735> slots = new ArrayList<>();

	public GuardVillagerScreenHandler(SimpleInventory inventory) {
		for (int i = 0; i < inventory.size(); i++) {
			slots.add(new class_1735(inventory, i));
		}
	}
}
