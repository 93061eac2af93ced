// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

// Draws no pixels; the text drawn is kept in order.
public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void m_280480_(ItemStack stack, int x, int y) {
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return draw(font, text.getString(), x);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return draw(font, text.text(), x);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        draw(font, text.getString(), x);
    }

    private int draw(Font font, String text, int x) {
        texts.add(text);
        // The y, color and shadow arguments are ignored; only the string and an end x at fixed
        // width are kept.
        return x + font.m_92895_(text);
    }
}
