// Stand-in for the connection, and the server end: announced channels, received payloads.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.resources.Identifier;

public class ClientPacketListener {
	private final Set<Identifier> channels;
	private final List<Identifier> received = new ArrayList<>();

	public ClientPacketListener(Set<Identifier> channels) {
		this.channels = channels;
	}

	public boolean hasChannel(Identifier id) {
		return this.channels.contains(id);
	}

	public void receive(Identifier id, byte[] data) {
		this.received.add(id);
	}

	public List<Identifier> received() {
		return this.received;
	}
}
