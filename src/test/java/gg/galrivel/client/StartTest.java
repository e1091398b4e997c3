/*
 * Checks that a start with an empty config has the loader start the mod. The anvil mixin applies,
 * four serverbound signals are registered, and tick and join listeners are added. The four keys
 * exist unbound in the mod's category.
 */
package gg.galrivel.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void loaderStartsTheModWithMixinsSignalsListenersAndKeys() throws Exception {
		Game.start("");

		assertInstanceOf(AnvilMenuSyncState.class, new AnvilMenu(new Player(new Level(true))));
		for (GalrivelServer signal : List.of(GalrivelServer.HANDSHAKE, GalrivelServer.CRAWLING, GalrivelServer.PICKUP_FILTER_ON, GalrivelServer.PICKUP_FILTER_OFF)) {
			assertNotNull(PayloadTypeRegistry.serverboundPlay().get(signal.type().id()));
		}
		// The test expects two end-of-tick listeners and one join listener, so any registration
		// added or removed changes these counts.
		assertEquals(2, ClientTickEvents.END_CLIENT_TICK.handlers().size());
		assertEquals(1, ClientPlayConnectionEvents.JOIN.handlers().size());
		for (KeyMapping mapping : List.of(Keybinds.nextSlot, Keybinds.prevSlot, Keybinds.togglePickupFilter, Keybinds.toggleOffhandUse)) {
			assertEquals("key.keyboard.unknown", mapping.saveString());
			assertEquals(Identifier.fromNamespaceAndPath("galrivel-client", "main"), mapping.getCategory().id());
		}
		// An empty config gives sensitivity 0.5.
		assertEquals(0.5D, GalrivelConfig.getCrawlingSensitivity());
	}
}
