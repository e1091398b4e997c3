// Stand-in for Minecraft's AnvilMenu; its own plain rule: the result is the left input.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends ItemCombinerMenu {
	public AnvilMenu(Player player) {
		super(player);
	}

	@Override
	public void createResult() {
		ItemStack left = this.inputSlots.getItem(0);
		this.resultSlots.setItem(0, left.isEmpty() ? ItemStack.EMPTY : new ItemStack(left.getItem(), left.getCount()));
	}
}
