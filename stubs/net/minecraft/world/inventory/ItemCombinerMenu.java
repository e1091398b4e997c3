// Stand-in for Minecraft's ItemCombinerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
	protected final ResultContainer resultSlots = new ResultContainer();
	protected final SimpleContainer inputSlots = new SimpleContainer(2) {
		@Override
		public void setChanged() {
			ItemCombinerMenu.this.createResult();
		}
	};
	protected final Player player;

	protected ItemCombinerMenu(Player player) {
		this.player = player;
		this.addSlot(new Slot(this.inputSlots, 0));
		this.addSlot(new Slot(this.inputSlots, 1));
		this.addSlot(new Slot(this.resultSlots, 0));
	}

	public abstract void createResult();
}
