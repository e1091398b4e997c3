// Stand-in for Mod Menu's entrypoint type and its configure button.
package com.terraformersmc.modmenu.api;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;

public interface ModMenuApi {
	ConfigScreenFactory<?> getModConfigScreenFactory();

	/** Mod Menu's configure button. */
	static void openConfigScreen(Minecraft client) {
		ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst();
		client.gui.setScreen(api.getModConfigScreenFactory().create(client.gui.screen()));
	}
}
