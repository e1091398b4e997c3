/*
 * Checks fallbacks for bad saved values: sensitivity loads as 0.5, and a blank key loads unbound
 * and is left out of the saved file.
 */
package gg.galrivel.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SavedSettingsFallbackTest {
	@Test
	void unparsableSensitivityGivesHalfAndBlankKeysAreLeftOut() throws Exception {
		Game.start("crawlingSensitivity=abc\nkey.prevSlot=\n");

		assertEquals(0.5D, GalrivelConfig.getCrawlingSensitivity());
		assertEquals("key.keyboard.unknown", Keybinds.prevSlot.saveString());
		// Any setter saves the whole file.
		GalrivelConfig.setCrawlingEnabled(true);
		assertEquals("0.5", Game.saved("crawlingSensitivity"));
		assertNull(Game.saved("key.prevSlot"));
	}
}
