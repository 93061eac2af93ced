/*
 * End-to-end tests of class choice: using the scroll on the server opens ClassSelectionScreen on
 * the client, clicking its buttons sends the choice back, and the server then sets
 * PlayerClassData, removes the scroll, sends a chat message and updates ClientClassState. Other
 * tests cover granting the scroll on login, the server refusing bad selection packets, and class
 * data surviving respawn and tracking. The tests drive the screen only through render and click,
 * so they depend on its exact Portuguese labels and descriptions.
 */
package com.quavavel.cursedrings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.classsystem.PlayerClassData;
import com.quavavel.cursedrings.client.ClientClassState;
import com.quavavel.cursedrings.client.screen.ClassSelectionScreen;
import com.quavavel.cursedrings.network.ModNetwork;
import com.quavavel.cursedrings.network.packet.C2SSelectClassPacket;
import com.quavavel.cursedrings.registry.ModItems;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

/**
 * Each test starts with player messages, inventories and screens reachable through the inherited
 * server and client objects, and checks outcomes on both sides.
 */
class ClassChoiceTest extends GameTest {
    private final Minecraft client = Minecraft.m_91087_();

    @Test
    void pickingTheDemonOnTheScreenGivesTheClassTakesTheScrollAndTellsTheClient() {
        ServerPlayer player = server.login("Alex");
        // A server-side use returns CONSUME rather than success, yet the scroll is still held at
        // this point; it is only removed by the confirm click below.
        assertEquals(InteractionResult.CONSUME, player.useItem(InteractionHand.MAIN_HAND));
        ClassSelectionScreen screen = assertInstanceOf(ClassSelectionScreen.class, client.f_91080_);

        // Clicking a class only selects it and shows its description; nothing is sent until
        // "Escolher Classe" is clicked.
        click(screen, "Demônio");
        assertTrue(render(screen).contains("Guerreiro infernal: fogo, força e sangue."));
        click(screen, "Escolher Classe");

        // A confirmed choice closes the screen and must also zero the heal bonus counter and push
        // the class into the client-side cache keyed by UUID.
        assertNull(client.f_91080_);
        assertEquals(PlayerClass.DEMON, PlayerClassData.getPlayerClass(player));
        assertFalse(holdsScroll(player));
        assertEquals(0, PlayerClassData.getItemHealBonusTicks(player));
        assertEquals("You are now: Demon", told(player, "message.cursedrings.class_selected").get(0).text().getString());
        assertEquals(PlayerClass.DEMON, ClientClassState.getPlayerClass(player.m_20148_()));
    }

    @Test
    void aNewPlayerGetsOneScrollOnceAndHasItDroppedWhenTheInventoryIsFull() {
        // Logging the same player out and in again must not grant a second scroll: slot 0 holds
        // exactly 1, slot 1 stays empty and only one grant message exists.
        ServerPlayer player = server.login("Steve");
        server.logout(player);
        server.login("Steve");
        assertEquals(1, player.m_150109_().m_8020_(0).m_41613_());
        assertTrue(player.m_150109_().m_8020_(1).m_41619_());
        assertEquals(1, told(player, "message.cursedrings.scroll_granted").size());
        assertEquals(ChatFormatting.GOLD, player.messages.get(0).text().formats().get(0));

        // A fresh player whose 36 inventory slots each hold 64 ring molds leaves no room, so the
        // login handler must drop the scroll instead of losing it, and still send the grant
        // message once.
        ServerPlayer full = new ServerPlayer(server, server.m_129880_(Level.f_46428_), UUID.randomUUID(), "Full");
        for (int slot = 0; slot < 36; slot++) {
            full.m_150109_().m_6836_(slot, new ItemStack(ModItems.RING_MOLD.get(), 64));
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(full));
        assertTrue(full.drops.get(0).m_150930_(ModItems.CLASS_SCROLL.get()));
        assertEquals(1, told(full, "message.cursedrings.scroll_granted").size());
    }

    @Test
    void theScreenShowsTheAngelFirstStaysOpenOnASecondUseAndCanBeLeftWithoutChoosing() {
        ServerPlayer player = server.login("Alex");
        player.useItem(InteractionHand.MAIN_HAND);
        Screen screen = client.f_91080_;
        // A second use while the screen is open must keep the same screen instance rather than
        // opening a new one, so assertSame compares identity.
        player.useItem(InteractionHand.MAIN_HAND);
        assertSame(screen, client.f_91080_);

        String drawn = String.join("\n", render(screen));
        // The Angel description and its blessing and curse lines are drawn without any click,
        // which shows the Angel is the class preselected when the screen opens.
        for (String text : new String[]{"Escolha sua Classe", "Anjo", "Demônio", "Elfo", "Guardião radiante: cura, leveza e poder sagrado.",
                "Bênçãos", "- Regeneração leve", "Maldições", "- Fraqueza no Nether"}) {
            assertTrue(drawn.contains(text), text);
        }

        // Leaving with "Decidir Depois" closes the screen but sends no choice, so the class stays
        // NONE and the scroll stays in the inventory.
        click(screen, "Decidir Depois");
        assertNull(client.f_91080_);
        assertEquals(PlayerClass.NONE, PlayerClassData.getPlayerClass(player));
        assertTrue(holdsScroll(player));
    }

