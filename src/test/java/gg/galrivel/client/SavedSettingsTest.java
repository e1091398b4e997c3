/*
 * Checks that a fresh start reads every saved setting back, clamping a sensitivity of 7 down to
 * 1.0 and applying the saved key bindings.
 */
package gg.galrivel.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.junit.jupiter.api.Test;

class SavedSettingsTest {
	@Test
	void newStartReadsEveryValueBackClampedWithKeysApplied() throws Exception {
		Game.start("pickupFilter=true\ncrawlingEnabled=true\ncrawlingSensitivity=7\noffhandUseDisabled=true\n"
				+ "key.nextSlot=key.keyboard.k\nkey.prevSlot=key.mouse.4\nkey.togglePickupFilter=key.keyboard.p\nkey.toggleOffhandUse=key.keyboard.o\n");

		assertTrue(PickupFilter.isEnabled() && GalrivelConfig.isCrawlingEnabled() && GalrivelConfig.isOffhandUseDisabled());
		assertEquals(1.0D, GalrivelConfig.getCrawlingSensitivity());
		assertEquals("key.mouse.4", Keybinds.prevSlot.saveString());
		assertEquals("key.keyboard.p", Keybinds.togglePickupFilter.saveString());
		assertEquals("key.keyboard.o", Keybinds.toggleOffhandUse.saveString());
		// A K press reaches nextSlot, so the saved binding was applied to the mapping itself and
		// not only stored as its name.
		KeyMapping.click(InputConstants.getKey("key.keyboard.k"));
		assertTrue(Keybinds.nextSlot.consumeClick());
	}
}
