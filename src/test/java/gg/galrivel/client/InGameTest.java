/*
 * Drives the mod's in-game key actions through the test client and checks what each one changes.
 * The hotbar keys move the selected slot, and the pickup filter key flips the filter, saves it,
 * reports it in chat and signals the server. Closing a container resends the filter, and the
 * offhand key stops and restores offhand use. One client, started once with K, J, P and O bound,
 * serves every test, and each test calls Game.join first, so it gets a fresh local player and a
 * fresh record of sent signals.
 */
package gg.galrivel.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InGameTest {
	private static Minecraft client;

	@BeforeAll
	static void start() throws Exception {
		// Only the four key bindings are given, so every other setting takes its default.
		client = Game.start("key.nextSlot=key.keyboard.k\nkey.prevSlot=key.keyboard.j\nkey.togglePickupFilter=key.keyboard.p\nkey.toggleOffhandUse=key.keyboard.o\n");
	}

	/**
	 * Key actions are read on the tick, so a press only takes effect once tick runs.
	 */
	private static void press(char key) {
		client.pressKey(key);
		client.tick();
	}

	private static String chat() {
		return client.gui.chat.getLast().getString();
	}

	@Test
	void hotbarKeysMoveOneSlotPerPressWrappingBothWaysButNotUnderAScreen() {
		Game.join();
		Inventory inventory = client.player.getInventory();
		inventory.setSelectedSlot(8);
		press('K');
		assertEquals(0, inventory.getSelectedSlot());
		press('J');
		assertEquals(8, inventory.getSelectedSlot());
		// Two queued presses are both handled on one tick, so the slot goes from 8 to 0 to 1.
		client.pressKey('K');
		press('K');
		assertEquals(1, inventory.getSelectedSlot());

		client.pressKey('K');
		// The press queued before the screen opens leaves the slot unmoved while the screen is
		// shown.
		client.gui.setScreen(new Screen(Component.literal("Chat")));
		client.tick();
		assertEquals(1, inventory.getSelectedSlot());
		// Closing the screen and ticking again leaves no screen open for the other tests.
		client.gui.setScreen(null);
		client.tick();
	}

	@Test
	void pickupFilterKeyFlipsSavesTellsAndSignalsOnlyAnnouncingServers() throws Exception {
		// The filter state is shared by all tests, so it is set first and the press always turns
		// it on.
		PickupFilter.setEnabled(false);
		ClientPacketListener server = Game.join("pickup_filter_on", "pickup_filter_off");
		press('P');
		assertEquals("true", Game.saved("pickupFilter"));
		assertEquals("Pickup filter: on", chat());
		// The off signal comes from the join, which sends the current state to an announcing
		// server, as the next test shows for on. The on signal comes from the press.
		assertEquals(List.of("pickup_filter_off", "pickup_filter_on"), Game.sent(server));

		// A server that announces neither channel gets nothing, yet the setting is still saved and
		// reported.
		server = Game.join();
		press('P');
		assertEquals("false", Game.saved("pickupFilter"));
		assertEquals("Pickup filter: off", chat());
		assertEquals(List.of(), Game.sent(server));
	}

	@Test
	void closingAContainerResendsTheFilterOnlyForNewUndamageableItemTypes() {
		PickupFilter.setEnabled(true);
		ClientPacketListener server = Game.join("pickup_filter_on", "pickup_filter_off");
		assertEquals(List.of("pickup_filter_on"), Game.sent(server));
		Item stone = new Item(0);
		// The same type again, a damageable item, then a new type.
		Item[] added = {stone, stone, new Item(250), new Item(0)};
		// These are running totals of sent signals, and the first one comes from the join.
		int[] sends = {2, 2, 2, 3};
		for (int slot = 0; slot < added.length; slot++) {
			client.player.getInventory().setItem(slot, new ItemStack(added[slot], slot + 1));
			client.gui.setScreen(new AbstractContainerScreen(Component.literal("Chest")));
			client.tick();
			client.gui.setScreen(null);
			client.tick();
			assertEquals(sends[slot], Game.sent(server).size());
		}
	}

	@Test
	void offhandKeyStopsAndRestoresOffhandUseButNeverTheMainHands() throws Exception {
		Game.join();
		client.hitResult = new BlockHitResult(new BlockPos(0, 64, 0));
		ItemStack torches = new ItemStack(new BlockItem(Blocks.TORCH), 2);
		client.player.setItemInHand(InteractionHand.OFF_HAND, torches);
		press('O');
		assertEquals("true", Game.saved("offhandUseDisabled"));
		assertEquals("Offhand use: disabled", chat());
		// With offhand use disabled and an empty main hand, using does nothing, so both torches
		// remain.
		client.startUseItem();
		assertEquals(2, torches.getCount());

		// The same stack now sits in both hands, and the main hand still places one torch.
		client.player.setItemInHand(InteractionHand.MAIN_HAND, torches);
		client.startUseItem();
		assertEquals(1, torches.getCount());
		client.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		press('O');
		assertEquals("Offhand use: enabled", chat());
		// With offhand use enabled again, the off-hand torch is placed on top of the targeted
		// block, at y 65.
		client.startUseItem();
		assertEquals(Blocks.TORCH, client.player.level().getBlockState(new BlockPos(0, 65, 0)).getBlock());
	}
}
