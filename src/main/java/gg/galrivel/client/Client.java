/*
 * Client entry point that loads the saved settings and then registers the server signals, the
 * pickup filter and the key bindings.
 */
package gg.galrivel.client;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Client implements ClientModInitializer {
	public static final String MOD_ID = "galrivel-client";
	public static final String PROTOCOL_NAMESPACE = "galrivel";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeClient() {
		LOGGER.info("Initializing Galrivel Client");

		// Must run first, because PickupFilter.register reads the loaded filter flag and
		// Keybinds.register applies the saved key names.
		GalrivelConfig.load();
		GalrivelServer.register();
		PickupFilter.register();
		Keybinds.register();
	}
}
