package dev.evveto.guardvillagers.common.entity;

import dev.evveto.guardvillagers.common.screenhandler.GuardVillagerScreenHandler;

import java.util.UUID;

import net.minecraft.ServerWorld;
import net.minecraft.SimpleInventory;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

// Stands in for the Guard Villagers mod's guard: a living entity with a 7-slot inventory, an owner, patrol and follow state.
public class GuardEntity extends class_1309 {
	public final SimpleInventory guardInventory = new SimpleInventory(7);
	public boolean interacting;
	private UUID ownerId;
	private boolean patrolling;
	private class_2338 patrolPos;
	private boolean following;

	public GuardEntity(class_1299<? extends GuardEntity> type, ServerWorld world) {
		super(type, world);
	}

	public int getGuardVariant() {
		return 0;
	}

	public UUID getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(UUID ownerId) {
		this.ownerId = ownerId;
	}

	public boolean isPatrolling() {
		return patrolling;
	}

	public void setPatrolling(boolean patrolling) {
		this.patrolling = patrolling;
	}

	public class_2338 getPatrolPos() {
		return patrolPos;
	}

	public void setPatrolPos(class_2338 patrolPos) {
		this.patrolPos = patrolPos;
	}

	public boolean isFollowing() {
		return following;
	}

	public void setFollowing(boolean following) {
		this.following = following;
	}

	// What the mod calls when a player uses a guard: opens its own screen over the guard's inventory.
	public void openGui(class_3222 player) {
		player.field_7512 = new GuardVillagerScreenHandler(guardInventory);
	}
}
