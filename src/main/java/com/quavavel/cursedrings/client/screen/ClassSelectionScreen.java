/*
 * Shows a centred, scroll-styled screen where the player picks one of three classes and then
 * either confirms the pick to the server or closes without choosing. Initialisation places three
 * class tabs and two action buttons relative to a 620 by 360 panel centred in the window. Every
 * frame, render redraws that panel from the one mutable field, selectedClass, which the tabs set
 * on click. The tick counter uiTicks, reset when widgets are built and advanced each tick, is
 * combined with the frame's partial tick to drive every pulse and shimmer. Confirming sends a
 * C2SSelectClassPacket with the current selection and closes; the other button only closes.
 */
package com.quavavel.cursedrings.client.screen;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.network.ModNetwork;
import com.quavavel.cursedrings.network.packet.C2SSelectClassPacket;
import com.quavavel.cursedrings.registry.ModItems;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class ClassSelectionScreen extends Screen {
	private static final ResourceLocation SCROLL_TEXTURE = ResourceLocation.fromNamespaceAndPath(
			"cursedrings",
			"textures/gui/class_selection_scroll.png"
	);

	/**
	 * Size in pixels of the scroll texture and of the whole layout; leftPos and topPos centre this
	 * box, and every panel and widget is an offset from its corner.
	 */
	private static final int PANEL_WIDTH = 620;
	private static final int PANEL_HEIGHT = 360;

	private static final int TITLE_COLOR = 0x6D3F17;
	private static final int TEXT_COLOR = 0x4A2F18;
	private static final int SOFT_TEXT_COLOR = 0x6F5030;
	private static final int GOLD_COLOR = 0xB17A2D;
	private static final int BLESS_COLOR = 0x3F6E2E;
	private static final int CURSE_COLOR = 0x7A2E28;

	/**
	 * ARGB values with alpha in the top byte; the text colours above carry no alpha byte.
	 */
	private static final int PANEL_FILL = 0x56F4E4BE;
	private static final int PANEL_BORDER = 0x8A815A32;
	private static final int PANEL_HIGHLIGHT = 0x26FFF3D2;

	private static final Component TITLE = Component.m_237113_("Escolha sua Classe");
	private static final Component SUBTITLE = Component.m_237113_("Leia o pergaminho e selecione o destino da sua alma.");
	private static final Component CLASSES_TITLE = Component.m_237113_("Classes");
	private static final Component BLESSINGS_TITLE = Component.m_237113_("Bênçãos");
	private static final Component CURSES_TITLE = Component.m_237113_("Maldições");
	private static final Component CHOOSE_BUTTON = Component.m_237113_("Escolher Classe");
	private static final Component LATER_BUTTON = Component.m_237113_("Decidir Depois");
	private static final Component HINT_TEXT = Component.m_237113_("Cada escolha traz poder, custo e aparência própria.");

	/**
	 * Starts on ANGEL so the description panels have content as soon as the screen opens; init
	 * does not reset it, so the choice survives a widget rebuild.
	 */
	private PlayerClass selectedClass = PlayerClass.ANGEL;
	private int uiTicks;

	public ClassSelectionScreen() {
		super(TITLE);
	}

	/**
	 * Calls m_169413_ before adding the five widgets, so each rerun builds the set afresh at the
	 * current centred position; it also restarts the animation clock and plays the opening sound
	 * each time.
	 */
	@Override
	protected void m_7856_() {
		this.m_169413_();

		int left = this.leftPos();
		int top = this.topPos();
		int tabX = left + 54;
		int tabY = top + 110;
		uiTicks = 0;

		// Tabs are 36 high and 46 apart, leaving a 10 pixel gap: with tabY at top + 110 the third
		// tab ends at top + 238, inside the class panel drawn from top + 96 to top + 256.
		this.m_142416_(new ClassTabButton(tabX, tabY, 170, 36, PlayerClass.ANGEL));
		this.m_142416_(new ClassTabButton(tabX, tabY + 46, 170, 36, PlayerClass.DEMON));
		this.m_142416_(new ClassTabButton(tabX, tabY + 92, 170, 36, PlayerClass.ELF));

		// Buttons sit 46 pixels above the panel's bottom edge; at 28 high they end at top + 342,
		// 18 pixels inside it.
		int actionY = top + PANEL_HEIGHT - 46;
		this.m_142416_(new ActionButton(left + 254, actionY, 182, 28, CHOOSE_BUTTON, button -> confirmSelection(), true));
		this.m_142416_(new ActionButton(left + 450, actionY, 118, 28, LATER_BUTTON, button -> closeWithoutSelection(), false));
		this.playUiSound(SoundEvents.f_11713_, 0.34F, 0.94F);
	}

	/**
	 * Counts ticks since the widgets were last built; render adds partialTick to get a time value
	 * that moves smoothly between ticks.
	 */
	@Override
	public void m_86600_() {
		super.m_86600_();
		uiTicks++;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		float time = uiTicks + partialTick;
		// Title scale swings between 1.108 and 1.132 as the sine of time times 0.05 runs from -1
		// to 1, one full cycle every 2π / 0.05, about 126 ticks.
		float titlePulse = 1.12F + Mth.m_14031_(time * 0.05F) * 0.012F;

		this.m_280273_(guiGraphics);
		// A vertical gradient over the whole window darkens the world behind the scroll.
		guiGraphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xBD120A07, 0xD2050201);

		int left = this.leftPos();
		int top = this.topPos();
		int rightX = left + 248;
		int descriptionY = top + 100;
		int columnY = top + 182;
		int columnWidth = 154;

		// Drawn size equals texture size, so the scroll appears unscaled.
		guiGraphics.m_280163_(SCROLL_TEXTURE, left, top, 0.0F, 0.0F, PANEL_WIDTH, PANEL_HEIGHT, PANEL_WIDTH, PANEL_HEIGHT);

		renderScrollSparkles(guiGraphics, left, top, time);

		// Panels are drawn before any text so the text sits on top; the two right-hand columns
		// start 176 apart, leaving a 22 pixel gap between the 154 wide columns.
		drawPanel(guiGraphics, left + 42, top + 96, 186, 160);
		drawPanel(guiGraphics, left + 42, top + 264, 186, 34);
		drawPanel(guiGraphics, rightX, descriptionY, 330, 60);
		drawPanel(guiGraphics, rightX, columnY, columnWidth, 112);
		drawPanel(guiGraphics, rightX + 176, columnY, columnWidth, 112);

		guiGraphics.m_280480_(new ItemStack(ModItems.CLASS_SCROLL.get()), left + 60, top + 38);

		this.drawScaledCenteredString(guiGraphics, TITLE, this.f_96543_ / 2, top + 30, titlePulse, TITLE_COLOR);
		guiGraphics.m_280653_(this.f_96547_, SUBTITLE, this.f_96543_ / 2, top + 52, SOFT_TEXT_COLOR);
		// The gold divider's alpha runs from 120 to 160: the sine is remapped to 0..1, multiplied
		// by 40, floored, then added to 120.
		guiGraphics.m_280509_(left + 126, top + 70, left + PANEL_WIDTH - 126, top + 71,
				alpha(GOLD_COLOR, 120 + Mth.m_14143_((Mth.m_14031_(time * 0.1F) * 0.5F + 0.5F) * 40.0F)));

		guiGraphics.m_280614_(this.f_96547_, CLASSES_TITLE, left + 58, top + 100, TITLE_COLOR, false);

		// The name colour comes from the enum, so it follows whichever tab is selected.
		guiGraphics.m_280614_(this.f_96547_, className(this.selectedClass), rightX + 12, descriptionY + 8,
				this.selectedClass.getTitleColor(), false);
		drawWrappedText(guiGraphics, HINT_TEXT, left + 54, top + 275, 162, SOFT_TEXT_COLOR, 10);
		drawWrappedText(guiGraphics, classDescription(this.selectedClass), rightX + 12, descriptionY + 26,
				306, TEXT_COLOR, 10);

		guiGraphics.m_280614_(this.f_96547_, BLESSINGS_TITLE, rightX + 12, columnY + 8, BLESS_COLOR, false);
		// Bullet text wraps at 136 pixels, the column width less its 12 pixel left inset and a 6
		// pixel right margin.
		drawBulletList(guiGraphics, blessingLines(this.selectedClass), rightX + 12, columnY + 24,
				columnWidth - 18, BLESS_COLOR, 10);

		guiGraphics.m_280614_(this.f_96547_, CURSES_TITLE, rightX + 188, columnY + 8, CURSE_COLOR, false);
		drawBulletList(guiGraphics, curseLines(this.selectedClass), rightX + 188, columnY + 24,
				columnWidth - 18, CURSE_COLOR, 10);

		// The superclass call draws the widgets last, so tabs and buttons stay above the panels.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	/**
	 * Layers four fills: a border rectangle, a translucent fill inset by one pixel that blends
	 * over the border colour, a light strip over rows y + 2 to y + 6, and a faint dark strip along
	 * the bottom for depth.
	 */
	private void drawPanel(GuiGraphics guiGraphics, int x, int y, int width, int height) {
		guiGraphics.m_280509_(x, y, x + width, y + height, PANEL_BORDER);
		guiGraphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, PANEL_FILL);
		guiGraphics.m_280509_(x + 2, y + 2, x + width - 2, y + 6, PANEL_HIGHLIGHT);
		guiGraphics.m_280509_(x + 2, y + height - 6, x + width - 2, y + height - 2, 0x12000000);
	}

	/**
	 * Wraps text to width with the screen's font, draws each line lineHeight below the last, and
	 * returns the y just below the final line.
	 */
	private int drawWrappedText(GuiGraphics guiGraphics, Component text, int x, int y, int width, int color, int lineHeight) {
		List<FormattedCharSequence> lines = this.f_96547_.m_92923_(text, width);
		for (FormattedCharSequence line : lines) {
			guiGraphics.m_280649_(this.f_96547_, line, x, y, color, false);
			y += lineHeight;
		}
		return y;
	}

	/**
	 * Each item gets its dash before wrapping, so continuation lines start flush with the dash.
	 * The y advances by lineHeight per wrapped line plus 1 pixel between items: five one-line
	 * items at 10 pixels take 55 pixels, ending at columnY + 79 inside the 112 high column.
	 */
	private int drawBulletList(GuiGraphics guiGraphics, List<Component> lines, int x, int y, int width, int color, int lineHeight) {
		for (Component line : lines) {
			List<FormattedCharSequence> wrapped = this.f_96547_.m_92923_(Component.m_237113_("- ").m_7220_(line), width);
			for (FormattedCharSequence sequence : wrapped) {
				guiGraphics.m_280649_(this.f_96547_, sequence, x, y, color, false);
				y += lineHeight;
			}
			y += 1;
		}
		return y;
	}

	private void renderScrollSparkles(GuiGraphics guiGraphics, int left, int top, float time) {
		// Each row is x offset, y offset and phase from the panel's corner; the phase shifts both
		// the brightness sine and the bob sine so the sparkles do not pulse together.
		int[][] sparkles = new int[][]{
				{100, 62, 0},
				{160, 74, 9},
				{520, 66, 17},
				{560, 82, 5},
				{76, 186, 12},
				{548, 188, 2},
				{110, 286, 23},
				{514, 292, 14},
		};

		for (int[] sparkle : sparkles) {
			float pulse = Mth.m_14031_(time * 0.13F + sparkle[2]) * 0.5F + 0.5F;
			// pulse lies in 0..1, so alpha runs from 54 to 174 and fits the top byte that alpha()
			// writes it into.
			int alpha = 54 + Mth.m_14143_(pulse * 120.0F);
			int x = left + sparkle[0];
			// The vertical bob is the floor of 1.8 times a sine, a shift of -2 to 1 pixels.
			int y = top + sparkle[1] + Mth.m_14143_(Mth.m_14031_(time * 0.08F + sparkle[2]) * 1.8F);
			int color = alpha(0xFFE6A9, alpha);
			// A 2 by 2 core, then a 4 by 1 horizontal bar and a 1 by 4 vertical bar at half alpha
			// through it, giving a small cross.
			guiGraphics.m_280509_(x, y, x + 2, y + 2, color);
			guiGraphics.m_280509_(x - 1, y + 1, x + 3, y + 2, alpha(0xFFF6D9, alpha / 2));
			guiGraphics.m_280509_(x + 1, y - 1, x + 2, y + 3, alpha(0xFFF6D9, alpha / 2));
		}
	}

	/**
	 * Sends whatever tab is selected at the moment of the click and closes; this method changes no
	 * local class state itself.
	 */
	private void confirmSelection() {
		this.playUiSound(SoundEvents.f_144243_, 0.22F, 0.82F);
		ModNetwork.CHANNEL.sendToServer(new C2SSelectClassPacket(this.selectedClass));
		this.m_7379_();
	}

	/**
	 * Closes without sending any packet.
	 */
	private void closeWithoutSelection() {
		this.playUiSound(SoundEvents.f_11713_, 0.16F, 0.8F);
		this.m_7379_();
	}

	/**
	 * Skips the sound when the client, its player or its level is null, for example with no world
	 * loaded; otherwise plays it at the player's current coordinates on the MASTER source.
	 */
	private void playUiSound(SoundEvent soundEvent, float volume, float pitch) {
		if (this.f_96541_ == null || this.f_96541_.f_91074_ == null || this.f_96541_.f_91073_ == null) {
			return;
		}

		this.f_96541_.f_91073_.m_7785_(
				this.f_96541_.f_91074_.m_20185_(),
				this.f_96541_.f_91074_.m_20186_(),
				this.f_96541_.f_91074_.m_20189_(),
				soundEvent,
				SoundSource.MASTER,
				volume,
				pitch,
				false
		);
	}

	/**
	 * Other PlayerClass values fall to the default branches here and in the three methods below;
	 * this screen only ever sets selectedClass to the three tab classes.
	 */
	private Component className(PlayerClass playerClass) {
		return switch (playerClass) {
			case ANGEL -> Component.m_237113_("Anjo");
			case DEMON -> Component.m_237113_("Demônio");
			case ELF -> Component.m_237113_("Elfo");
			default -> Component.m_237113_("Nenhuma");
		};
	}

	private Component classDescription(PlayerClass playerClass) {
		return switch (playerClass) {
			case ANGEL -> Component.m_237113_("Guardião radiante: cura, leveza e poder sagrado.");
			case DEMON -> Component.m_237113_("Guerreiro infernal: fogo, força e sangue.");
			case ELF -> Component.m_237113_("Caçador da floresta: arco, rapidez e furtividade.");
			default -> Component.m_237113_("");
		};
	}

	private List<Component> blessingLines(PlayerClass playerClass) {
		return switch (playerClass) {
			case ANGEL -> List.of(
					Component.m_237113_("Regeneração leve"),
					Component.m_237113_("Cura com itens +30%"),
					Component.m_237113_("Queda lenta passiva"),
					Component.m_237113_("Dano extra em mortos-vivos"),
					Component.m_237113_("Fome cai mais devagar")
			);
			case DEMON -> List.of(
					Component.m_237113_("Imune a fogo e lava"),
					Component.m_237113_("Força I constante"),
					Component.m_237113_("Cura ao matar mobs"),
					Component.m_237113_("Bônus extra no Nether")
			);
			case ELF -> List.of(
					Component.m_237113_("Velocidade I constante"),
					Component.m_237113_("Arcos causam mais dano"),
					Component.m_237113_("Regenera em florestas"),
					Component.m_237113_("Menos aggro de mobs")
			);
			default -> List.of();
		};
	}

	private List<Component> curseLines(PlayerClass playerClass) {
		return switch (playerClass) {
			case ANGEL -> List.of(
					Component.m_237113_("Recebe mais dano à noite"),
					Component.m_237113_("Fraqueza no Nether"),
					Component.m_237113_("Não usa itens amaldiçoados"),
					Component.m_237113_("Dano menor em animais")
			);
			case DEMON -> List.of(
					Component.m_237113_("Sofre na luz do dia"),
					Component.m_237113_("Água causa dano"),
					Component.m_237113_("Poções de cura ferem")
			);
			case ELF -> List.of(
					Component.m_237113_("Recebe mais dano"),
					Component.m_237113_("Fraqueza no calor e Nether"),
					Component.m_237113_("Corpo a corpo mais fraco")
			);
			default -> List.of();
		};
	}

	/**
	 * Centres the panel: in an 854 pixel wide window, (854 - 620) / 2 = 117. A window narrower
	 * than the panel gives a negative offset, and the panel runs past both edges.
	 */
	private int leftPos() {
		return (this.f_96543_ - PANEL_WIDTH) / 2;
	}

	private int topPos() {
		return (this.f_96544_ - PANEL_HEIGHT) / 2;
	}

	/**
	 * The pose is scaled, so positions are divided by the scale first: centre 400 at scale 1.12
	 * becomes 357, which the scale maps back to about 400. Integer truncation can shift the text
	 * by up to a pixel.
	 */
	private void drawScaledCenteredString(GuiGraphics guiGraphics, Component text, int centerX, int y, float scale, int color) {
		guiGraphics.m_280168_().m_85836_();
		guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
		guiGraphics.m_280653_(this.f_96547_, text, (int) (centerX / scale), (int) (y / scale), color);
		guiGraphics.m_280168_().m_85849_();
	}

	/**
	 * Replaces the top byte of rgb with alpha: alpha(0xB17A2D, 120) gives 0x78B17A2D. Every caller
	 * in this screen passes an alpha between 27 and 230.
	 */
	private static int alpha(int rgb, int alpha) {
		return (alpha << 24) | (rgb & 0x00FFFFFF);
	}

	/**
	 * Tab for one class; the press handler given to Button does nothing, and m_5691_ is overridden
	 * to change the selection directly.
	 */
	private final class ClassTabButton extends Button {
		private final PlayerClass playerClass;

		private ClassTabButton(int x, int y, int width, int height, PlayerClass playerClass) {
			super(x, y, width, height, className(playerClass), button -> {
			}, Button.f_252438_);
			this.playerClass = playerClass;
		}

		/**
		 * Picking a different class plays two sounds, while clicking the selected tab again plays
		 * a single higher-pitched click; the next render reads the new value.
		 */
		@Override
		public void m_5691_() {
			if (selectedClass != this.playerClass) {
				playUiSound(SoundEvents.f_12565_, 0.08F, 1.04F);
				playUiSound(SoundEvents.f_11713_, 0.11F, 1.18F);
			} else {
				playUiSound(SoundEvents.f_11713_, 0.08F, 1.28F);
			}
			selectedClass = this.playerClass;
		}

		/**
		 * Empty, so no press sound from Button plays on top of the custom sounds above.
		 */
		@Override
		public void m_7435_(SoundManager soundManager) {
		}

		@Override
		protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
			boolean selected = selectedClass == this.playerClass;
			boolean hovered = this.m_198029_();
			float time = uiTicks + partialTick;
			// Colours resolve in priority order: selected, then hovered, then idle.
			int borderColor = selected ? 0xAA74451F : hovered ? 0x956D4529 : 0x7C603E24;
			int fillColor = selected ? 0xE1CEA169 : hovered ? 0xD6BF8E60 : 0xC6A97852;
			int accentColor = selected ? alpha(this.playerClass.getTitleColor(), 230) : 0x866F4B2E;
			// Shimmer alpha runs from 26 to 62; the ordinal times 1.2 offsets each tab's phase so
			// the three shimmer out of step.
			int shimmer = 26 + Mth.m_14143_((Mth.m_14031_(time * 0.16F + this.playerClass.ordinal() * 1.2F) * 0.5F + 0.5F) * 36.0F);

			guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, borderColor);
			guiGraphics.m_280509_(this.m_252754_() + 1, this.m_252907_() + 1, this.m_252754_() + this.f_93618_ - 1, this.m_252907_() + this.f_93619_ - 1, fillColor);
			// A 6 pixel wide accent stripe at the left, in the class title colour only while the
			// tab is selected.
			guiGraphics.m_280509_(this.m_252754_() + 4, this.m_252907_() + 4, this.m_252754_() + 10, this.m_252907_() + this.f_93619_ - 4, accentColor);
			guiGraphics.m_280509_(this.m_252754_() + 2, this.m_252907_() + 2, this.m_252754_() + this.f_93618_ - 2, this.m_252907_() + 7,
					selected ? alpha(0xFFF6D7, shimmer + 18) : hovered ? alpha(0xFFF6D7, shimmer) : 0x18000000);
			guiGraphics.m_280509_(this.m_252754_() + 2, this.m_252907_() + this.f_93619_ - 7, this.m_252754_() + this.f_93618_ - 2, this.m_252907_() + this.f_93619_ - 2, 0x14000000);
			guiGraphics.m_280653_(f_96547_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + 13,
					selected ? 0xFFFDF5E5 : 0xFFF5EBD9);
		}
	}

	/**
	 * Holds its own OnPress and invokes it from m_5691_, passes a no-op to Button, and plays no
	 * press sound; primary selects the warmer, more opaque palette.
	 */
	private final class ActionButton extends Button {
		private final boolean primary;
		private final OnPress action;

		private ActionButton(int x, int y, int width, int height, Component message, OnPress onPress, boolean primary) {
			super(x, y, width, height, message, button -> {
			}, Button.f_252438_);
			this.primary = primary;
			this.action = onPress;
		}

		@Override
		public void m_5691_() {
			this.action.m_93750_(this);
		}

		@Override
		public void m_7435_(SoundManager soundManager) {
		}

		@Override
		protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
			boolean hovered = this.m_198029_();
			int borderColor = this.primary ? 0xA7713E1E : 0x896A4429;
			int fillColor = this.primary ? 0xE0C18552 : 0xCF9F6C45;
			int topGlow = this.primary ? 0x52FFF3D1 : 0x2EFFF3D1;

			// Hover replaces border and fill but keeps the top glow.
			if (hovered) {
				borderColor = this.primary ? 0xBA7D4624 : 0x9A754F32;
				fillColor = this.primary ? 0xEBCB8F5C : 0xDDAC764E;
			}

			guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, borderColor);
			guiGraphics.m_280509_(this.m_252754_() + 1, this.m_252907_() + 1, this.m_252754_() + this.f_93618_ - 1, this.m_252907_() + this.f_93619_ - 1, fillColor);
			guiGraphics.m_280509_(this.m_252754_() + 2, this.m_252907_() + 2, this.m_252754_() + this.f_93618_ - 2, this.m_252907_() + 7, topGlow);
			guiGraphics.m_280509_(this.m_252754_() + 2, this.m_252907_() + this.f_93619_ - 6, this.m_252754_() + this.f_93618_ - 2, this.m_252907_() + this.f_93619_ - 2, 0x16000000);
			guiGraphics.m_280653_(f_96547_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + 10, 0xFFFDF4E2);
		}
	}
}
