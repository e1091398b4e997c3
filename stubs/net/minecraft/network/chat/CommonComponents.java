// Stand-in for Minecraft's CommonComponents.
package net.minecraft.network.chat;

public final class CommonComponents {
	public static final Component EMPTY = Component.literal("");
	public static final Component GUI_DONE = Component.translatable("gui.done");

	private CommonComponents() {
	}

	public static Component optionNameValue(Component name, Component value) {
		return Component.literal(name.getString() + ": " + value.getString());
	}
}
