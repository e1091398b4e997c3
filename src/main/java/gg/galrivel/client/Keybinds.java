/*
 * Creates four key mappings, unbound by default, in the mod's own category, then applies any saved
 * keys. At the end of each client tick, while a player exists and no screen is open, it drains the
 * queued presses. These presses cycle the hotbar, toggle the pickup filter or toggle offhand use,
 * and the two toggles post a status message.
 */
package gg.galrivel.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class Keybinds {
	public static KeyMapping nextSlot;
	public static KeyMapping prevSlot;
	public static KeyMapping togglePickupFilter;
	public static KeyMapping toggleOffhandUse;

	public static void register() {
		KeyMapping.Category category = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(Client.MOD_ID, "main"));

		// The key code -1 leaves each mapping unbound until the player assigns a key.
		nextSlot = new KeyMapping("key.galrivel.next_hotbar", InputConstants.Type.KEYSYM, -1, category);
		prevSlot = new KeyMapping("key.galrivel.prev_hotbar", InputConstants.Type.KEYSYM, -1, category);
		togglePickupFilter = new KeyMapping("key.galrivel.toggle_pickup_filter", InputConstants.Type.KEYSYM, -1, category);
		toggleOffhandUse = new KeyMapping("key.galrivel.toggle_offhand_use", InputConstants.Type.KEYSYM, -1, category);

		// Must run after the mappings are created, since it writes the saved keys into these
		// fields.
		GalrivelConfig.applyKeybinds();

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.player == null || client.gui.screen() != null) {
				return;
			}

			// Each loop drains every press queued during the tick, so two presses move two slots.
			while (nextSlot.consumeClick()) {
				cycleHotbar(client.player, 1);
			}
			while (prevSlot.consumeClick()) {
				cycleHotbar(client.player, -1);
			}
			while (togglePickupFilter.consumeClick()) {
				PickupFilter.toggle();
				client.player.sendSystemMessage(PickupFilter.statusMessage());
			}
			while (toggleOffhandUse.consumeClick()) {
				GalrivelConfig.toggleOffhandUseDisabled();
				client.player.sendSystemMessage(Component.translatable("message.galrivel.offhand_use." + (GalrivelConfig.isOffhandUseDisabled() ? "disabled" : "enabled")));
			}
		});
	}

	private static void cycleHotbar(LocalPlayer player, int direction) {
		int selected = player.getInventory().getSelectedSlot();
		// floorMod wraps both ways: slot 8 + 1 becomes 0, and slot 0 - 1 becomes 8 rather than -1.
		player.getInventory().setSelectedSlot(Math.floorMod(selected + direction, 9));
	}
}