    @Test
    void theServerRefusesAChoiceWithoutAScrollASecondChoiceAndIdsThatAreNoClass() {
        ServerPlayer player = server.login("Alex");
        // Slot 0 held the granted scroll; after m_41774_(1) on it, a choice for ELF must fail with
        // a scroll_missing action-bar message.
        player.m_150109_().m_8020_(0).m_41774_(1);
        ModNetwork.CHANNEL.sendToServer(new C2SSelectClassPacket(PlayerClass.ELF));
        assertEquals(PlayerClass.NONE, PlayerClassData.getPlayerClass(player));
        assertTrue(told(player, "message.cursedrings.scroll_missing").get(0).actionBar());

        player.m_150109_().m_36054_(ModItems.CLASS_SCROLL.get().m_7968_());
        // NONE and the unknown id "wizard" are both refused while a scroll is held; decode accepts
        // "wizard" and returns a packet, so the refusal happens when the server handles it.
        ModNetwork.CHANNEL.sendToServer(new C2SSelectClassPacket(PlayerClass.NONE));
        FriendlyByteBuf unknown = new FriendlyByteBuf(Unpooled.buffer()).m_130070_("wizard");
        ModNetwork.CHANNEL.sendToServer(C2SSelectClassPacket.decode(unknown));
        assertEquals(PlayerClass.NONE, PlayerClassData.getPlayerClass(player));
        assertTrue(holdsScroll(player));

        // The first valid choice consumes one scroll; the extra scroll added next remains because
        // a second choice (ANGEL) is refused once a class is set.
        ModNetwork.CHANNEL.sendToServer(new C2SSelectClassPacket(PlayerClass.ELF));
        player.m_150109_().m_36054_(ModItems.CLASS_SCROLL.get().m_7968_());
        ModNetwork.CHANNEL.sendToServer(new C2SSelectClassPacket(PlayerClass.ANGEL));
        assertEquals(PlayerClass.ELF, PlayerClassData.getPlayerClass(player));
        assertTrue(holdsScroll(player));
    }

    @Test
    void respawnKeepsTheClassAndScrollFlagButNotTheHealBonusAndTrackingSendsTheClass() {
        ServerPlayer player = join("Alex", PlayerClass.ELF);
        PlayerClassData.setItemHealBonusTicks(player, 30);
        // Setting the client cache to NONE first means the ELF read after respawn can only come
        // from a fresh sync sent on respawn.
        ClientClassState.setPlayerClass(player.m_20148_(), PlayerClass.NONE);

        ServerPlayer respawned = server.respawn(player);
        assertEquals(PlayerClass.ELF, PlayerClassData.getPlayerClass(respawned));
        assertTrue(PlayerClassData.hasReceivedScroll(respawned));
        assertEquals(0, PlayerClassData.getItemHealBonusTicks(respawned));
        assertEquals(PlayerClass.ELF, ClientClassState.getPlayerClass(player.m_20148_()));

        ServerPlayer other = join("Sam", PlayerClass.ANGEL);
        // Starting to track another player must send that player's class (ANGEL for Sam) to the
        // tracker's client.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(respawned, other));
        assertEquals(PlayerClass.ANGEL, ClientClassState.getPlayerClass(other.m_20148_()));
    }

    /**
     * True when the inventory reports any stack of the class scroll item.
     */
    private static boolean holdsScroll(ServerPlayer player) {
        return player.m_150109_().m_36063_(ModItems.CLASS_SCROLL.get().m_7968_());
    }

    /**
     * Draws the screen once at mouse position 0,0 with partial tick 0 and returns every string the
     * graphics object collected.
     */
    private static java.util.List<String> render(Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0.0F);
        return graphics.texts;
    }

    /**
     * Finds the first widget whose label matches exactly and clicks one unit inside its top-left
     * position with button 0; it throws if no widget matches and fails if the screen does not
     * handle the click.
     */
    private static void click(Screen screen, String label) {
        Button button = screen.m_6702_().stream().filter(widget -> widget.m_6035_().getString().equals(label)).findFirst().orElseThrow();
        assertTrue(screen.m_6375_(button.m_252754_() + 1, button.m_252907_() + 1, 0));
    }
}
