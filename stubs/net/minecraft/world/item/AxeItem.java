// Stand-in for Minecraft's AxeItem.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;

public class AxeItem extends Item {
	protected static final Map<Block, Block> STRIPPABLES = Map.of(Blocks.OAK_LOG, Blocks.STRIPPED_OAK_LOG);

	public AxeItem() {
		super(250);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		// Only oak logs strip here, with no sound or durability loss.
		Block stripped = STRIPPABLES.get(level.getBlockState(pos).getBlock());
		if (stripped == null) {
			return InteractionResult.PASS;
		}
		level.setBlock(pos, stripped.defaultBlockState());
		return InteractionResult.SUCCESS;
	}
}
