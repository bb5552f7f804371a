// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	public final Material type;
	public String name;

	public ItemStack(Material type) {
		this.type = type;
	}

	public ItemMeta getItemMeta() {
		if (type == Material.AIR) {
			return null;
		}
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(name);
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		// Only the display name is kept.
		name = meta.displayName;
	}
}
