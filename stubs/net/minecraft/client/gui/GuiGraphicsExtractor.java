// Stand-in for Minecraft's GuiGraphicsExtractor.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
	public final List<String> texts = new ArrayList<>();

	public void text(Font font, Component text, int x, int y, int color) {
		// Font, position and colour are dropped; only the text is kept.
		this.texts.add(text.getString());
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		this.texts.add(text.getString());
	}
}
