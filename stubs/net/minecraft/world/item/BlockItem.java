// Stand-in for Minecraft's BlockItem; it places its block on top of the clicked one.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block) {
		super(0);
		this.block = block;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		// Always places above; the game places against whichever face was clicked.
		context.getLevel().setBlock(context.getClickedPos().above(), this.block.defaultBlockState());
		context.getItemInHand().shrink(1);
		return InteractionResult.SUCCESS;
	}
}
