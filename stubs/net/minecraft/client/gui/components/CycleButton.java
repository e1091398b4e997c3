// Stand-in for Minecraft's CycleButton, for on/off values: a click flips it and calls the listener.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.*;

public class CycleButton<T> extends AbstractWidget {
	private final Component name;
	private final OnValueChange<T> onValueChange;
	private boolean value;

	private CycleButton(int x, int y, int width, int height, Component name, boolean value, OnValueChange<T> onValueChange) {
		super(x, y, width, height, name);
		this.name = name;
		this.value = value;
		this.onValueChange = onValueChange;
		this.updateMessage();
	}

	public static Builder<Boolean> onOffBuilder(boolean initialValue) {
		return new Builder<>(initialValue);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		this.value = !this.value;
		this.onValueChange.onValueChange(this, (T) Boolean.valueOf(this.value));
		this.updateMessage();
	}

	private void updateMessage() {
		// Literal ON and OFF here; the game shows the translated on and off texts.
		this.setMessage(CommonComponents.optionNameValue(this.name, Component.literal(this.value ? "ON" : "OFF")));
	}

	public interface OnValueChange<T> {
		void onValueChange(CycleButton<T> button, T value);
	}

	public record Builder<T>(boolean initialValue) {
		public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
			return new CycleButton<>(x, y, width, height, name, this.initialValue, onValueChange);
		}
	}
}
