/*
 * Keeps the pickup filter's on/off state, saves it in the config and tells the server through the
 * on/off signals when a world is joined and on each toggle. While the filter is on, it keeps a
 * snapshot of the distinct non-damageable item types in the player's inventory. After any
 * container screen closes, it resends the on signal only if that set has changed. The signals
 * carry no data, so the snapshot only decides when to resend.
 */
package gg.galrivel.client;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class PickupFilter {
	private static boolean enabled;
	/**
	 * Starts empty and is refreshed whenever the filter is switched on.
	 */
	private static Set<Item> inventoryItems = Set.of();
	private static boolean wasInventoryScreenOpen;

	private PickupFilter() {
	}

	public static void register() {
		enabled = GalrivelConfig.isPickupFilterEnabled();
		// Resends the current state on each join, so every server connection learns it.
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> syncCurrentSetting(client));
		ClientTickEvents.END_CLIENT_TICK.register(PickupFilter::tick);
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void toggle() {
		setEnabled(!enabled);
	}

	public static void setEnabled(boolean value) {
		enabled = value;
		GalrivelConfig.setPickupFilterEnabled(value);
		syncCurrentSetting(Minecraft.getInstance());
	}

	private static void syncCurrentSetting(Minecraft client) {
		// Refreshes the snapshot so that later comparisons start from the inventory as it was when
		// the filter was turned on.
		if (enabled) {
			updateInventoryItems(client);
			GalrivelServer.PICKUP_FILTER_ON.send();
		} else {
			GalrivelServer.PICKUP_FILTER_OFF.send();
		}
	}

	public static Component statusMessage() {
		return Component.translatable("message.galrivel.pickup_filter." + (enabled ? "on" : "off"));
	}

	private static void tick(Minecraft client) {
		// Covers every container screen, including the player's own inventory.
		boolean inventoryScreenOpen = client.gui.screen() instanceof AbstractContainerScreen;
		// Re-sync once a container screen has just been closed.
		if (wasInventoryScreenOpen && !inventoryScreenOpen) {
			syncIfInventoryItemsChanged(client);
		}
		wasInventoryScreenOpen = inventoryScreenOpen;
	}

	private static void syncIfInventoryItemsChanged(Minecraft client) {
		// The snapshot is not maintained while the filter is off.
		if (!enabled) {
			return;
		}

		Set<Item> currentInventoryItems = currentInventoryItems(client);
		// Only the set of item types is compared, so changing stack sizes or moving items between
		// slots does not cause a resend.
		if (currentInventoryItems.equals(inventoryItems)) {
			return;
		}

		inventoryItems = currentInventoryItems;
		GalrivelServer.PICKUP_FILTER_ON.send();
	}

	private static void updateInventoryItems(Minecraft client) {
		inventoryItems = currentInventoryItems(client);
	}

	private static Set<Item> currentInventoryItems(Minecraft client) {
		// Returns an empty set when no player exists, for example before a world is loaded.
		if (client.player == null) {
			return Set.of();
		}

		return currentInventoryItems(client.player.getInventory());
	}

	private static Set<Item> currentInventoryItems(Inventory inventory) {
		Set<Item> items = new HashSet<>();
		for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
			ItemStack stack = inventory.getItem(slot);
			// Empty slots and damageable items are left out, so tools or armour never change the
			// set.
			if (!stack.isEmpty() && !stack.isDamageableItem()) {
				items.add(stack.getItem());
			}
		}

		return Set.copyOf(items);
	}
}
