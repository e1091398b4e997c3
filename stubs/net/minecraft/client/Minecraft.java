// Stand-in for Minecraft's client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.*;
import net.minecraft.client.input.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;

public class Minecraft {
	private static Minecraft instance;

	public final Options options = new Options();
	public final Font font = new Font();
	public final Gui gui = new Gui(this);
	public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
	public LocalPlayer player;
	public BlockHitResult hitResult;
	private ClientPacketListener connection;

	public Minecraft() {
		instance = this;
		// The loader's hook at the end of the game's start.
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public ClientPacketListener getConnection() {
		return this.connection;
	}

	public void joinServer(ClientPacketListener connection) {
		this.connection = connection;
		ClientPlayConnectionEvents.JOIN.handlers().forEach(handler -> handler.onPlayReady(connection, connection, this));
	}

	public void tick() {
		if (this.player != null) {
			this.player.tick();
		}
		// Only the player tick and the end-of-tick handlers run here; the game's tick also fires
		// the start-of-tick event and runs the level.
		ClientTickEvents.END_CLIENT_TICK.handlers().forEach(handler -> handler.onEndTick(this));
	}

	public void pressKey(int key) {
		if (this.gui.screen() != null) {
			this.gui.screen().keyPressed(new KeyEvent(key));
		} else {
			KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(key));
		}
	}

	public void clickMouse(double x, double y, int button) {
		this.gui.screen().mouseClicked(new MouseButtonEvent(x, y, button), false);
	}

	/** A right-click tries each hand: on the block looked at, then the item itself. */
	public void startUseItem() {
		// Unlike the game, entity targets, the use delay and the arm swing are left out.
		for (InteractionHand hand : InteractionHand.values()) {
			if (this.hitResult != null && this.gameMode.useItemOn(this.player, hand, this.hitResult).consumesAction()) {
				return;
			}
			if (!this.player.getItemInHand(hand).isEmpty() && this.gameMode.useItem(this.player, hand).consumesAction()) {
				return;
			}
		}
	}
}
