// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {

	public boolean flying;
	final UUID uuid = UUID.randomUUID();
	final PlayerInventory inventory = new PlayerInventory();
	float walkSpeed = 0.2f;
	float flySpeed = 0.1f;

	public Player(String name, boolean op) {
		super(name, op);
	}

	public Scoreboard getScoreboard() {
		return Bukkit.getServer().scoreboard;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	public void setWalkSpeed(float walkSpeed) {
		// No range check; Bukkit throws for speeds outside -1 to 1.
		this.walkSpeed = walkSpeed;
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public void setFlySpeed(float flySpeed) {
		this.flySpeed = flySpeed;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		// The first inventory item counts as held; Bukkit uses the selected hotbar slot.
		return inventory.items.isEmpty() ? new ItemStack(Material.AIR) : inventory.items.get(0);
	}

	public String getDisplayName() {
		return getName();
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public String toString() {
		ItemStack hand = getItemInHand();
		return getName() + ": loopsnelheid " + walkSpeed + ", vliegsnelheid " + flySpeed + (flying ? " (vliegt)" : "")
				+ ", in de hand " + hand.type + (hand.name == null ? "" : " '" + hand.name + "'")
				+ ", scorebord " + getScoreboard().objectives.values();
	}
}
