/*
 * Settings screen with crawling and offhand toggles, a sensitivity slider and four key-rebinding
 * rows, each row with a Reset button. init places the widgets and extractRenderState draws the
 * matching labels using the same layout arithmetic. selectedKeyButton marks the row waiting for
 * input. The next key press, or a mouse click away from that row, becomes its binding through
 * GalrivelConfig.setKey, which saves the file. Done returns to the parent screen.
 */
package gg.galrivel.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public final class GalrivelSettingsScreen extends Screen {
	/**
	 * A 20-pixel control plus 4 pixels of spacing.
	 */
	private static final int ROW_HEIGHT = 24;
	private static final int LABEL_WIDTH = 150;
	private static final int BUTTON_WIDTH = 150;
	private static final int RESET_WIDTH = 60;
	private static final int GAP = 8;

	private final Screen parent;
	/**
	 * Used to refresh every row's label and to recognise clicks on Reset buttons.
	 */
	private final List<KeyButton> keyButtons = new ArrayList<>();
	/**
	 * Null when no row is waiting for a key.
	 */
	private KeyButton selectedKeyButton;

	public GalrivelSettingsScreen(Screen parent) {
		super(Component.translatable("screen.galrivel.settings"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		// init can run again on the same screen, for example after a resize, so the old rows are
		// dropped to avoid duplicates.
		this.keyButtons.clear();

		// 150 + 8 + 150 + 8 + 60 = 376. At width 854, left is 239, controlX is 397 and resetX is
		// 555.
		int contentWidth = LABEL_WIDTH + GAP + BUTTON_WIDTH + GAP + RESET_WIDTH;
		int left = (this.width - contentWidth) / 2;
		int controlX = left + LABEL_WIDTH + GAP;
		int resetX = controlX + BUTTON_WIDTH + GAP;
		// Starts at least 42 pixels down to clear the title drawn at y 16; at height 480 the start
		// is 240 - 76 = 164.
		int y = Math.max(42, this.height / 2 - 76);

		this.addRenderableWidget(CycleButton.onOffBuilder(GalrivelConfig.isCrawlingEnabled())
				.create(controlX, y, BUTTON_WIDTH, 20, Component.translatable("option.galrivel.crawling_enabled"),
						(button, value) -> GalrivelConfig.setCrawlingEnabled(value)));
		y += ROW_HEIGHT;

		this.addRenderableWidget(new CrawlingSensitivitySlider(controlX, y, BUTTON_WIDTH, 20));
		// The extra GAP separates groups; extractRenderState must add the same offsets or
		// labels drift from their controls.
		y += ROW_HEIGHT + GAP;

		this.addRenderableWidget(CycleButton.onOffBuilder(GalrivelConfig.isOffhandUseDisabled())
				.create(controlX, y, BUTTON_WIDTH, 20, Component.translatable("option.galrivel.offhand_use_disabled"),
						(button, value) -> GalrivelConfig.setOffhandUseDisabled(value)));
		y += ROW_HEIGHT + GAP;

		this.addKeyRow(controlX, resetX, y, Keybinds.nextSlot);
		y += ROW_HEIGHT;
		this.addKeyRow(controlX, resetX, y, Keybinds.prevSlot);
		y += ROW_HEIGHT;
		this.addKeyRow(controlX, resetX, y, Keybinds.togglePickupFilter);
		y += ROW_HEIGHT;
		this.addKeyRow(controlX, resetX, y, Keybinds.toggleOffhandUse);

		// Centred horizontally and 30 pixels above the bottom edge, independent of the rows above.
		this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> this.onClose())
				.bounds(this.width / 2 - 75, this.height - 30, 150, 20)
				.build());
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// Drawn after the parent's rendering, so the title and labels sit on top.
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);

		int contentWidth = LABEL_WIDTH + GAP + BUTTON_WIDTH + GAP + RESET_WIDTH;
		int labelX = (this.width - contentWidth) / 2;
		// Must match the starting y in init.
		int y = Math.max(42, this.height / 2 - 76);

		// -1 is opaque white.
		graphics.centeredText(this.font, this.title, this.width / 2, 16, -1);
		this.drawLabel(graphics, "option.galrivel.crawling_enabled", labelX, y);
		y += ROW_HEIGHT;
		this.drawLabel(graphics, "option.galrivel.crawling_sensitivity", labelX, y);
		y += ROW_HEIGHT + GAP;
		this.drawLabel(graphics, "option.galrivel.offhand_use_disabled", labelX, y);
		y += ROW_HEIGHT + GAP;
		// Key rows are labelled with the mapping's own name key.
		this.drawLabel(graphics, Keybinds.nextSlot.getName(), labelX, y);
		y += ROW_HEIGHT;
		this.drawLabel(graphics, Keybinds.prevSlot.getName(), labelX, y);
		y += ROW_HEIGHT;
		this.drawLabel(graphics, Keybinds.togglePickupFilter.getName(), labelX, y);
		y += ROW_HEIGHT;
		this.drawLabel(graphics, Keybinds.toggleOffhandUse.getName(), labelX, y);
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		if (this.selectedKeyButton != null) {
			// Escape sets the binding to unbound instead of closing the screen, because this
			// branch returns before the default handling.
			InputConstants.Key key = event.isEscape() ? InputConstants.UNKNOWN : InputConstants.getKey(event);
			this.selectedKeyButton.setMappingKey(key);
			// The selection is cleared before the refresh so that the row shows its new key
			// instead of the waiting prompt.
			this.selectedKeyButton = null;
			this.refreshAllKeyButtons();
			return true;
		}

		return super.keyPressed(event);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// A click outside the waiting button binds that mouse button; clicking the button itself, or
		// a Reset button, falls through to its own handler.
		if (this.selectedKeyButton != null && !this.selectedKeyButton.button.isMouseOver(event.x(), event.y())
				&& this.keyButtons.stream().noneMatch(keyButton -> keyButton.reset.isMouseOver(event.x(), event.y()))) {
			// The pressed mouse button, for example a right click, becomes the binding.
			this.selectedKeyButton.setMappingKey(InputConstants.Type.MOUSE.getOrCreate(event.button()));
			this.selectedKeyButton = null;
			this.refreshAllKeyButtons();
			return true;
		}

		return super.mouseClicked(event, doubleClick);
	}

	@Override
	public void onClose() {
		this.minecraft.gui.setScreen(this.parent);
	}

	private void addKeyRow(int controlX, int resetX, int y, KeyMapping mapping) {
		KeyButton keyButton = new KeyButton(controlX, y, BUTTON_WIDTH, 20, mapping);
		this.keyButtons.add(keyButton);
		this.addRenderableWidget(keyButton.button);
		// Reset restores the mapping's default key and also cancels any row that is waiting.
		keyButton.reset = this.addRenderableWidget(Button.builder(Component.translatable("controls.reset"), button -> {
			keyButton.setMappingKey(mapping.getDefaultKey());
			this.selectedKeyButton = null;
			this.refreshAllKeyButtons();
		}).bounds(resetX, y, RESET_WIDTH, 20).build());
	}

	private void drawLabel(GuiGraphicsExtractor graphics, String translationKey, int x, int y) {
		// The offset of 6 roughly centres the text vertically in the row's 20-pixel control.
		graphics.text(this.font, Component.translatable(translationKey), x, y + 6, -1);
	}

	private void refreshAllKeyButtons() {
		for (KeyButton button : this.keyButtons) {
			button.refreshMessage();
		}
	}

	/**
	 * A waiting row shows a prompt; otherwise it shows the mapping's current key.
	 */
	private static Component message(KeyMapping mapping, boolean selected) {
		if (selected) {
			return Component.translatable("option.galrivel.keybind.selected");
		}

		return mapping.getTranslatedKeyMessage();
	}

	/**
	 * Pairs one key mapping with its rebinding button and Reset button.
	 */
	private final class KeyButton {
		private final KeyMapping mapping;
		private final Button button;
		// Set by addKeyRow once the row's Reset button exists.
		private Button reset;

		private KeyButton(int x, int y, int width, int height, KeyMapping mapping) {
			this.mapping = mapping;
			this.button = Button.builder(message(mapping, false), button -> {
				// Restores the previously waiting row's label before this row takes over the
				// selection.
				if (selectedKeyButton != null) {
					selectedKeyButton.refreshMessage();
				}

				selectedKeyButton = this;
				this.refreshMessage();
			}).bounds(x, y, width, height).build();
		}

		private void setMappingKey(InputConstants.Key key) {
			GalrivelConfig.setKey(this.mapping, key);
		}

		private void refreshMessage() {
			this.button.setMessage(message(this.mapping, selectedKeyButton == this));
		}
	}

	/**
	 * The slider's 0..1 value maps directly to the config range. Each applied value saves the file
	 * at once.
	 */
	private final class CrawlingSensitivitySlider extends AbstractSliderButton {
		private CrawlingSensitivitySlider(int x, int y, int width, int height) {
			super(x, y, width, height, CommonComponents.EMPTY, GalrivelConfig.getCrawlingSensitivity());
			this.updateMessage();
		}

		@Override
		protected void updateMessage() {
			this.setMessage(CommonComponents.optionNameValue(
					Component.translatable("option.galrivel.crawling_sensitivity"),
					Component.literal(String.format(Locale.ROOT, "%.2f", this.value))
			));
		}

		@Override
		protected void applyValue() {
			GalrivelConfig.setCrawlingSensitivity(this.value);
		}
	}
}
