/*
 * A Curios ring item that keeps a fixed set of good and bad mob effects on whoever wears it, and
 * lists them in its tooltip. Equip checks go through canUse, which stops a player of the ANGEL
 * class from wearing a stack that ModItemUtils marks as cursed. Once the ring is on, onEquip and
 * the periodic curioTick pass players through ModItemUtils.canPlayerUseItem, then call
 * applyEffects, which calls RingMobEffect.apply for every blessing and then every curse.
 */
package com.quavavel.cursedrings.item;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.classsystem.PlayerClassData;
import com.quavavel.cursedrings.util.ModItemUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CurseRingItem extends Item implements ICurioItem {
    /**
     * Each granted MobEffectInstance starts at EFFECT_DURATION. A same-strength effect is
     * re-granted once its m_19557_ is at or below REFRESH_THRESHOLD, and curioTick only checks
     * when f_19797_ is a multiple of REFRESH_INTERVAL.
     */
    private static final int EFFECT_DURATION = 120;
    private static final int REFRESH_THRESHOLD = 60;
    private static final int REFRESH_INTERVAL = 40;

    private final List<RingMobEffect> blessings;
    private final List<RingMobEffect> curses;
    private final String descriptionKey;

    public CurseRingItem(Properties properties, List<RingMobEffect> blessings, List<RingMobEffect> curses, String descriptionKey) {
        super(properties);
        // List.copyOf makes unmodifiable copies, so later changes to the caller's lists do not
        // reach the ring. A null element makes it throw NullPointerException.
        this.blessings = List.copyOf(blessings);
        this.curses = List.copyOf(curses);
        this.descriptionKey = descriptionKey;
    }

    /**
     * Green "+ " lines in the tooltip; curse below gives red "- " lines. Neither colour nor prefix
     * changes how the effect is applied.
     */
    public static RingMobEffect blessing(MobEffect effect, int amplifier) {
        return new RingMobEffect(effect, amplifier, ChatFormatting.GREEN, "+ ");
    }

    public static RingMobEffect curse(MobEffect effect, int amplifier) {
        return new RingMobEffect(effect, amplifier, ChatFormatting.RED, "- ");
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        // Non-player wearers skip the check and always get the effects at once.
        if (slotContext.entity() instanceof Player player && !ModItemUtils.canPlayerUseItem(player, stack)) {
            return;
        }
        applyEffects(slotContext.entity());
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        // Work goes on only when f_46443_ of m_9236_() is false and f_19797_ divides evenly by 40.
        // For example, a value of 80 goes on, while 81 returns.
        if (entity.m_9236_().f_46443_ || entity.f_19797_ % REFRESH_INTERVAL != 0) {
            return;
        }
        if (entity instanceof Player player && !ModItemUtils.canPlayerUseItem(player, stack)) {
            return;
        }
        applyEffects(entity);
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Both equip paths require the "ring" slot identifier. Any other Curios slot is refused
        // even when canUse passes.
        return "ring".equals(slotContext.identifier()) && canUse(slotContext.entity(), stack);
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return "ring".equals(slotContext.identifier()) && canUse(slotContext.entity(), stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The lines come in this order: description, blank, blessings header, each blessing,
        // curses header, each curse, blank, equip hint. An empty list just leaves its header with
        // no entries under it.
        tooltip.add(Component.m_237115_(descriptionKey).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("tooltip.cursedrings.blessings").m_130940_(ChatFormatting.DARK_GREEN));
        blessings.forEach(effect -> tooltip.add(effect.asTooltip()));
        tooltip.add(Component.m_237115_("tooltip.cursedrings.curses").m_130940_(ChatFormatting.DARK_RED));
        curses.forEach(effect -> tooltip.add(effect.asTooltip()));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("tooltip.cursedrings.equip_hint").m_130940_(ChatFormatting.DARK_GRAY));
    }

    private void applyEffects(LivingEntity entity) {
        // Blessings are applied before curses. If both lists hold the same MobEffect, the curse is
        // handled second and sees whatever the blessing left.
        blessings.forEach(effect -> effect.apply(entity));
        curses.forEach(effect -> effect.apply(entity));
    }

    private boolean canUse(LivingEntity entity, ItemStack stack) {
        if (entity instanceof Player player) {
            PlayerClass playerClass = PlayerClassData.getPlayerClass(player);
            // Only this class-and-cursed combination is refused. Non-players and every other class
            // pass.
            if (playerClass == PlayerClass.ANGEL && ModItemUtils.isCursedItem(stack)) {
                return false;
            }
        }
        return true;
    }

    public record RingMobEffect(MobEffect effect, int amplifier, ChatFormatting color, String prefix) {
        // Reapplies only when the effect is missing, weaker, or about to run out
        private void apply(LivingEntity entity) {
            MobEffectInstance activeEffect = entity.m_21124_(effect);
            // An active effect with a higher amplifier than the ring's is left untouched and never
            // refreshed. For example, active 2 against ring 1 returns without change.
            if (activeEffect != null && activeEffect.m_19564_() >= amplifier) {
                // Same strength refreshes only near expiry. With amplifier 1 and m_19557_ at 50,
                // which is at most 60, it is re-added at 120. At 90 nothing happens.
                if (activeEffect.m_19564_() == amplifier && activeEffect.m_19557_() <= REFRESH_THRESHOLD) {
                    entity.m_7292_(new MobEffectInstance(effect, EFFECT_DURATION, amplifier, false, false, true));
                }
                return;
            }

            // Reached when the effect is absent or weaker. For example, active amplifier 0 against
            // ring 1 is replaced outright.
            entity.m_7292_(new MobEffectInstance(effect, EFFECT_DURATION, amplifier, false, false, true));
        }

        private Component asTooltip() {
            MutableComponent line = Component.m_237113_(prefix).m_130940_(color)
                    .m_7220_(Component.m_237115_(effect.m_19481_()).m_130940_(color));
            // Amplifier 0 shows no numeral. Otherwise the shown level is amplifier + 1, so
            // amplifier 1 shows " II".
            if (amplifier > 0) {
                line.m_7220_(Component.m_237113_(" " + toRoman(amplifier + 1)).m_130940_(color));
            }
            return line;
        }

        private static String toRoman(int value) {
            return switch (value) {
                case 1 -> "I";
                case 2 -> "II";
                case 3 -> "III";
                case 4 -> "IV";
                case 5 -> "V";
                // Levels above 5 fall back to decimal digits. For example, amplifier 5 gives value
                // 6 and shows " 6".
                default -> Integer.toString(value);
            };
        }
    }
}
