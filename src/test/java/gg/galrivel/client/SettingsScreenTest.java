/*
 * Opens the settings screen through Mod Menu's configure button, over a parent screen, and drives
 * its widgets with clicks and key presses. Toggles and the slider save at once, and key buttons
 * wait for the next key or mouse button and bind it. Escape, Done and Reset each end a wait or
 * leave the screen as the tests show. One client with an empty config serves all tests, so every
 * setting starts at its default.
 */
package gg.galrivel.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Widgets by index: 0 crawling, 1 sensitivity, 2 offhand use, then a key button and its Reset for
 * next (3), previous (5), pickup filter (7) and offhand use (9), then Done (11).
 */
class SettingsScreenTest {
	private static final Screen PARENT = new Screen(Component.literal("Mods"));
	private static Minecraft client;

	@BeforeAll
	static void start() throws Exception {
		client = Game.start("");
	}

	@BeforeEach
	void open() {
		// The parent is set first so that leaving the settings screen returns to it.
		client.gui.setScreen(PARENT);
		ModMenuApi.openConfigScreen(client);
	}

	private static AbstractWidget widget(int index) {
		return client.gui.screen().children().get(index);
	}

	private static String click(int index, double x) {
		// Clicks x pixels from the widget's left edge and 1 pixel below its top, then reads the
		// widget's label.
		client.clickMouse(widget(index).getX() + x, widget(index).getY() + 1, 0);
		return widget(index).getMessage().getString();
	}

	@Test
	void screenShowsItsTextsAndSavesEachChange() throws Exception {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		client.gui.screen().extractRenderState(graphics, 0, 0, 0.0F);
		assertTrue(graphics.texts.containsAll(List.of("Galrivel Client Settings", "Crawling: OFF", "Crawling Sensitivity", "Toggle Offhand Use", "Done")));

		assertEquals("Crawling: ON", click(0, 1));
		assertEquals("true", Game.saved("crawlingEnabled"));
		// The slider runs from 4 pixels in over 142 pixels.
		assertEquals("Crawling Sensitivity: 0.75", click(1, 4 + 0.75D * 142));
		assertEquals("0.75", Game.saved("crawlingSensitivity"));
		// At 148 pixels the click is past the track's end at 146, so the value clamps to 1.0.
		click(1, 148);
		assertEquals("1.0", Game.saved("crawlingSensitivity"));
		click(2, 1);
		assertEquals("true", Game.saved("offhandUseDisabled"));
	}

	@Test
	void keyButtonBindsTheNextKeyThenEscapeOrDoneReturns() throws Exception {
		assertEquals("> Press a key <", click(3, 1));
		assertEquals("Not Bound", widget(5).getMessage().getString());
		client.pressKey('K');
		assertEquals("key.keyboard.k", Game.saved("key.nextSlot"));
		assertEquals("K", widget(3).getMessage().getString());

		// Escape after a key has been bound leaves the settings for the parent screen.
		client.pressKey(InputConstants.KEY_ESCAPE);
		assertSame(PARENT, client.gui.screen());
		client.gui.setScreen(null);
		client.pressKey('K');
		assertTrue(Keybinds.nextSlot.consumeClick());
		// The screen is opened with no screen shown, so Done returns to none.
		ModMenuApi.openConfigScreen(client);
		client.clickMouse(widget(11).getX() + 1, widget(11).getY() + 1, 0);
		assertSame(null, client.gui.screen());
	}

	@Test
	void escapeWhileWaitingUnbindsAndAClickElsewhereBindsThatButton() throws Exception {
		// J is bound first so that the unbinding can be seen.
		GalrivelConfig.setKey(Keybinds.prevSlot, InputConstants.getKey("key.keyboard.j"));
		click(5, 1);
		client.pressKey(InputConstants.KEY_ESCAPE);
		assertEquals("key.keyboard.unknown", Keybinds.prevSlot.saveString());
		assertTrue(client.gui.screen() instanceof GalrivelSettingsScreen);

		click(7, 1);
		// Mouse button 3, clicked anywhere, binds the waiting button. Mouse key names count from
		// 1, which gives key.mouse.4.
		client.clickMouse(1, 1, 3);
		assertEquals("key.mouse.4", Game.saved("key.togglePickupFilter"));
	}

	@Test
	void resetRestoresTheDefaultAndCancelsTheWait() {
		click(9, 1);
		client.pressKey('O');
		// Clicking the same key button again starts a new wait. Reset then restores the unbound
		// default and ends the wait, so the later P press binds nothing.
		click(9, 1);
		click(10, 1);
		client.pressKey('P');
		assertEquals("key.keyboard.unknown", Keybinds.toggleOffhandUse.saveString());
		assertEquals("Not Bound", widget(9).getMessage().getString());
	}
}
