/*
 * Holds the mod's client settings in static fields. load reads them once from the Fabric config
 * directory, and save rewrites every setting from memory. Key bindings are kept as saved key-name
 * strings and pushed into the KeyMapping objects in Keybinds by applyKeybinds, which needs those
 * mappings to exist first. The single crawling sensitivity in 0..1 is turned into pitch limits and
 * a tick timeout by linear interpolation.
 */
package gg.galrivel.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;

/**
 * Static settings stored in galrivel-client.properties; every setter writes the whole file
 * immediately.
 */
public final class GalrivelConfig {
	/**
	 * Resolved once, when the class is first used.
	 */
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("galrivel-client.properties");
	private static final String PICKUP_FILTER_KEY = "pickupFilter";
	private static final String CRAWLING_ENABLED_KEY = "crawlingEnabled";
	private static final String CRAWLING_SENSITIVITY_KEY = "crawlingSensitivity";
	private static final String OFFHAND_USE_DISABLED_KEY = "offhandUseDisabled";
	private static final String NEXT_SLOT_KEY = "key.nextSlot";
	private static final String PREV_SLOT_KEY = "key.prevSlot";
	private static final String TOGGLE_PICKUP_FILTER_KEY = "key.togglePickupFilter";
	private static final String TOGGLE_OFFHAND_USE_KEY = "key.toggleOffhandUse";

	/**
	 * Guards load so that later calls keep the in-memory values instead of re-reading the file.
	 */
	private static boolean loaded;
	private static boolean pickupFilterEnabled;
	private static boolean crawlingEnabled;
	private static boolean offhandUseDisabled;
	/**
	 * Default used until load replaces it with the clamped file value or the same fallback.
	 */
	private static double crawlingSensitivity = 0.5D;
	/**
	 * The four key fields stay null when the file has no entry, and null means the mapping keeps
	 * the key it already has.
	 */
	private static String nextSlotKey;
	private static String prevSlotKey;
	private static String togglePickupFilterKey;
	private static String toggleOffhandUseKey;

	private GalrivelConfig() {
	}

	public static void load() {
		if (loaded) {
			return;
		}
		// Set before reading, so a failed read is not retried on a later call.
		loaded = true;

		Properties properties = new Properties();

		if (Files.exists(CONFIG_PATH)) {
			try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
				properties.load(reader);
			} catch (IOException exception) {
				// The game keeps running; any entries not read fall back to the defaults below.
				Client.LOGGER.warn("Failed to load Quality of Galrivel config", exception);
			}
		}

