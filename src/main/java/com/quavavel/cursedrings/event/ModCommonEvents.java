/*
 * Event handlers that give each chosen class (ANGEL, DEMON, ELF) its rules: timed status effects,
 * environment damage, hunger, heal changes, item restrictions, damage multipliers and mob
 * targeting. Every class lookup goes through PlayerClassData. The login, respawn and
 * start-tracking handlers push class data to clients through ModNetwork. Timed work is keyed to
 * the player's tick counter modulo 20, 40 or 120. The angel heal bonus spans three handlers:
 * finishing a healing item sets a 60-tick counter, tickItemHealBonus runs every server tick, and
 * onLivingHeal scales heals while the counter is above zero.
 */
package com.quavavel.cursedrings.event;

import com.quavavel.cursedrings.CursedRingsMod;
import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.classsystem.PlayerClassData;
import com.quavavel.cursedrings.network.ModNetwork;
import com.quavavel.cursedrings.registry.ModItems;
import com.quavavel.cursedrings.util.ModItemUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = CursedRingsMod.MODID)
public final class ModCommonEvents {
    /**
     * Length in ticks of each class effect, and also the period of angel hunger restoration.
     */
    private static final int EFFECT_DURATION = 120;
    /**
     * Tick period for reapplying effects and for sunlight damage, and the remaining-duration
     * threshold in applyEffect. An effect applied at tick 0 with 120 ticks has 80 left at tick 40
     * and is skipped. At tick 80 it has 40 left (at most 40), so it is renewed before it can
     * lapse.
     */
    private static final int EFFECT_REFRESH_RATE = 40;
    /**
     * Scales damage taken by an angel in the overworld at night, so 10 becomes 12.
     */
    private static final float ANGEL_NIGHT_DAMAGE_MULTIPLIER = 1.20F;
    /**
     * Scales angel-dealt damage against MobType.f_21641_ targets, so 8 becomes 10.
     */
    private static final float ANGEL_UNDEAD_DAMAGE_MULTIPLIER = 1.25F;
    /**
     * Scales angel-dealt damage against Animal targets, so 8 becomes 6.
     */
    private static final float ANGEL_ANIMAL_DAMAGE_MULTIPLIER = 0.75F;
    /**
     * Scales all damage taken by an elf, with no condition.
     */
    private static final float ELF_INCOMING_DAMAGE_MULTIPLIER = 1.15F;
    /**
     * Used for elf hits where the direct entity is the elf itself, as opposed to a projectile.
     */
    private static final float ELF_MELEE_DAMAGE_MULTIPLIER = 0.80F;
    /**
     * Used for elf hits whose direct entity is an AbstractArrow.
     */
    private static final float ELF_BOW_DAMAGE_MULTIPLIER = 1.35F;

    private ModCommonEvents() {
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // The flag is set before the scroll is built, so a player gets the free scroll once. Later
        // logins skip this block but still sync.
        if (!PlayerClassData.hasReceivedScroll(player)) {
            PlayerClassData.setReceivedScroll(player, true);
            ItemStack scroll = ModItems.CLASS_SCROLL.get().m_7968_();
            // If adding the stack to the inventory reports failure, the same stack goes to
            // m_36176_ instead, so the scroll is not lost.
            if (!player.m_150109_().m_36054_(scroll)) {
                player.m_36176_(scroll, false);
            }
            player.m_5661_(Component.m_237115_("message.cursedrings.scroll_granted")
                    .m_130940_(ChatFormatting.GOLD), false);
        }

        ModNetwork.syncPlayerClass(player);
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Copies class data from the old entity to the new one, so class, scroll flag and related
        // state carry over on the entity swap that Clone signals.
        PlayerClassData.copyForRespawn(event.getOriginal(), event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Resends class data after respawn, because the client sees a new player entity.
            ModNetwork.syncPlayerClass(player);
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Both sides must be ServerPlayers. When one player starts tracking another, the target's
        // class is sent only to the watcher.
        if (!(event.getEntity() instanceof ServerPlayer watcher) || !(event.getTarget() instanceof ServerPlayer target)) {
            return;
        }
        ModNetwork.syncPlayerClassTo(watcher, target);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // Runs once per tick, in the END phase only, and not when the level flag f_46443_ is set.
        if (event.phase != TickEvent.Phase.END || player.m_9236_().f_46443_) {
            return;
        }

        // Runs before the class check, so the heal-bonus counter is updated even for players
        // without a chosen class.
        PlayerClassData.tickItemHealBonus(player);

        PlayerClass playerClass = PlayerClassData.getPlayerClass(player);
        if (!playerClass.isChosenClass()) {
            return;
        }

        // Effects are reapplied before the m_7500_/m_5833_ exit, so players excluded there still
        // keep their class effects. They only skip damage and hunger.
        if (player.f_19797_ % EFFECT_REFRESH_RATE == 0) {
            applyClassEffects(player, playerClass);
        }

        if (player.m_7500_() || player.m_5833_()) {
            return;
        }

        if (playerClass == PlayerClass.DEMON) {
            handleDemonEnvironmentDamage(player);
        } else if (playerClass == PlayerClass.ANGEL) {
            handleAngelHunger(player);
        }
    }

    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }

