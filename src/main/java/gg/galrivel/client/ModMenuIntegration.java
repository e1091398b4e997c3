/*
 * Gives Mod Menu a factory that opens the settings screen, using the current screen as its parent.
 */
package gg.galrivel.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return GalrivelSettingsScreen::new;
	}
}
