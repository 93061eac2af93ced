/*
 * Tests of class passives applied as the server ticks: timed effects by class, dimension and
 * biome, their renewal, demon damage from sun, water and rain, angel feeding while hungry, and the
 * per-tick countdown of the item heal bonus. Most checks run after 40 or 120 ticks, the points
 * where the tests expect the passive handler to have acted.
 */
package com.quavavel.cursedrings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.classsystem.PlayerClassData;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClassPassivesTest extends GameTest {
    private Level overworld;

    @BeforeEach
    void setUp() {
        overworld = server.m_129880_(Level.f_46428_);
    }

    @Test
    void aDemonInTheOverworldSunGetsItsEffectsAndBurns() {
        ServerPlayer demon = join("Demon", PlayerClass.DEMON);
        // After 40 ticks in the overworld by day a demon has f_19600_ at 120 ticks with the flags
        // checked below, has f_19607_ but not f_19606_, and has taken 1 from the sun (20.0 to
        // 19.0).
        tick(40);

        MobEffectInstance strength = demon.m_21124_(MobEffects.f_19600_);
        assertEquals(120, strength.m_19557_());
        assertTrue(strength.m_19571_());
        assertFalse(strength.m_19572_());
        assertTrue(strength.m_19575_());
        assertNotNull(demon.m_21124_(MobEffects.f_19607_));
        assertNull(demon.m_21124_(MobEffects.f_19606_));
        assertEquals(19.0F, demon.m_21223_());
    }

    @Test
    void effectsAreRenewedOnlyWhenFortyTicksOrLessAreLeft() {
        ServerPlayer demon = join("Demon", PlayerClass.DEMON);
        // The effect reads 120 after the first 40 ticks; 40 ticks later it reads 80, more than 40,
        // so it was left alone; at the next check 40 or fewer remain and it is refreshed to 120.
        tick(80);
        assertEquals(80, demon.m_21124_(MobEffects.f_19600_).m_19557_());
        tick(40);
        assertEquals(120, demon.m_21124_(MobEffects.f_19600_).m_19557_());
    }

    @Test
    void theNetherAddsWeaknessToAngelsAndElvesAndResistanceToDemons() {
        // All three players are moved into the nether before any tick, so the first passive check
        // already sees the nether.
        Level nether = server.m_129880_(Level.f_46429_);
        ServerPlayer angel = inLevel(join("Angel", PlayerClass.ANGEL), nether);
        ServerPlayer demon = inLevel(join("Demon", PlayerClass.DEMON), nether);
        ServerPlayer elf = inLevel(join("Elf", PlayerClass.ELF), nether);
        tick(40);

        assertHas(angel, MobEffects.f_19605_, MobEffects.f_19591_, MobEffects.f_19613_);
        assertHas(demon, MobEffects.f_19607_, MobEffects.f_19600_, MobEffects.f_19606_);
        assertHas(elf, MobEffects.f_19596_, MobEffects.f_19613_);
        // The demon's health stays at 20.0 in the nether, so its sun burning only applies in the
        // overworld.
        assertEquals(20.0F, demon.m_21223_());
    }

    @Test
    void anElfRegeneratesInForestsAndJunglesAndWeakensInDeserts() {
        ServerPlayer elf = join("Elf", PlayerClass.ELF);
        // Biomes are chosen by tag: the forest tag gives f_19596_ and f_19605_ but never f_19613_.
        overworld.setBiome(biome("forest", BiomeTags.f_207611_));
        tick(40);
        assertHas(elf, MobEffects.f_19596_, MobEffects.f_19605_);
        assertNull(elf.m_21124_(MobEffects.f_19613_));

        // f_19605_ is removed before each biome change so that seeing it again proves the new
        // biome granted it.
        elf.m_21195_(MobEffects.f_19605_);
        overworld.setBiome(biome("jungle", BiomeTags.f_207610_));
        tick(40);
        assertHas(elf, MobEffects.f_19605_);

        // This biome has no tag and is matched as a desert by name, giving f_19613_ and no
        // f_19605_.
        overworld.setBiome(biome("badlands_desert", null));
        elf.m_21195_(MobEffects.f_19605_);
        tick(40);
        assertHas(elf, MobEffects.f_19613_);
        assertNull(elf.m_21124_(MobEffects.f_19605_));
    }

    @Test
    void waterAndRainHurtADemonEveryTwentyTicksAndTheNightOrARoofSparesIt() {
        ServerPlayer demon = join("Demon", PlayerClass.DEMON);
        // Water at the demon's position costs 1 every 20 ticks: 19.0 after 20 ticks and 18.0 after
        // 40.
        overworld.water.add(demon.m_20183_());
        tick(20);
        assertEquals(19.0F, demon.m_21223_());
        tick(20);
        assertEquals(18.0F, demon.m_21223_());

        overworld.water.clear();
        // Night alone and a roof alone each stop further damage, so health stays at 18.0 through
        // both 40-tick spans.
        overworld.setDay(false);
        tick(40);
        overworld.setDay(true);
        overworld.setOpenSky(false);
        tick(40);
        assertEquals(18.0F, demon.m_21223_());

        // Rain under open sky hurts again at 1 per 20 ticks, to 17.0.
        overworld.setRaining(true);
        overworld.setOpenSky(true);
        tick(20);
        assertEquals(17.0F, demon.m_21223_());
    }

    @Test
    void creativePlayersKeepEffectsButTakeNoSunDamageAndGetNoFood() {
        ServerPlayer demon = join("Demon", PlayerClass.DEMON);
        ServerPlayer angel = join("Angel", PlayerClass.ANGEL);
        // Creative and spectator modes still get class effects, but the creative demon takes no
        // sun damage and the spectator angel's food level stays at 10.
        demon.setGameMode(GameType.CREATIVE);
        angel.setGameMode(GameType.SPECTATOR);
        angel.m_36324_().m_38705_(10);
        tick(120);

        assertHas(demon, MobEffects.f_19600_);
        assertEquals(20.0F, demon.m_21223_());
        assertHas(angel, MobEffects.f_19605_);
        assertEquals(10, angel.m_36324_().m_38702_());
    }

    @Test
    void anAngelIsFedEveryHundredTwentyTicksWhileHungry() {
        ServerPlayer angel = join("Angel", PlayerClass.ANGEL);
        // With m_38705_ set to 10 the level stays 10 through 119 ticks and becomes 11 on tick 120,
        // with m_38722_ reading 5.4 afterwards.
        angel.m_36324_().m_38705_(10);
        tick(119);
        assertEquals(10, angel.m_36324_().m_38702_());
        tick(1);
        assertEquals(11, angel.m_36324_().m_38702_());
        assertEquals(5.4F, angel.m_36324_().m_38722_(), 1e-5);

        // At 20 nothing is added, so feeding only happens while below that value.
        angel.m_36324_().m_38705_(20);
        tick(120);
        assertEquals(20, angel.m_36324_().m_38702_());
    }

    @Test
    void aPlayerWithoutAClassGetsNothingButTheHealBonusStillCountsDown() {
        ServerPlayer player = server.login("Steve");
        // Without a class no effects or damage apply, yet the heal bonus still counts down by 1
        // each tick: 5 reaches 0 and stays there through 40 ticks, while 3 ticks take it from 5 to
        // 2.
        PlayerClassData.setItemHealBonusTicks(player, 5);
        tick(40);
        assertNull(player.m_21124_(MobEffects.f_19605_));
        assertEquals(20.0F, player.m_21223_());
        assertEquals(0, PlayerClassData.getItemHealBonusTicks(player));

        PlayerClassData.setItemHealBonusTicks(player, 5);
        tick(3);
        assertEquals(2, PlayerClassData.getItemHealBonusTicks(player));
    }

    private static ServerPlayer inLevel(ServerPlayer player, Level level) {
        player.setLevel(level);
        return player;
    }

    /**
     * Builds a biome holder with a vanilla key of the given name and either the one tag or no tags
     * when tag is null.
     */
    private static Holder<Biome> biome(String name, TagKey<Biome> tag) {
        return new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256952_, ResourceLocation.fromNamespaceAndPath("minecraft", name)),
                tag == null ? Set.of() : Set.of(tag));
    }

    /**
     * Fails on the first missing effect and names that effect in the message.
     */
    private static void assertHas(ServerPlayer player, MobEffect... effects) {
        for (MobEffect effect : effects) {
            assertNotNull(player.m_21124_(effect), effect.toString());
        }
    }
}