		pickupFilterEnabled = Boolean.parseBoolean(properties.getProperty(PICKUP_FILTER_KEY, "false"));
		crawlingEnabled = Boolean.parseBoolean(properties.getProperty(CRAWLING_ENABLED_KEY, "false"));
		// For example, "1.7" becomes 1.0, while "abc" or a missing entry becomes 0.5.
		crawlingSensitivity = clampDouble(properties.getProperty(CRAWLING_SENSITIVITY_KEY), 0.5D, 0.0D, 1.0D);
		offhandUseDisabled = Boolean.parseBoolean(properties.getProperty(OFFHAND_USE_DISABLED_KEY, "false"));
		nextSlotKey = properties.getProperty(NEXT_SLOT_KEY);
		prevSlotKey = properties.getProperty(PREV_SLOT_KEY);
		togglePickupFilterKey = properties.getProperty(TOGGLE_PICKUP_FILTER_KEY);
		toggleOffhandUseKey = properties.getProperty(TOGGLE_OFFHAND_USE_KEY);
	}

	/**
	 * Rebuilds the whole file from the fields, so a value never set in memory is written out as
	 * its default.
	 */
	public static void save() {
		Properties properties = new Properties();
		properties.setProperty(PICKUP_FILTER_KEY, Boolean.toString(pickupFilterEnabled));
		properties.setProperty(CRAWLING_ENABLED_KEY, Boolean.toString(crawlingEnabled));
		properties.setProperty(CRAWLING_SENSITIVITY_KEY, Double.toString(crawlingSensitivity));
		properties.setProperty(OFFHAND_USE_DISABLED_KEY, Boolean.toString(offhandUseDisabled));
		// Null or blank key names are left out, so the next load yields null and the mapping keeps
		// its default.
		putKey(properties, NEXT_SLOT_KEY, nextSlotKey);
		putKey(properties, PREV_SLOT_KEY, prevSlotKey);
		putKey(properties, TOGGLE_PICKUP_FILTER_KEY, togglePickupFilterKey);
		putKey(properties, TOGGLE_OFFHAND_USE_KEY, toggleOffhandUseKey);

		try {
			// Creates the config directory if it does not exist yet, so that opening the writer
			// can succeed.
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				properties.store(writer, "Quality of Galrivel settings");
			}
		} catch (IOException exception) {
			Client.LOGGER.warn("Failed to save Quality of Galrivel config", exception);
		}
	}

	public static boolean isPickupFilterEnabled() {
		return pickupFilterEnabled;
	}

	public static void setPickupFilterEnabled(boolean enabled) {
		pickupFilterEnabled = enabled;
		save();
	}

	public static boolean isCrawlingEnabled() {
		return crawlingEnabled;
	}

	public static void setCrawlingEnabled(boolean enabled) {
		crawlingEnabled = enabled;
		save();
	}

	public static double getCrawlingSensitivity() {
		return crawlingSensitivity;
	}

	public static void setCrawlingSensitivity(double sensitivity) {
		// Out-of-range input is clamped before it is stored, for example 1.4 becomes 1.0.
		crawlingSensitivity = Math.clamp(sensitivity, 0.0D, 1.0D);
		save();
	}

	/**
	 * Higher sensitivity lowers the threshold: 0 gives 80, 0.5 gives 65 and 1 gives 50.
	 */
	public static float getCrawlingPitchThreshold() {
		return (float) lerp(80.0D, 50.0D, crawlingSensitivity);
	}

	/**
	 * Widens downward as sensitivity rises: 0 gives -5, 0.5 gives -17.5 and 1 gives -30.
	 */
	public static float getCrawlingInitPitchMin() {
		return (float) lerp(-5.0D, -30.0D, crawlingSensitivity);
	}

	/**
	 * Widens upward as sensitivity rises: 0 gives 15, 0.5 gives 30 and 1 gives 45.
	 */
	public static float getCrawlingInitPitchMax() {
		return (float) lerp(15.0D, 45.0D, crawlingSensitivity);
	}

	/**
	 * 0 gives 5 ticks and 1 gives 20; at 0.5 the value 12.5 rounds up to 13.
	 */
	public static int getCrawlingGestureTimeoutTicks() {
		return (int) Math.round(lerp(5.0D, 20.0D, crawlingSensitivity));
	}

	public static boolean isOffhandUseDisabled() {
		return offhandUseDisabled;
	}

	public static void setOffhandUseDisabled(boolean disabled) {
		offhandUseDisabled = disabled;
		save();
	}

	public static void toggleOffhandUseDisabled() {
		setOffhandUseDisabled(!offhandUseDisabled);
	}

	/**
	 * Expects Keybinds.register to have created the mappings, since applyKey skips null ones.
	 * resetMapping rebuilds the key lookup so the new keys take effect.
	 */
	public static void applyKeybinds() {
		applyKey(Keybinds.nextSlot, nextSlotKey);
		applyKey(Keybinds.prevSlot, prevSlotKey);
		applyKey(Keybinds.togglePickupFilter, togglePickupFilterKey);
		applyKey(Keybinds.toggleOffhandUse, toggleOffhandUseKey);
		KeyMapping.resetMapping();
	}

	/**
	 * Any mapping other than the four known ones still gets its key set, but nothing about it is
	 * stored or saved.
	 */
	public static void setKey(KeyMapping mapping, InputConstants.Key key) {
		mapping.setKey(key);
		if (mapping == Keybinds.nextSlot) {
			nextSlotKey = mapping.saveString();
		} else if (mapping == Keybinds.prevSlot) {
			prevSlotKey = mapping.saveString();
		} else if (mapping == Keybinds.togglePickupFilter) {
			togglePickupFilterKey = mapping.saveString();
		} else if (mapping == Keybinds.toggleOffhandUse) {
			toggleOffhandUseKey = mapping.saveString();
		}
		KeyMapping.resetMapping();
		save();
	}

	private static void applyKey(KeyMapping mapping, String keyName) {
		// Skips a mapping that has not been created yet and a saved name that is missing or blank.
		if (mapping == null || keyName == null || keyName.isBlank()) {
			return;
		}

		mapping.setKey(InputConstants.getKey(keyName));
	}

	/**
	 * Writes the entry only when a name exists, which keeps unset bindings out of the file.
	 */
	private static void putKey(Properties properties, String property, String keyName) {
		if (keyName != null && !keyName.isBlank()) {
			properties.setProperty(property, keyName);
		}
	}

	/**
	 * Falls back when the value is missing or cannot be parsed; a value that parses is clamped
	 * into [min, max].
	 */
	private static double clampDouble(String value, double fallback, double min, double max) {
		if (value == null) {
			return fallback;
		}

		try {
			return Math.clamp(Double.parseDouble(value), min, max);
		} catch (NumberFormatException exception) {
			return fallback;
		}
	}

	/**
	 * A value of 0 returns min and 1 returns max, for example lerp(5, 20, 0.5) = 12.5.
	 */
	private static double lerp(double min, double max, double value) {
		return min + (max - min) * value;
	}
}
