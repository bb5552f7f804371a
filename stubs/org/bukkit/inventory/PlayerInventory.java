// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {

	public final List<ItemStack> items = new ArrayList<>();

	/**
	 * A null material is not rejected, unlike Bukkit, which throws.
	 */
	public boolean contains(Material material) {
		for (ItemStack item : items) {
			if (item.type == material) {
				return true;
			}
		}
		return false;
	}
}
