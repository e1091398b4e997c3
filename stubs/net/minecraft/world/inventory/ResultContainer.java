// Stand-in for Minecraft's ResultContainer.
package net.minecraft.world.inventory;

public class ResultContainer extends SimpleContainer {
	public ResultContainer() {
		super(1);
	}
}
