// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public record Slot(SimpleContainer container, int index) {
	public ItemStack getItem() {
		return this.container.getItem(this.index);
	}

	public void set(ItemStack stack) {
		this.container.setItem(this.index, stack);
	}
}
