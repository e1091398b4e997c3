// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ClientPlayNetworking {
	private ClientPlayNetworking() {
	}

	public static boolean canSend(CustomPacketPayload.Type<?> type) {
		ClientPacketListener connection = Minecraft.getInstance().getConnection();
		return connection != null && connection.hasChannel(type.id()) && PayloadTypeRegistry.serverboundPlay().get(type.id()) != null;
	}

	public static void send(CustomPacketPayload payload) {
		Identifier id = payload.type().id();
		StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = PayloadTypeRegistry.serverboundPlay().get(id);
		if (codec == null) {
			throw new IllegalArgumentException("Payload " + id + " is not registered");
		}
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		codec.encode(buffer, payload);
		// The stub records the bytes on the connection. With no connection this throws
		// NullPointerException, where Fabric throws IllegalStateException.
		Minecraft.getInstance().getConnection().receive(id, buffer.toByteArray());
	}
}