        // A drunk potion's instant health heals as its use ends and never reaches
        // onMobEffectApplicable, so it hurts demons here for the same 6.0 instead.
        if (PlayerClassData.getPlayerClass(player) == PlayerClass.DEMON && player.m_6117_() && player.m_21212_() == 0
                && PotionUtils.m_43547_(player.m_21211_()).stream().anyMatch(effect -> effect.m_19544_() == MobEffects.f_19601_)) {
            // Cancelling stops the heal itself, so the demon only takes the 6.0 damage.
            event.setCanceled(true);
            player.m_6469_(player.m_269291_().m_269425_(), 6.0F);
            return;
        }

        // While the item bonus counter is positive, an angel's heals gain 30%, so a heal of 4.0
        // becomes 5.2.
        if (PlayerClassData.getPlayerClass(player) == PlayerClass.ANGEL
                && PlayerClassData.getItemHealBonusTicks(player) > 0) {
            event.setAmount(event.getAmount() * 1.30F);
        }
    }

    @SubscribeEvent
    public static void onMobEffectApplicable(MobEffectEvent.Applicable event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }

        // Matches the same f_19601_ effect as the potion check in onLivingHeal. DENY keeps the
        // effect off the demon, and 6.0 damage is dealt in its place.
        if (PlayerClassData.getPlayerClass(player) == PlayerClass.DEMON
                && event.getEffectInstance().m_19544_() == MobEffects.f_19601_) {
            event.setResult(Event.Result.DENY);
            player.m_6469_(player.m_269291_().m_269425_(), 6.0F);
        }
    }

    @SubscribeEvent
    public static void onItemUseStart(LivingEntityUseItemEvent.Start event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }

        // Any stack rejected by canPlayerUseItem stops use at its start, whatever the class. The
        // message key is always the angel cursed-item one.
        if (!ModItemUtils.canPlayerUseItem(player, event.getItem())) {
            event.setCanceled(true);
            player.m_5661_(Component.m_237115_("message.cursedrings.angel_cursed_item")
                    .m_130940_(ChatFormatting.RED), true);
        }
    }

    @SubscribeEvent
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }

        // Only angels, and only items that isHealingItem accepts, arm the 60-tick bonus that
        // onLivingHeal reads.
        if (PlayerClassData.getPlayerClass(player) == PlayerClass.ANGEL && isHealingItem(event.getItem())) {
            PlayerClassData.setItemHealBonusTicks(player, 60);
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (!event.getSide().isServer()) {
            return;
        }

        // The same check as onItemUseStart, applied to right-clicks in the air. FAIL is set as the
        // cancellation result so the click reports failure.
        if (!ModItemUtils.canPlayerUseItem(event.getEntity(), event.getItemStack())) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
            event.getEntity().m_5661_(Component.m_237115_("message.cursedrings.angel_cursed_item")
                    .m_130940_(ChatFormatting.RED), true);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!event.getSide().isServer()) {
            return;
        }

        // Repeats the check for right-clicks on blocks, so a rejected stack can't be used against
        // a block either.
        if (!ModItemUtils.canPlayerUseItem(event.getEntity(), event.getItemStack())) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
            event.getEntity().m_5661_(Component.m_237115_("message.cursedrings.angel_cursed_item")
                    .m_130940_(ChatFormatting.RED), true);
        }
    }

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        // An angel holding a cursed item in the main hand gets a break speed of zero and cannot
        // break blocks.
        if (PlayerClassData.getPlayerClass(event.getEntity()) == PlayerClass.ANGEL
                && ModItemUtils.isCursedItem(event.getEntity().m_21205_())) {
            event.setNewSpeed(0.0F);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Target-side multipliers apply first, then attacker-side ones. All of them multiply, so
        // an elf arrow hitting another elf turns 10 into 11.5 and then 15.525.
        float amount = event.getAmount();
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();

        if (target instanceof Player targetPlayer) {
            PlayerClass targetClass = PlayerClassData.getPlayerClass(targetPlayer);
            if (targetClass == PlayerClass.ANGEL && isOverworldNight(targetPlayer)) {
                amount *= ANGEL_NIGHT_DAMAGE_MULTIPLIER;
            } else if (targetClass == PlayerClass.ELF) {
                amount *= ELF_INCOMING_DAMAGE_MULTIPLIER;
            }
        }

        Entity attacker = source.m_7639_();
        Entity direct = source.m_7640_();
        if (attacker instanceof Player attackingPlayer) {
            PlayerClass attackerClass = PlayerClassData.getPlayerClass(attackingPlayer);
            if (attackerClass == PlayerClass.ANGEL) {
                // A direct hit with a cursed item drops to zero. The later multipliers can't raise
                // it, because zero times any factor stays zero.
                if (ModItemUtils.isCursedItem(attackingPlayer.m_21205_()) && direct == attackingPlayer) {
                    amount = 0.0F;
                }

                if (target.m_6336_() == MobType.f_21641_) {
                    amount *= ANGEL_UNDEAD_DAMAGE_MULTIPLIER;
                }

                if (target instanceof Animal) {
                    amount *= ANGEL_ANIMAL_DAMAGE_MULTIPLIER;
                }
            } else if (attackerClass == PlayerClass.ELF) {
                // When the direct entity is the attacker, the hit counts as melee. A projectile
                // makes the direct entity differ, which brings in the arrow branch instead.
                if (direct == attackingPlayer) {
                    amount *= ELF_MELEE_DAMAGE_MULTIPLIER;
                } else if (direct instanceof AbstractArrow) {
                    amount *= ELF_BOW_DAMAGE_MULTIPLIER;
                }
            }
        }

        event.setAmount(amount);
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        Entity attacker = event.getSource().m_7639_();
        // Deaths credited to a demon player, other than the demon's own, pass 4.0 to m_5634_ on
        // that demon.
        if (attacker instanceof Player player
                && PlayerClassData.getPlayerClass(player) == PlayerClass.DEMON
                && event.getEntity() != player) {
            player.m_5634_(4.0F);
        }
    }

    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        if (!(event.getNewTarget() instanceof Player player) || !(event.getEntity() instanceof Mob)) {
            return;
        }

        // Hostile Enemy mobs lose an elf as their new target half of the time. The roll is made
        // again on every target-change event.
        if (PlayerClassData.getPlayerClass(player) == PlayerClass.ELF
                && event.getEntity() instanceof Enemy
                && player.m_217043_().m_188501_() < 0.50F) {
            event.setNewTarget(null);
        }
    }

    private static void applyClassEffects(Player player, PlayerClass playerClass) {
        // The switch also receives non-chosen classes through the default branch, which does
        // nothing. Each class adds extra effects based on dimension or biome.
        switch (playerClass) {
            case ANGEL -> {
                applyEffect(player, MobEffects.f_19605_, 0);
                applyEffect(player, MobEffects.f_19591_, 0);
                if (isNether(player.m_9236_().m_46472_())) {
                    applyEffect(player, MobEffects.f_19613_, 0);
                }
            }
            case DEMON -> {
                applyEffect(player, MobEffects.f_19607_, 0);
                applyEffect(player, MobEffects.f_19600_, 0);
                if (isNether(player.m_9236_().m_46472_())) {
                    applyEffect(player, MobEffects.f_19606_, 0);
                }
            }
            case ELF -> {
                applyEffect(player, MobEffects.f_19596_, 0);
                if (isForestOrJungle(player)) {
                    applyEffect(player, MobEffects.f_19605_, 0);
                }
                if (isNether(player.m_9236_().m_46472_()) || isDesert(player)) {
                    applyEffect(player, MobEffects.f_19613_, 0);
                }
            }
            default -> {
            }
        }
    }

    private static void applyEffect(Player player, MobEffect effect, int amplifier) {
        MobEffectInstance current = player.m_21124_(effect);
        // A new instance replaces the current one when it is missing, has a lower amplifier, or
        // has at most EFFECT_REFRESH_RATE ticks left. Otherwise the running effect is left alone.
        if (current == null || current.m_19564_() < amplifier || current.m_19557_() <= EFFECT_REFRESH_RATE) {
            player.m_7292_(new MobEffectInstance(effect, EFFECT_DURATION, amplifier, true, false, true));
        }
    }

    private static void handleAngelHunger(Player player) {
        // This is called every tick but only acts every 120 ticks, separate from the 40-tick
        // effect cycle.
        if (player.f_19797_ % EFFECT_DURATION != 0) {
            return;
        }

        FoodData foodData = player.m_36324_();
        // Below the full value of 20, each 120-tick cycle passes 1 and 0.2F to m_38707_. At 20,
        // nothing is added.
        if (foodData.m_38702_() < 20) {
            foodData.m_38707_(1, 0.2F);
        }
    }

    private static void handleDemonEnvironmentDamage(Player player) {
        // The two checks can't both fire on the same tick, because isInSunlight requires m_20071_
        // to be false while this check requires it to be true. Each hit is 1.0.
        if (player.f_19797_ % 20 == 0 && player.m_20071_()) {
            player.m_6469_(player.m_269291_().m_269425_(), 1.0F);
        }

        if (player.f_19797_ % EFFECT_REFRESH_RATE == 0 && isInSunlight(player)) {
            player.m_6469_(player.m_269291_().m_269425_(), 1.0F);
        }
    }

    private static boolean isHealingItem(ItemStack stack) {
        // A stack counts as healing if m_41614_ is true, or if its potion contents include
        // f_19601_ or any effect in the BENEFICIAL category.
        if (stack.m_41614_()) {
            return true;
        }

        return PotionUtils.m_43547_(stack).stream()
                .map(MobEffectInstance::m_19544_)
                .anyMatch(effect -> effect == MobEffects.f_19601_
                        || effect.m_19483_() == MobEffectCategory.BENEFICIAL);
    }

    private static boolean isForestOrJungle(Player player) {
        return biomeIs(player, BiomeTags.f_207611_) || biomeIs(player, BiomeTags.f_207610_);
    }

    private static boolean isDesert(Player player) {
        // Matches on the biome key's path text, so any biome whose path contains "desert" counts.
        // A biome holder without a key gives false through orElse.
        return player.m_9236_().m_204166_(player.m_20183_()).m_203543_()
                .map(key -> key.m_135782_().m_135815_().contains("desert"))
                .orElse(false);
    }

    private static boolean biomeIs(Player player, TagKey<Biome> tag) {
        return player.m_9236_().m_204166_(player.m_20183_()).m_203656_(tag);
    }

    private static boolean isNether(ResourceKey<Level> dimension) {
        // Compares the key by reference against Level.f_46429_.
        return dimension == Level.f_46429_;
    }

    private static boolean isOverworldNight(Player player) {
        // Only the overworld counts, so angels take no night bonus damage in other dimensions.
        return player.m_9236_().m_46472_() == Level.f_46428_ && !player.m_9236_().m_46461_();
    }

    private static boolean isInSunlight(Player player) {
        // All four conditions must hold: overworld, m_46461_ true, m_45527_ true at the player's
        // block position, and m_20071_ false.
        return player.m_9236_().m_46472_() == Level.f_46428_
                && player.m_9236_().m_46461_()
                && player.m_9236_().m_45527_(player.m_20183_())
                && !player.m_20071_();
    }
}
