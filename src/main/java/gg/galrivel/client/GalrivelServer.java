/*
 * Defines four fixed client-to-server signals that carry no data, each with its own identifier
 * type and a unit codec. register must run at startup so that Fabric's serverbound play registry
 * knows these types. send drops a signal without any error unless the connected server can receive
 * that type, so the mod still runs on servers without the matching counterpart.
 */
package gg.galrivel.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public final class GalrivelServer implements CustomPacketPayload {
	public static final GalrivelServer HANDSHAKE = new GalrivelServer("handshake_signal");
	public static final GalrivelServer CRAWLING = new GalrivelServer("crawling_signal");
	public static final GalrivelServer PICKUP_FILTER_ON = new GalrivelServer("pickup_filter_on");
	public static final GalrivelServer PICKUP_FILTER_OFF = new GalrivelServer("pickup_filter_off");

	private final Type<GalrivelServer> type;
	private final StreamCodec<RegistryFriendlyByteBuf, GalrivelServer> codec;

	private GalrivelServer(String path) {
		// Identifiers use the shared galrivel namespace, e.g. galrivel:crawling_signal.
		this.type = new Type<>(Identifier.fromNamespaceAndPath(Client.PROTOCOL_NAMESPACE, path));
		// Data-less signal: the codec always yields this instance.
		this.codec = StreamCodec.unit(this);
	}

	@Override
	public @NonNull Type<? extends CustomPacketPayload> type() {
		return this.type;
	}

	/**
	 * Adds this instance's type and codec to the serverbound play registry.
	 */
	private void registerInstance() {
		PayloadTypeRegistry.serverboundPlay().register(this.type, this.codec);
	}

	/**
	 * True only while connected to a server that accepts this payload type.
	 */
	public boolean isAvailable() {
		return ClientPlayNetworking.canSend(this.type);
	}

	public void send() {
		if (this.isAvailable()) {
			ClientPlayNetworking.send(this);
		}
	}

	/**
	 * Each instance must be registered here before it can ever be sent.
	 */
	public static void register() {
		HANDSHAKE.registerInstance();
		CRAWLING.registerInstance();
		PICKUP_FILTER_ON.registerInstance();
		PICKUP_FILTER_OFF.registerInstance();
	}
}
