// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	private final List<Slot> slots = new ArrayList<>();

	protected Slot addSlot(Slot slot) {
		this.slots.add(slot);
		return slot;
	}

	public Slot getSlot(int slotId) {
		return this.slots.get(slotId);
	}

	public void setItem(int slotId, int stateId, ItemStack stack) {
		// The state id is ignored; the game stores it for syncing.
		this.getSlot(slotId).set(stack);
	}

	public void initializeContents(int stateId, List<ItemStack> items, ItemStack carried) {
		for (int slot = 0; slot < items.size(); slot++) {
			this.getSlot(slot).set(items.get(slot));
		}
	}
}
