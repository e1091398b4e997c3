// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.fabricmc.loader.api.FabricLoader;

public final class Component {
	private static Map<String, String> language;

	private final String text;
	private final boolean translatable;

	private Component(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	public static Component literal(String text) {
		return new Component(text, false);
	}

	public static Component translatable(String key) {
		return new Component(key, true);
	}

	public String getString() {
		return this.translatable ? language().getOrDefault(this.text, this.text) : this.text;
	}

	@Override
	public String toString() {
		return this.getString();
	}

	@SuppressWarnings("unchecked")
	private static synchronized Map<String, String> language() {
		if (language == null) {
			// The game's own texts that the mod shows.
			language = new HashMap<>(Map.of("gui.done", "Done", "controls.reset", "Reset"));
			for (String modId : FabricLoader.getInstance().getModIds()) {
				try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
					if (in != null) {
						language.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
					}
				} catch (IOException exception) {
					throw new UncheckedIOException(exception);
				}
			}
		}
		return language;
	}
}
