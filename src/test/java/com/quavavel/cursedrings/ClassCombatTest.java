/*
 * Tests of how class choice changes combat: damage taken by the defender's class and time of day,
 * damage dealt by the attacker's class, the target and whether the hit came from an arrow, demon
 * healing on kills and harm from an instant effect, the angel's temporary heal bonus, the angel's
 * block on cursed items and mobs sometimes losing interest in elves. Damage helpers start entities
 * at 20.0 and report 20.0 minus m_21223_, and the heal helper reports the gain over 10.0 after
 * healing 4.0, so each expected number is a base of 10 or 4 times the class factors.
 */
package com.quavavel.cursedrings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Local Zombie, Cow and Arrow subclasses give the handlers an Enemy with a fixed mob type, a
 * non-hostile Animal and an arrow entity without using vanilla mob setup.
 */
class ClassCombatTest extends GameTest {
    private Level level;

    @BeforeEach
    void setUp() {
        level = server.m_129880_(Level.f_46428_);
    }

    @Test
    void anElfsArrowOnAnElfDealsBothMultipliers() {
        ServerPlayer archer = join("Archer", PlayerClass.ELF);
        ServerPlayer target = join("Target", PlayerClass.ELF);
        // 15.525 is 10 × 1.35 × 1.15: the elf arrow factor (13.5 in the dealt test) and the elf
        // defender factor (11.5 in the taken test) both apply to one hit.
        target.m_6469_(new DamageSource(new Arrow(level), archer), 10.0F);
        assertEquals(20.0F - 15.525F, target.m_21223_(), 1e-4);
    }

    @Test
    void damageTakenDependsOnTheDefendersClassAndTheNight() {
        // By day the angel takes the plain 10; at night the same hit gives 12 (×1.2), the elf 11.5
        // (×1.15), while the demon stays at 10.
        assertEquals(10.0F, damageTaken(PlayerClass.ANGEL), 1e-4);
        level.setDay(false);
        assertEquals(12.0F, damageTaken(PlayerClass.ANGEL), 1e-4);
        assertEquals(11.5F, damageTaken(PlayerClass.ELF), 1e-4);
        assertEquals(10.0F, damageTaken(PlayerClass.DEMON), 1e-4);
    }

    @Test
    void damageDealtDependsOnTheAttackersClassTargetAndWeapon() {
        ServerPlayer angel = join("Angel", PlayerClass.ANGEL);
        // An angel's melee hit deals ×1.25 (12.5) to the Zombie, whose m_6336_ returns a fixed mob
        // type, and ×0.75 (7.5) to a Cow.
        assertEquals(12.5F, dealt(angel, angel, new Zombie(level)), 1e-4);
        assertEquals(7.5F, dealt(angel, angel, new Cow(level)), 1e-4);
        // With the blood moon ring in slot 0 the angel's hit deals 0, matching the rule that
        // angels cannot use cursed items.
        angel.m_150109_().m_6836_(0, ModItems.BLOOD_MOON_RING.get().m_7968_());
        assertEquals(0.0F, dealt(angel, angel, new Zombie(level)), 1e-4);

        ServerPlayer elf = join("Elf", PlayerClass.ELF);
        assertEquals(8.0F, dealt(elf, elf, new Zombie(level)), 1e-4);
        // The same elf deals ×0.8 (8.0) in melee but ×1.35 (13.5) when the direct entity is an
        // arrow.
        assertEquals(13.5F, dealt(elf, new Arrow(level), new Zombie(level)), 1e-4);

        ServerPlayer demon = join("Demon", PlayerClass.DEMON);
        assertEquals(10.0F, dealt(demon, demon, new Zombie(level)), 1e-4);
    }

