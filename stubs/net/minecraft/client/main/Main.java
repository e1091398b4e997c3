// The start example: starts the client, opens the settings as Mod Menu does, prints them.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) {
		Minecraft client = new Minecraft();
		ModMenuApi.openConfigScreen(client);
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		client.gui.screen().extractRenderState(graphics, 0, 0, 0.0F);
		graphics.texts.forEach(System.out::println);
	}
}
