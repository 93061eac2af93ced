/*
 * Keeps three values in a mod-owned compound inside the player's persistent data: the player's
 * class, whether they got the class scroll, and a countdown of item-heal bonus ticks. Every
 * accessor goes through getPersistentData, which makes sure the nested tags exist first.
 * copyForRespawn carries the class and the scroll flag over to the clone.
 */
package com.quavavel.cursedrings.classsystem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public final class PlayerClassData {
    private static final String ROOT_TAG = "cursedrings";
    private static final String CLASS_KEY = "player_class";
    private static final String RECEIVED_SCROLL_KEY = "received_class_scroll";
    private static final String ITEM_HEAL_BONUS_TICKS_KEY = "item_heal_bonus_ticks";

    private PlayerClassData() {
    }

    public static PlayerClass getPlayerClass(Player player) {
        return PlayerClass.fromId(getPersistentData(player).m_128461_(CLASS_KEY));
    }

    public static void setPlayerClass(Player player, PlayerClass playerClass) {
        getPersistentData(player).m_128359_(CLASS_KEY, playerClass.getId());
    }

    public static void resetPlayerClass(Player player) {
        // The scroll flag is left untouched. Only the class and the heal bonus are cleared.
        setPlayerClass(player, PlayerClass.NONE);
        setItemHealBonusTicks(player, 0);
    }

    public static boolean hasChosenClass(Player player) {
        return getPlayerClass(player).isChosenClass();
    }

    public static boolean hasReceivedScroll(Player player) {
        return getPersistentData(player).m_128471_(RECEIVED_SCROLL_KEY);
    }

    public static void setReceivedScroll(Player player, boolean received) {
        getPersistentData(player).m_128379_(RECEIVED_SCROLL_KEY, received);
    }

    public static int getItemHealBonusTicks(Player player) {
        return getPersistentData(player).m_128451_(ITEM_HEAL_BONUS_TICKS_KEY);
    }

    public static void setItemHealBonusTicks(Player player, int ticks) {
        // Negative values are clamped, so setting -3 stores 0.
        getPersistentData(player).m_128405_(ITEM_HEAL_BONUS_TICKS_KEY, Math.max(0, ticks));
    }

    public static void tickItemHealBonus(Player player) {
        int ticks = getItemHealBonusTicks(player);
        // Stops at zero: a stored 2 becomes 1, then 0, and then stays 0.
        if (ticks > 0) {
            setItemHealBonusTicks(player, ticks - 1);
        }
    }

    public static void copyForRespawn(Player original, Player clone) {
        CompoundTag originalData = getPersistentData(original);
        CompoundTag cloneData = getPersistentData(clone);
        // Only the class and the scroll flag are copied. The heal bonus countdown is not carried
        // to the clone.
        cloneData.m_128359_(CLASS_KEY, originalData.m_128461_(CLASS_KEY));
        cloneData.m_128379_(RECEIVED_SCROLL_KEY, originalData.m_128471_(RECEIVED_SCROLL_KEY));
    }

    private static CompoundTag getPersistentData(Player player) {
        // Looks up the tag under PERSISTED_NBT_TAG and puts it back under the same key, then does
        // the same for ROOT_TAG inside it. The returned tag is therefore the one held in the
        // player's data, and writes to it are kept.
        CompoundTag persisted = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
        CompoundTag modData = persisted.m_128469_(ROOT_TAG);
        persisted.m_128365_(ROOT_TAG, modData);
        return modData;
    }
}
