// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.world.item.alchemy;

import java.util.Collection;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public final class PotionUtils {
    private PotionUtils() {
    }

    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        return List.copyOf(stack.getPotionEffects());
    }

    public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
        stack.getPotionEffects().addAll(effects);
        return stack;
    }
}