    @Test
    void aDemonHealsOnKillsAndIsHurtByInstantHealth() {
        ServerPlayer demon = join("Demon", PlayerClass.DEMON);
        // From 10.0, a 25-point hit kills the zombie and the demon ends at 14.0, a heal of 4 per
        // kill.
        demon.m_21153_(10.0F);
        Zombie zombie = new Zombie(level);
        zombie.m_6469_(new DamageSource(demon, demon), 25.0F);
        assertEquals(14.0F, demon.m_21223_());

        // Adding the f_19601_ effect to a demon is refused (returns false, no effect stored) and
        // instead takes 6, from 14.0 to 8.0.
        assertFalse(demon.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 1, 0, false, true, true)));
        assertNull(demon.m_21124_(MobEffects.f_19601_));
        assertEquals(8.0F, demon.m_21223_());

        // Drinking a potion carrying the same effect costs another 6, from 8.0 to 2.0.
        demon.drink(PotionUtils.m_43552_(new ItemStack(ModItems.STORM_SHARD.get()), List.of(new MobEffectInstance(MobEffects.f_19601_, 1, 0, false, true, true))));
        assertEquals(2.0F, demon.m_21223_());
    }

    @Test
    void anAngelHealsMoreForSixtyTicksAfterFoodOrABeneficialPotion() {
        ServerPlayer angel = join("Angel", PlayerClass.ANGEL);
        // A potion whose only effect is f_19613_ does not start the bonus, so healing 4 still
        // gives 4.0.
        ItemStack harmful = PotionUtils.m_43552_(new ItemStack(ModItems.STORM_SHARD.get()), List.of(new MobEffectInstance(MobEffects.f_19613_, 100, 0, false, true, true)));
        assertEquals(4.0F, healedAfterUsing(angel, harmful), 1e-4);
        ItemStack potion = PotionUtils.m_43552_(new ItemStack(ModItems.STORM_SHARD.get()), List.of(new MobEffectInstance(MobEffects.f_19605_, 100, 0, false, true, true)));
        // A potion with f_19605_ starts the bonus, and a heal of 4 gives 5.2 (×1.3).
        assertEquals(5.2F, healedAfterUsing(angel, potion), 1e-4);

        ItemStack food = new ItemStack(new Item(new Item.Properties().edible()));
        assertEquals(5.2F, healedAfterUsing(angel, food), 1e-4);
        // After 60 ticks the bonus has run out, so the same heal of 4 from 10.0 ends at exactly
        // 14.0.
        tick(60);
        angel.m_21153_(10.0F);
        angel.m_5634_(4.0F);
        assertEquals(14.0F, angel.m_21223_(), 1e-4);

        // The bonus is angel-only: a demon finishing the same food still heals exactly 4.0.
        assertEquals(4.0F, healedAfterUsing(join("Demon", PlayerClass.DEMON), food), 1e-4);
    }

    @Test
    void anAngelIsStoppedFromUsingCursedItemsAndOthersAreNot() {
        ServerPlayer angel = join("Angel", PlayerClass.ANGEL);
        angel.m_150109_().m_6836_(0, ModItems.BLOOD_MOON_RING.get().m_7968_());
        // Every block attempt on the angel holding the blood moon ring sends the angel_cursed_item
        // message; three attempts before the check give exactly three red action-bar messages.
        assertEquals(InteractionResult.FAIL, angel.useItem(InteractionHand.MAIN_HAND));
        PlayerInteractEvent.RightClickBlock click = new PlayerInteractEvent.RightClickBlock(angel, InteractionHand.MAIN_HAND, new BlockPos(0, 64, 0));
        assertTrue(MinecraftForge.EVENT_BUS.post(click));
        assertEquals(InteractionResult.FAIL, click.getCancellationResult());
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(angel, angel.m_21205_())));
        assertEquals(0.0F, breakSpeed(angel));
        List<net.minecraft.world.entity.player.Player.Message> told = told(angel, "message.cursedrings.angel_cursed_item");
        assertEquals(3, told.size());
        assertTrue(told.get(0).actionBar());
        assertEquals(List.of(ChatFormatting.RED), told.get(0).text().formats());

        ItemStack cursedBook = new ItemStack(ModItems.RING_MOLD.get());
        // A stack of the ordinary ring mold counts as cursed once it carries an enchantment whose
        // m_6589_ returns true, so the check looks at enchantments as well as at the cursed ring
        // items.
        cursedBook.m_41663_(new Enchantment() {
            @Override
            public boolean m_6589_() {
                return true;
            }
        }, 1);
        angel.m_150109_().m_6836_(0, cursedBook);
        assertEquals(0.0F, breakSpeed(angel));
        angel.m_150109_().m_6836_(0, new ItemStack(ModItems.RING_MOLD.get()));
        // Without the enchantment the same item gives break speed 1.0 and a PASS use result, so
        // nothing is blocked.
        assertEquals(1.0F, breakSpeed(angel));
        assertEquals(InteractionResult.PASS, angel.useItem(InteractionHand.MAIN_HAND));

        ServerPlayer demon = join("Demon", PlayerClass.DEMON);
        demon.m_150109_().m_6836_(0, ModItems.BLOOD_MOON_RING.get().m_7968_());
        // The same ring is not blocked for a demon: the Start event is not cancelled and break
        // speed stays 1.0.
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(demon, demon.m_21205_())));
        assertEquals(1.0F, breakSpeed(demon));
    }

    @Test
    void hostileMobsDropAnElfAsTargetAboutHalfTheTime() {
        ServerPlayer elf = join("Elf", PlayerClass.ELF);
        int dropped = 0;
        // Over 400 retargets of an Enemy onto an elf, a drop chance near one half should give
        // about 200; the window of 100 to 300 keeps this random test from failing by chance.
        for (int i = 0; i < 400; i++) {
            LivingChangeTargetEvent event = new LivingChangeTargetEvent(new Zombie(level), elf);
            MinecraftForge.EVENT_BUS.post(event);
            dropped += event.getNewTarget() == null ? 1 : 0;
        }
        assertTrue(dropped > 100 && dropped < 300, "dropped " + dropped);

        // A Cow is not an Enemy, so posting the same event 50 times must never clear its target.
        LivingChangeTargetEvent tame = new LivingChangeTargetEvent(new Cow(level), elf);
        for (int i = 0; i < 50; i++) {
            MinecraftForge.EVENT_BUS.post(tame);
            assertSame(elf, tame.getNewTarget());
        }
    }

    private float damageTaken(PlayerClass playerClass) {
        // Appending the current player count to the class id gives each joined player a unique
        // name when called several times in one test.
        ServerPlayer player = join(playerClass.getId() + server.getPlayers().size(), playerClass);
        player.m_6469_(player.m_269291_().m_269425_(), 10.0F);
        return 20.0F - player.m_21223_();
    }

    private static float dealt(ServerPlayer attacker, Entity direct, LivingEntity target) {
        target.m_6469_(new DamageSource(direct, attacker), 10.0F);
        return 20.0F - target.m_21223_();
    }

    /**
     * The Finish event is posted before the reset to 10.0, so a bonus started by the item applies
     * to the heal of 4.0 that follows.
     */
    private float healedAfterUsing(ServerPlayer player, ItemStack stack) {
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, stack));
        player.m_21153_(10.0F);
        player.m_5634_(4.0F);
        return player.m_21223_() - 10.0F;
    }

    /**
     * Posts a BreakSpeed event starting at 1.0 and returns the speed left after all handlers ran.
     */
    private static float breakSpeed(ServerPlayer player) {
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player, 1.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewSpeed();
    }

    private static final class Zombie extends Mob implements Enemy {
        Zombie(Level level) {
            super(level);
        }

        @Override
        public MobType m_6336_() {
            return MobType.f_21641_;
        }
    }

    private static final class Cow extends Animal {
        Cow(Level level) {
            super(level);
        }
    }

    private static final class Arrow extends AbstractArrow {
        Arrow(Level level) {
            super(level);
        }
    }
}
