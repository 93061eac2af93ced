/*
 * Tests of CurseRingItem through its Curios hooks: equipping applies blessing and curse effects,
 * equipping is allowed only in the "ring" slot and never for angels, the periodic tick restores
 * effects only every 40 ticks on the server, and the tooltip is built from the ring's description,
 * blessings and curses.
 */
package com.quavavel.cursedrings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.item.CurseRingItem;
import com.quavavel.cursedrings.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.SlotContext;

class CurseRingTest extends GameTest {
    private CurseRingItem bloodMoon;
    private ItemStack bloodMoonStack;

    @BeforeEach
    void setUp() {
        bloodMoon = (CurseRingItem) ModItems.BLOOD_MOON_RING.get();
        bloodMoonStack = bloodMoon.m_7968_();
    }

    @Test
    void aDemonEquippingTheBloodMoonRingGetsItsBlessingsAndCurse() {
        ServerPlayer demon = join("Demon", PlayerClass.DEMON);
        // On equip the blood moon ring gives f_19600_ and f_19605_ at amplifier 0 and f_19612_ at
        // amplifier 1 for 120 ticks.
        bloodMoon.onEquip(ring(demon), ItemStack.f_41583_, bloodMoonStack);

        assertEquals(0, demon.m_21124_(MobEffects.f_19600_).m_19564_());
        assertEquals(0, demon.m_21124_(MobEffects.f_19605_).m_19564_());
        MobEffectInstance hunger = demon.m_21124_(MobEffects.f_19612_);
        assertEquals(1, hunger.m_19564_());
        assertEquals(120, hunger.m_19557_());
    }

    @Test
    void ringsGoOnlyInTheRingSlotAndNeverOnAnAngel() {
        ServerPlayer elf = join("Elf", PlayerClass.ELF);
        ServerPlayer angel = join("Angel", PlayerClass.ANGEL);
        Mob mob = new Mob(server.m_129880_(Level.f_46428_)) {
        };
        for (var item : List.of(ModItems.BLOOD_MOON_RING, ModItems.COLOSSUS_RING, ModItems.GALE_RING, ModItems.SHADOW_RING)) {
            CurseRingItem ring = (CurseRingItem) item.get();
            ItemStack stack = ring.m_7968_();
            // Each of the four rings is allowed in the "ring" slot for an elf and for a plain Mob,
            // and refused in any other slot name and for an angel.
            assertTrue(ring.canEquip(ring(elf), stack));
            assertTrue(ring.canEquipFromUse(ring(mob), stack));
            assertFalse(ring.canEquip(new SlotContext("necklace", elf, 0, false, true), stack));
            assertFalse(ring.canEquipFromUse(new SlotContext("charm", elf, 0, false, true), stack));
            assertFalse(ring.canEquip(ring(angel), stack));
            assertFalse(ring.canEquipFromUse(ring(angel), stack));
        }

        // Equipping directly on an angel applies nothing, so the refusal is also checked inside
        // onEquip.
        bloodMoon.onEquip(ring(angel), ItemStack.f_41583_, bloodMoonStack);
        assertNull(angel.m_21124_(MobEffects.f_19612_));
    }

    @Test
    void theTickRestoresMissingWeakerAndEndingEffectsEveryFortyTicksOnTheServer() {
        ServerPlayer demon = join("Demon", PlayerClass.DEMON);
        // With f_19797_ at 41 the tick does nothing; at 40 it acts, which fits a check on
        // multiples of 40.
        demon.f_19797_ = 41;
        bloodMoon.curioTick(ring(demon), bloodMoonStack);
        assertNull(demon.m_21124_(MobEffects.f_19612_));

        demon.f_19797_ = 40;
        // Three cases for the tick: a weaker f_19612_ (amplifier 0) is replaced by amplifier 1 at
        // 120, a stronger f_19600_ (amplifier 2, 500 ticks) is kept as is, and an f_19605_ with 60
        // ticks left is renewed to 120.
        demon.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 61, 0, false, true, true));
        demon.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 500, 2, false, true, true));
        demon.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 0, false, true, true));
        bloodMoon.curioTick(ring(demon), bloodMoonStack);
        assertEquals(1, demon.m_21124_(MobEffects.f_19612_).m_19564_());
        assertEquals(120, demon.m_21124_(MobEffects.f_19612_).m_19557_());
        assertEquals(2, demon.m_21124_(MobEffects.f_19600_).m_19564_());
        assertEquals(500, demon.m_21124_(MobEffects.f_19600_).m_19557_());
        assertEquals(120, demon.m_21124_(MobEffects.f_19605_).m_19557_());

        // A 61-tick f_19616_ is still at 61 after the colossus ring's tick, which is passed the
        // blood moon stack.
        demon.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 61, 0, false, true, true));
        ((CurseRingItem) ModItems.COLOSSUS_RING.get()).curioTick(ring(demon), bloodMoonStack);
        assertEquals(61, demon.m_21124_(MobEffects.f_19616_).m_19557_());

        ServerPlayer clientSide = join("Client", PlayerClass.DEMON);
        // A player placed in the client level gets nothing from the tick even at 40, so effects
        // are only applied on the server side.
        clientSide.setLevel(net.minecraft.client.Minecraft.m_91087_().f_91073_);
        clientSide.f_19797_ = 40;
        bloodMoon.curioTick(ring(clientSide), bloodMoonStack);
        assertNull(clientSide.m_21124_(MobEffects.f_19612_));
    }

    @Test
    void theTooltipListsDescriptionBlessingsWithLevelsAndCurses() {
        List<Component> tooltip = new ArrayList<>();
        ModItems.GALE_RING.get().m_7373_(ModItems.GALE_RING.get().m_7968_(), null, tooltip, null);

        assertEquals(List.of("The wind carries its wearer, and tires them.", "", "Blessings:", "+ effect.minecraft.speed II",
                "+ effect.minecraft.jump_boost", "Curses:", "- effect.minecraft.weakness", "", "Wear it in a ring slot."),
                tooltip.stream().map(Component::getString).toList());
        assertEquals(List.of(ChatFormatting.GREEN), tooltip.get(3).formats());
        assertEquals(List.of(ChatFormatting.RED), tooltip.get(6).formats());
    }

    /**
     * Every ring context uses slot id "ring", index 0 and the two fixed booleans shared with the
     * other contexts in this file.
     */
    private static SlotContext ring(LivingEntity wearer) {
        return new SlotContext("ring", wearer, 0, false, true);
    }
}
