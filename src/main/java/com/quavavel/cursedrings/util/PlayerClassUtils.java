/*
 * Resets a player's class state and hands out class scrolls. resetClassState first resets the
 * stored class through PlayerClassData and then strips a fixed list of seven effects.
 * ensureClassScroll gives a scroll only when none is already held.
 */
package com.quavavel.cursedrings.util;

import com.quavavel.cursedrings.classsystem.PlayerClassData;
import com.quavavel.cursedrings.registry.ModItems;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class PlayerClassUtils {
    /**
     * clearClassEffects removes only these seven effects; any other effect stays on the player.
     */
    private static final List<MobEffect> CLASS_EFFECTS = List.of(
            MobEffects.f_19605_,
            MobEffects.f_19591_,
            MobEffects.f_19613_,
            MobEffects.f_19607_,
            MobEffects.f_19600_,
            MobEffects.f_19606_,
            MobEffects.f_19596_
    );

    private PlayerClassUtils() {
    }

    public static void resetClassState(Player player) {
        PlayerClassData.resetPlayerClass(player);
        clearClassEffects(player);
    }

    /**
     * Each listed effect goes through the same call, whether or not the player currently has it.
     */
    public static void clearClassEffects(Player player) {
        for (MobEffect effect : CLASS_EFFECTS) {
            player.m_21195_(effect);
        }
    }

    // Gives the player a class scroll unless one is already in the inventory; returns true if one was given
    public static boolean ensureClassScroll(ServerPlayer player) {
        // The check uses a fresh default scroll stack, so any scroll already in the inventory
        // means nothing is given.
        if (player.m_150109_().m_36063_(ModItems.CLASS_SCROLL.get().m_7968_())) {
            return false;
        }

        ItemStack scroll = ModItems.CLASS_SCROLL.get().m_7968_();
        // If this call reports failure, the same stack is passed to m_36176_, and the method
        // returns true in either case.
        if (!player.m_150109_().m_36054_(scroll)) {
            player.m_36176_(scroll, false);
        }
        return true;
    }
}
