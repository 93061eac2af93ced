/*
 * Decides whether a stack counts as cursed and whether a player's class lets them use it, and only
 * the ANGEL class is restricted.
 */
package com.quavavel.cursedrings.util;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.classsystem.PlayerClassData;
import com.quavavel.cursedrings.registry.ModTags;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class ModItemUtils {
    private ModItemUtils() {
    }

    public static boolean isCursedItem(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        // A stack matching ModTags.CURSED_ITEMS is cursed whatever its enchantments are.
        if (stack.m_204117_(ModTags.CURSED_ITEMS)) {
            return true;
        }

        // Not tagged: cursed if any enchantment on the stack is a curse
        return EnchantmentHelper.m_44831_(stack).keySet().stream().anyMatch(Enchantment::m_6589_);
    }

    /**
     * Every class other than ANGEL may use any stack, and ANGEL is refused exactly the stacks
     * isCursedItem accepts; for example, an ANGEL holding a tagged item gets false.
     */
    public static boolean canPlayerUseItem(Player player, ItemStack stack) {
        PlayerClass playerClass = PlayerClassData.getPlayerClass(player);
        return playerClass != PlayerClass.ANGEL || !isCursedItem(stack);
    }
}
