// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

// The game's client: the player at this machine, the level it sees, the open screen.
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int WINDOW_WIDTH = 854;
    private static final int WINDOW_HEIGHT = 480;
    private final MultiBufferSource.BufferSource bufferSource = MultiBufferSource.m_109898_(new BufferBuilder(256));

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final Map<String, PlayerRenderer> playerRenderers = new LinkedHashMap<>();
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    // A single-player game pauses while a pausing screen is open.
    public boolean m_91104_() {
        // No check is made for a single-player or unpublished game, unlike the real client.
        return f_91080_ != null && f_91080_.m_7043_();
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public void m_91152_(Screen screen) {
        // The old screen is not told it was removed, and null opens no title or death screen as
        // the real client would.
        f_91080_ = screen;
        if (screen != null) {
            // The fixed window size is passed as is, not the GUI-scaled size the real client
            // gives.
            screen.m_6575_(this, WINDOW_WIDTH, WINDOW_HEIGHT);
        }
    }

    public void connect(ServerPlayer player) {
        f_91073_ = new ClientLevel(player.m_9236_().m_46472_());
        f_91074_ = new LocalPlayer(f_91073_, player.m_20148_(), player.m_6302_());
        f_91080_ = null;
    }

    public void disconnect() {
        f_91074_ = null;
        f_91073_ = null;
        f_91080_ = null;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
        if (f_91074_ != null) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, f_91074_));
            f_91074_.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, f_91074_));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // Renders a player with its skin's renderer through the shared immediate buffer source and
    // returns the vertices drawn, as {x, y, z, alpha}, by render type.
    public Map<RenderType, List<float[]>> renderPlayer(AbstractClientPlayer player, String skin) {
        MultiBufferSource.BufferSource.DRAWN.clear();
        playerRenderers.get(skin).m_7392_(player, 0.0F, 0.0F, new PoseStack(), bufferSource, 15728880);
        bufferSource.m_109911_();
        return new HashMap<>(MultiBufferSource.BufferSource.DRAWN);
    }
}
