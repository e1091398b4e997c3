// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private final List<AbstractWidget> children = new ArrayList<>();

	public Screen(Component title) {
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		this.children.clear();
		this.init();
	}

	protected void init() {
	}

	public List<AbstractWidget> children() {
		return this.children;
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		this.children.add(widget);
		return widget;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		for (AbstractWidget widget : this.children) {
			// Only widget messages are written, not the title.
			graphics.centeredText(this.font, widget.getMessage(), widget.getX() + widget.getWidth() / 2, widget.getY() + 6, -1);
		}
	}

	public boolean keyPressed(KeyEvent event) {
		if (event.isEscape()) {
			this.onClose();
			return true;
		}
		return false;
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (AbstractWidget widget : this.children) {
			// The first widget under the cursor takes the click; the game also sets focus and
			// dragging.
			if (widget.isMouseOver(event.x(), event.y())) {
				widget.onClick(event, doubleClick);
				return true;
			}
		}
		return false;
	}

	public void onClose() {
		this.minecraft.gui.setScreen(null);
	}
}
