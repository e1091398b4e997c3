// Stand-in for Minecraft's KeyEvent.
package net.minecraft.client.input;

import com.mojang.blaze3d.platform.InputConstants;

public record KeyEvent(int key) {
	public boolean isEscape() {
		return this.key == InputConstants.KEY_ESCAPE;
	}
}
