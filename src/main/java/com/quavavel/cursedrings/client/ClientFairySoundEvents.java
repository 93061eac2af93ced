/*
 * Plays a quiet ambient sound near the local player at random intervals while the cached class for
 * that player is ELF. It runs once per client tick at the end phase and counts a static cooldown
 * down each tick. When the player, level or class check fails, the cooldown is reset to zero, so
 * the next eligible tick plays at once.
 */
package com.quavavel.cursedrings.client;

import com.quavavel.cursedrings.CursedRingsMod;
import com.quavavel.cursedrings.classsystem.PlayerClass;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = CursedRingsMod.MODID, value = Dist.CLIENT)
public final class ClientFairySoundEvents {
    private static int fairySoundCooldown;

    private ClientFairySoundEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Returns before touching the cooldown, so the countdown holds instead of resetting.
        if (minecraft.m_91104_()) {
            return;
        }

        LocalPlayer player = minecraft.f_91074_;
        // Both the player and the level references are checked here because the sound call below
        // goes through the level.
        if (player == null || minecraft.f_91073_ == null || !player.m_6084_() || player.m_5833_()) {
            fairySoundCooldown = 0;
            return;
        }

        if (ClientClassState.getPlayerClass(player.m_20148_()) != PlayerClass.ELF) {
            fairySoundCooldown = 0;
            return;
        }

        if (fairySoundCooldown > 0) {
            fairySoundCooldown--;
            return;
        }

        // Volume starts from 0.05 and pitch from 1.55, and each is raised by a random factor
        // scaled by 0.03 and 0.2.
        float volume = 0.05F + player.m_217043_().m_188501_() * 0.03F;
        float pitch = 1.55F + player.m_217043_().m_188501_() * 0.2F;
        double soundX = player.m_20185_() + 0.38D;
        double soundY = player.m_20186_() + 1.45D;
        double soundZ = player.m_20189_() - 0.12D;
        minecraft.f_91073_.m_7785_(soundX, soundY, soundZ, SoundEvents.f_144243_, SoundSource.AMBIENT, volume, pitch, false);
        // Waits 95 ticks plus a random extra from the player's random source before the next play.
        fairySoundCooldown = 95 + player.m_217043_().m_188503_(70);
    }
}
