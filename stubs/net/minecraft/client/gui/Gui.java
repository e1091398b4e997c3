// Stand-in for Minecraft's Gui.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class Gui {
	public final List<Component> chat = new ArrayList<>();
	private final Minecraft minecraft;
	private Screen screen;

	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public Screen screen() {
		return this.screen;
	}

	/** A 1920x1080 window at gui scale 4. */
	public void setScreen(Screen screen) {
		// The old screen gets no removed() call here, unlike the game.
		this.screen = screen;
		if (screen != null) {
			screen.init(this.minecraft, 480, 270);
		}
	}
}
