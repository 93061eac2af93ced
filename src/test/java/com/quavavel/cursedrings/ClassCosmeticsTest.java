/*
 * Client-side tests of class cosmetics: ClassCosmeticLayer draws class parts for a player from the
 * cached client class, ClassCosmeticModel's geometry is checked directly, and an ambient chime
 * plays near elves at random intervals. Render tests read the vertices collected per render type
 * from client.renderPlayer, and sound tests count entries in the client level's sound list as
 * server ticks advance.
 */
package com.quavavel.cursedrings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.client.ClientClassState;
import com.quavavel.cursedrings.client.render.ClassCosmeticLayer;
import com.quavavel.cursedrings.client.render.ClassCosmeticModel;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.Test;

class ClassCosmeticsTest extends GameTest {
    /**
     * Both the opaque and the see-through parts are looked up by this one texture, so each render
     * type below is keyed by it.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("cursedrings", "textures/entity/class_features.png");

    private final Minecraft client = Minecraft.m_91087_();

    @Test
    void anAngelDrawsIntoBothConsumersAndAClasslessPlayerDrawsNothing() {
        LocalPlayer angel = clientPlayer(PlayerClass.ANGEL);
        // The result maps each render type used to the vertices drawn with it; index 3 of a vertex
        // holds its alpha.
        Map<RenderType, List<float[]>> drawn = client.renderPlayer(angel, "default");
        // The halo and wings are opaque and every glow part is see-through: each is drawn with its own render type.
        assertFalse(drawn.get(RenderType.m_110458_(TEXTURE)).isEmpty());
        assertFalse(drawn.get(RenderType.m_110473_(TEXTURE)).isEmpty());
        assertTrue(drawn.get(RenderType.m_110458_(TEXTURE)).stream().allMatch(vertex -> vertex[3] == 1.0F));
        assertTrue(drawn.get(RenderType.m_110473_(TEXTURE)).stream().allMatch(vertex -> vertex[3] < 1.0F));

        // A class of NONE must draw nothing at all, so the whole map is empty, here on the slim
        // skin.
        assertTrue(client.renderPlayer(clientPlayer(PlayerClass.NONE), "slim").isEmpty());
    }

    @Test
    void eachSkinHasOneCosmeticLayerAndTheClassesDrawDifferentParts() {
        for (String skin : List.of("default", "slim")) {
            // Exactly one cosmetic layer per skin model; a second would draw every part twice.
            assertEquals(1, client.playerRenderers.get(skin).layers.stream().filter(ClassCosmeticLayer.class::isInstance).count());
        }

        // Only the total vertex count is compared, so this test shows the three classes draw
        // different geometry but not which parts each one has.
        int angel = vertexCount(clientPlayer(PlayerClass.ANGEL));
        int demon = vertexCount(clientPlayer(PlayerClass.DEMON));
        int elf = vertexCount(clientPlayer(PlayerClass.ELF));
        assertTrue(angel != demon && demon != elf && angel != elf, angel + " " + demon + " " + elf);

        LocalPlayer invisible = clientPlayer(PlayerClass.DEMON);
        // An invisible player (m_6842_(true)) draws no cosmetics even with a class set.
        invisible.m_6842_(true);
        assertTrue(client.renderPlayer(invisible, "default").isEmpty());
    }

    @Test
    void theFairysRightWingSamplesTheSameWingArtAsItsLeftWing() {
        ModelPart fairy = ClassCosmeticModel.createLayerDefinition().m_171564_().m_171324_("fairy_root");
        // The right wing must map to the same set of texture (u, v) corners as the left wing, so
        // both sample the same art whatever their orientation.
        assertEquals(textureCorners(fairy.m_171324_("left_wing")), textureCorners(fairy.m_171324_("right_wing")));
    }

    @Test
    void anElfHearsTheFairyChimeThenWaitsNinetyFiveToOneHundredSixtyFourTicks() {
        ServerPlayer elf = server.login("Elf");
        server.tick();
        ClientClassState.setPlayerClass(elf.m_20148_(), PlayerClass.ELF);
        List<Level.Sound> sounds = client.f_91073_.sounds;
        // The client tick alone plays nothing; the chime only appears after the following server
        // tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertTrue(sounds.isEmpty());

        server.tick();
        assertEquals(1, sounds.size());
        Level.Sound chime = sounds.get(0);
        assertEquals(SoundEvents.f_144243_, chime.event());
        assertEquals(SoundSource.AMBIENT, chime.source());
        assertTrue(chime.volume() >= 0.05F && chime.volume() <= 0.08F && chime.pitch() >= 1.55F && chime.pitch() <= 1.75F);
        // The chime is placed 0.38 along x from the local client player, not at the elf's
        // position.
        assertEquals(client.f_91074_.m_20185_() + 0.38D, chime.x(), 1e-9);

        int quiet = 0;
        // The counter also counts the tick on which the second chime arrives, so a wait of 95 to
        // 164 quiet ticks shows up as 96 to 165.
        while (sounds.size() == 1) {
            server.tick();
            quiet++;
        }
        assertTrue(quiet >= 96 && quiet <= 165, "next chime after " + quiet + " ticks");
    }

    @Test
    void noChimeForAnotherClassASpectatorADeadPlayerOrAPausedGame() {
        ServerPlayer elf = join("Elf", PlayerClass.ELF);
        List<Level.Sound> sounds = client.f_91073_.sounds;
        // Three ticks with a screen open stand for a paused game and must produce no chime.
        client.m_91152_(new Screen(Component.m_237119_()) {
        });
        tick(3);
        client.m_91152_(null);

        client.f_91074_.setGameMode(GameType.SPECTATOR);
        server.tick();
        client.f_91074_.setGameMode(GameType.SURVIVAL);
        // Health 0 counts as dead for this check and must block the chime; it is put back to 20.0
        // before the next case.
        client.f_91074_.m_21153_(0.0F);
        server.tick();
        client.f_91074_.m_21153_(20.0F);
        ClientClassState.setPlayerClass(elf.m_20148_(), PlayerClass.ANGEL);
        server.tick();
        assertTrue(sounds.isEmpty());

        // Once the class is ELF again the chime plays on the very next tick, so the blocked cases
        // did not push back the time of the first chime.
        ClientClassState.setPlayerClass(elf.m_20148_(), PlayerClass.ELF);
        server.tick();
        assertEquals(1, sounds.size());
    }

    private LocalPlayer clientPlayer(PlayerClass playerClass) {
        // Each call makes a new player with a random UUID and stores the class under that UUID,
        // which is how the cosmetic layer finds it.
        LocalPlayer player = new LocalPlayer(client.f_91073_, UUID.randomUUID(), "Someone");
        ClientClassState.setPlayerClass(player.m_20148_(), playerClass);
        return player;
    }

    /**
     * Renders the part with an identity pose and records only the (u, v) of each vertex; using a
     * set makes the comparison ignore vertex order and duplicates.
     */
    private static Set<List<Float>> textureCorners(ModelPart part) {
        Set<List<Float>> corners = new HashSet<>();
        part.m_104306_(new PoseStack(), (x, y, z, red, green, blue, alpha, u, v, overlay, light, nx, ny, nz) -> corners.add(List.of(u, v)), 0, 0, 1.0F, 1.0F, 1.0F, 1.0F);
        return corners;
    }

    private int vertexCount(LocalPlayer player) {
        return client.renderPlayer(player, "default").values().stream().mapToInt(List::size).sum();
    }
}
