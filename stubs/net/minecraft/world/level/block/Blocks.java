// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public final class Blocks {
	/**
	 * These are plain unregistered blocks, unlike Minecraft's registered ones.
	 */
	public static final Block AIR = new Block();
	public static final Block OAK_LOG = new Block();
	public static final Block STRIPPED_OAK_LOG = new Block();
	public static final Block TORCH = new Block();

	private Blocks() {
	}
}
