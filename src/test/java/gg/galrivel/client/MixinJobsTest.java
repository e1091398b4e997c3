/*
 * Checks the mod's hooks into game code. The anvil waits for the server's result only on a client
 * joined to a server that announces the handshake, and a client-side axe leaves stripping to such
 * a server. A sneak followed by a quick look down sends one crawling signal, and the crawl pose
 * holds while sneaking. Every test shares one client started with crawling enabled, so any test
 * that changes that setting puts it back.
 */
package gg.galrivel.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MixinJobsTest {
	/**
	 * One damageable stack serves as every anvil input and as the result the server sends.
	 */
	private static final ItemStack SWORD = new ItemStack(new Item(250), 1);
	private static Minecraft client;

	@BeforeAll
	static void start() throws Exception {
		client = Game.start("crawlingEnabled=true\n");
	}

	/** Whether the menu waits, and its result. */
	private static List<Object> anvil(AnvilMenu menu) {
		// The cast works because a mixin adds AnvilMenuSyncState to AnvilMenu, as StartTest
		// checks, and slot 2 is the result slot.
		return List.of(((AnvilMenuSyncState) menu).galrivel$isWaitingForServerResult(), menu.getSlot(2).getItem());
	}

	@Test
	void anvilWaitsForTheServerOnlyOnTheClientWithTheHandshake() {
		Game.join("handshake_signal");
		AnvilMenu menu = new AnvilMenu(client.player);
		// The arguments are slot, state id and stack. An input change on a client joined with the
		// handshake starts a wait with an empty result.
		menu.setItem(0, 1, SWORD);
		assertEquals(List.of(true, ItemStack.EMPTY), anvil(menu));
		menu.setItem(1, 2, SWORD);
		assertEquals(List.of(true, ItemStack.EMPTY), anvil(menu));
		// Only the server's update to slot 2 ends the wait and shows the result.
		menu.setItem(2, 3, SWORD);
		assertEquals(List.of(false, SWORD), anvil(menu));
		menu.setItem(0, 4, SWORD);
		// A new input followed by a full sync whose result is set ends with the menu not waiting
		// and showing that result.
		menu.initializeContents(5, List.of(SWORD, SWORD, SWORD), ItemStack.EMPTY);
		assertEquals(List.of(false, SWORD), anvil(menu));

		// A server-side menu, and later a client without the handshake, compute the result
		// themselves. Item types are compared because the computed stack is a new one.
		AnvilMenu serverMenu = new AnvilMenu(new Player(new Level(false)));
		serverMenu.setItem(0, 1, SWORD);
		assertEquals(SWORD.getItem(), serverMenu.getSlot(2).getItem().getItem());
		Game.join();
		AnvilMenu plainMenu = new AnvilMenu(client.player);
		plainMenu.setItem(0, 1, SWORD);
		assertEquals(SWORD.getItem(), plainMenu.getSlot(2).getItem().getItem());
	}

	/** The result of using the axe on the block, and the block then. */
	private static List<Object> useAxe(boolean clientSide, Block block, ItemStack axe) {
		// The level's flag decides whether the use runs client side.
		Player player = new Player(new Level(clientSide));
		BlockPos pos = new BlockPos(0, 64, 0);
		player.level().setBlock(pos, block.defaultBlockState());
		player.setItemInHand(InteractionHand.MAIN_HAND, axe);
		InteractionResult result = axe.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(pos)));
		return List.of(result, player.level().getBlockState(pos).getBlock());
	}

	@Test
	void axeLeavesStrippingToTheServerUnlessTreeStripperOrNoHandshake() {
		ItemStack axe = new ItemStack(new AxeItem(), 1);
		ItemStack treeStripper = new ItemStack(new AxeItem(), 1);
		// The enchantment is recognised by its id, galrivel:tree_stripper.
		treeStripper.enchant(new Holder<>(Identifier.fromNamespaceAndPath("galrivel", "tree_stripper"), new Enchantment()), 1);
		List<Object> stripped = List.of(InteractionResult.SUCCESS, Blocks.STRIPPED_OAK_LOG);
		Game.join("handshake_signal");
		// With the handshake, a client-side plain axe passes and leaves the log for the server to
		// strip.
		assertEquals(List.of(InteractionResult.PASS, Blocks.OAK_LOG), useAxe(true, Blocks.OAK_LOG, axe));
		assertEquals(stripped, useAxe(false, Blocks.OAK_LOG, axe));
		assertEquals(stripped, useAxe(true, Blocks.OAK_LOG, treeStripper));
		Game.join();
		assertEquals(stripped, useAxe(true, Blocks.OAK_LOG, axe));
	}

	/** Sneaks at one pitch, looks to another the given ticks later, and counts the crawling signals. */
	private static int crawl(float startPitch, float endPitch, int ticks, String... signals) {
		ClientPacketListener server = Game.join(signals);
		client.player.setXRot(startPitch);
		client.options.keyShift.setDown(true);
		// This runs ticks + 1 client ticks, and the pitch changes after tick ticks - 1. For ticks
		// = 1, tick 0 runs at startPitch and tick 1 at endPitch, so the look down spans exactly
		// ticks ticks.
		for (int tick = 0; tick <= ticks; tick++) {
			client.tick();
			client.player.setXRot(tick == ticks - 1 ? endPitch : client.player.getXRot());
		}
		// Releasing sneak and ticking once more ends the gesture before the signals are counted.
		client.options.keyShift.setDown(false);
		client.tick();
		return Collections.frequency(Game.sent(server), "crawling_signal");
	}

	@Test
	void crawlGestureSendsOnceFromInsideTheWindowWithinTheTimeout() {
		// Both cases run at sensitivity 0.5, the default for a config that leaves it out.
		assertEquals(1, crawl(0.0F, 70.0F, 13, "crawling_signal"));
		assertEquals(1, crawl(29.9F, 65.1F, 1, "crawling_signal"));
		// Window bounds and threshold are exclusive; too slow; no horizontal look; no channel.
		for (float[] fail : new float[][] {{30, 70, 1}, {-17.5F, 70, 1}, {0, 65, 1}, {0, 70, 14}, {0, 90, 1}}) {
			assertEquals(0, crawl(fail[0], fail[1], (int) fail[2], "crawling_signal"));
		}
		assertEquals(0, crawl(0.0F, 70.0F, 1));
		// With crawling off nothing is sent, and crawling is turned back on for the later tests
		// that share this client.
		GalrivelConfig.setCrawlingEnabled(false);
		assertEquals(0, crawl(0.0F, 70.0F, 1, "crawling_signal"));
		GalrivelConfig.setCrawlingEnabled(true);
	}

	@Test
	void crawlGestureIgnoresAReleasedSneakAndOtherPlayers() {
		ClientPacketListener server = Game.join("crawling_signal");
		Player other = new Player(client.player.level());
		// The sneak is held at pitch 0, released once the player has looked down to 70, then held
		// again while already at 70. So no look down happens while sneaking, and the other
		// player's identical look is not counted.
		for (boolean sneak : new boolean[] {true, false, true}) {
			client.options.keyShift.setDown(sneak);
			client.tick();
			other.tick();
			client.player.setXRot(70.0F);
			other.setXRot(70.0F);
		}
		client.tick();
		other.tick();
		client.options.keyShift.setDown(false);
		assertEquals(List.of(), Game.sent(server));
	}

	@Test
	void crawlPoseIsHeldWhileSneakingOnlyWithCrawlingEnabled() {
		Game.join();
		client.options.keyShift.setDown(true);
		// With crawling on, a SWIMMING pose set while sneaking survives the tick. With crawling
		// off, the tick puts the player back to CROUCHING.
		for (boolean enabled : new boolean[] {true, false}) {
			GalrivelConfig.setCrawlingEnabled(enabled);
			client.player.setPose(Pose.SWIMMING);
			client.tick();
			assertEquals(enabled ? Pose.SWIMMING : Pose.CROUCHING, client.player.getPose());
		}
		client.options.keyShift.setDown(false);
		GalrivelConfig.setCrawlingEnabled(true);
		// Once sneak is released, the tick puts the player back to STANDING, even with crawling
		// on.
		client.player.setPose(Pose.SWIMMING);
		client.tick();
		assertEquals(Pose.STANDING, client.player.getPose());
	}
}
