// Stand-in for Minecraft's AbstractSliderButton.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		// The 8 pixel handle keeps the value 4 pixels from each end.
		this.value = Math.clamp((event.x() - (this.getX() + 4)) / (this.getWidth() - 8), 0.0D, 1.0D);
		// Both always run here; the game applies only a changed value.
		this.applyValue();
		this.updateMessage();
	}
}
