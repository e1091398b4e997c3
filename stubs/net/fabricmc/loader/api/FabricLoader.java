// Stand-in for Fabric Loader: reads fabric.mod.json, starts Mixin, creates entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.*;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;

import net.fabricmc.loader.impl.GameClassLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;

public final class FabricLoader {
	private static FabricLoader instance;

	private final List<JsonObject> mods = new ArrayList<>();
	private final Map<String, List<Object>> entrypoints = new HashMap<>();

	private FabricLoader() {
	}

	public static synchronized FabricLoader getInstance() {
		if (instance == null) {
			instance = new FabricLoader();
			instance.load();
		}
		return instance;
	}

	private void load() {
		try {
			for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					this.mods.add(JsonParser.parseReader(reader).getAsJsonObject());
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}

		MixinBootstrap.init();
		for (JsonObject mod : this.mods) {
			if (mod.has("mixins")) {
				mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			}
		}
		// Without the side, Mixin skips each config's client list; until DEFAULT nothing is applied.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		GameClassLoader.Service.startDefaultPhase();
	}

	/**
	 * Fabric Loader has no getModIds. It lists mods through getAllMods.
	 */
	public List<String> getModIds() {
		return this.mods.stream().map(mod -> mod.get("id").getAsString()).toList();
	}

	/** "config" in the working folder, or the folder fabric.configDir names. */
	public Path getConfigDir() {
		return Path.of(System.getProperty("fabric.configDir", "config"));
	}

	/** Created once each, by the game's class loader. */
	public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
		return this.entrypoints.computeIfAbsent(key, this::createEntrypoints).stream().map(type::cast).toList();
	}

	private List<Object> createEntrypoints(String key) {
		List<Object> created = new ArrayList<>();
		for (JsonObject mod : this.mods) {
			JsonObject declared = mod.getAsJsonObject("entrypoints");
			if (declared == null || !declared.has(key)) {
				continue;
			}
			for (JsonElement name : declared.getAsJsonArray(key)) {
				try {
					// Only classes with a public no-argument constructor work here, whereas
					// Fabric's default language adapter also accepts Class::method and
					// Class::field entries.
					created.add(Class.forName(name.getAsString(), true, ClassLoader.getSystemClassLoader()).getConstructor().newInstance());
				} catch (ReflectiveOperationException exception) {
					throw new IllegalStateException("Cannot create entrypoint " + name, exception);
				}
			}
		}
		return created;
	}
}
