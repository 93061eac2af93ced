/*
 * Runs the cursedrings resetclass command through the test server's command runner for four cases:
 * a player resetting their own class, an operator resetting another player, a player whose
 * inventory is full, and refused calls. Each case checks the server-side class data, the
 * client-side class state, how many messages were told under each translation key, and where the
 * replacement scroll ends up.
 */
package com.quavavel.cursedrings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.classsystem.PlayerClassData;
import com.quavavel.cursedrings.client.ClientClassState;
import com.quavavel.cursedrings.registry.ModItems;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ResetClassCommandTest extends GameTest {

    @Test
    void aPlayerResetsTheirOwnClassAndGetsANewScroll() {
        ServerPlayer elf = join("Elf", PlayerClass.ELF);
        elf.m_150109_().m_6836_(0, ItemStack.f_41583_);
        PlayerClassData.setItemHealBonusTicks(elf, 30);
        // The client state is checked before the command runs, so the later check for NONE shows
        // that the reset itself was sent to the client, not that a class was never synced.
        tick(40);
        assertEquals(PlayerClass.ELF, ClientClassState.getPlayerClass(elf.m_20148_()));

        // A return of 1 is taken as success; the refused calls in the last test expect 0.
        assertEquals(1, server.runCommand(elf.m_20203_(), "cursedrings resetclass"));

        assertEquals(PlayerClass.NONE, PlayerClassData.getPlayerClass(elf));
        // Besides clearing the class, the reset must leave no MobEffects.f_19596_ effect on the
        // player and zero item heal bonus ticks, even though 30 were set before the command.
        assertNull(elf.m_21124_(MobEffects.f_19596_));
        assertEquals(0, PlayerClassData.getItemHealBonusTicks(elf));
        assertTrue(elf.m_150109_().m_8020_(0).m_150930_(ModItems.CLASS_SCROLL.get()));
        // Each message key must be told exactly once, so a duplicated send would fail here.
        assertEquals(1, told(elf, "command.cursedrings.resetclass.self").size());
        assertEquals(1, told(elf, "command.cursedrings.resetclass.scroll").size());
        assertEquals(PlayerClass.NONE, ClientClassState.getPlayerClass(elf.m_20148_()));
    }

    @Test
    void anOperatorResetsAnotherPlayerWhoKeepsTheirOnlyScroll() {
        ServerPlayer operator = server.login("Op");
        // With permission level 2 the operator may name another player; the refused-call test
        // shows that a joined player without it gets 0 for the same command.
        operator.permissionLevel = 2;
        ServerPlayer target = join("Target", PlayerClass.DEMON);

        assertEquals(1, server.runCommand(operator.m_20203_(), "cursedrings resetclass Target"));

        assertEquals(PlayerClass.NONE, PlayerClassData.getPlayerClass(target));
        // As the test name says, the target keeps their only scroll. No second scroll is added,
        // and no scroll message is told to the target.
        assertEquals(1, target.m_150109_().m_8020_(0).m_41613_());
        assertTrue(target.m_150109_().m_8020_(1).m_41619_());
        assertTrue(told(target, "command.cursedrings.resetclass.scroll").isEmpty());
        // The text is read back resolved, with the player names filled into the translation, for
        // both the operator and the target.
        assertEquals("Reset the class of Target.", told(operator, "command.cursedrings.resetclass.other").get(0).text().getString());
        assertEquals("Your class was reset by Op.", told(target, "command.cursedrings.resetclass.target").get(0).text().getString());
    }

    @Test
    void aPlayerWithAFullInventoryHasTheScrollDropped() {
        ServerPlayer player = join("Full", PlayerClass.ANGEL);
        // All 36 slots are filled with 64 ring molds each, leaving no room for the scroll, so it
        // must be the first entry of the player's drops.
        for (int slot = 0; slot < 36; slot++) {
            player.m_150109_().m_6836_(slot, new ItemStack(ModItems.RING_MOLD.get(), 64));
        }
        server.runCommand(player.m_20203_(), "cursedrings resetclass");
        assertTrue(player.drops.get(0).m_150930_(ModItems.CLASS_SCROLL.get()));
    }

    @Test
    void theCommandRefusesLowPermissionTheConsoleWithoutANameAndUnknownNames() {
        ServerPlayer player = join("Player", PlayerClass.ELF);
        ServerPlayer other = join("Other", PlayerClass.DEMON);
        CommandSourceStack source = player.m_20203_();
        // A player without raised permission who names another player gets 0. Neither player's
        // class changes, and exactly one feedback message goes to the source.
        assertEquals(0, server.runCommand(source, "cursedrings resetclass Other"));
        assertEquals(PlayerClass.DEMON, PlayerClassData.getPlayerClass(other));
        assertEquals(PlayerClass.ELF, PlayerClassData.getPlayerClass(player));
        assertEquals(1, source.feedback.size());

        // The console source has no player, so a bare reset is refused. A name that matches no
        // logged-in player is refused too, and the two feedback texts arrive in that order.
        CommandSourceStack console = server.m_129893_();
        assertEquals(0, server.runCommand(console, "cursedrings resetclass"));
        assertEquals(0, server.runCommand(console, "cursedrings resetclass Nobody"));
        assertEquals(java.util.List.of("A player is required to run this command here", "No player was found"),
                console.feedback.stream().map(Component::getString).toList());
    }
}
