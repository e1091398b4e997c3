package gg.galrivel.client;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

/**
 * Starts the stand-in game, whose start has the loader load the mod, on a config folder of its own;
 * every test class runs in a JVM of its own.
 */
final class Game {
	/**
	 * Set by start and used by join, so start must run before any join.
	 */
	static Minecraft client;

	private Game() {
	}

	static Minecraft start(String properties) throws IOException {
		// A fresh folder on every start, so values saved by an earlier run never leak in.
		Path dir = Files.createTempDirectory("galrivel");
		Files.writeString(dir.resolve("galrivel-client.properties"), properties);
		// Must be set before the game is built, since its start loads the mod, which reads its
		// settings from this folder.
		System.setProperty("fabric.configDir", dir.toString());
		client = new Minecraft();
		return client;
	}

	/** A new local player in a client level, joined to a server that announces the given signals. */
	static ClientPacketListener join(String... signals) {
		// Each join replaces the player, so inventory, pose and pitch from earlier steps are gone.
		client.player = new LocalPlayer(new Level(true));
		// join("crawling_signal") announces galrivel:crawling_signal; repeated names collapse into
		// one channel.
		Set<Identifier> channels = Stream.of(signals).map(path -> Identifier.fromNamespaceAndPath("galrivel", path)).collect(Collectors.toSet());
		ClientPacketListener server = new ClientPacketListener(channels);
		client.joinServer(server);
		return server;
	}

	static List<String> sent(ClientPacketListener server) {
		return server.received().stream().map(Identifier::path).toList();
	}

	/**
	 * Reads the file anew on each call, so it shows what the mod has written so far; a key not
	 * written gives null.
	 */
	static String saved(String key) throws IOException {
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(FabricLoader.getInstance().getConfigDir().resolve("galrivel-client.properties"))) {
			properties.load(reader);
		}
		return properties.getProperty(key);
	}
}
