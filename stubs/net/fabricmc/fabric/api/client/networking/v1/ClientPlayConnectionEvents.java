// Stand-in for Fabric API's ClientPlayConnectionEvents.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

public final class ClientPlayConnectionEvents {
	public static final Event<Join> JOIN = new Event<>();

	private ClientPlayConnectionEvents() {
	}

	@FunctionalInterface
	public interface Join {
		/**
		 * Fabric passes a PacketSender here, not a listener.
		 */
		void onPlayReady(ClientPacketListener handler, ClientPacketListener sender, Minecraft client);
	}
}
