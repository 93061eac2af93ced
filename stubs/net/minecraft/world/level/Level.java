// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.biome.Biome;

public class Level {
    public static final ResourceKey<Level> f_46428_ = dimension("overworld");
    public static final ResourceKey<Level> f_46429_ = dimension("the_nether");

    public final boolean f_46443_;
    public final List<Sound> sounds = new ArrayList<>();
    public final Set<BlockPos> water = new HashSet<>();
    private final ResourceKey<Level> dimension;
    private boolean day = true;
    private boolean openSky = true;
    private boolean raining;
    private Holder<Biome> biome = new Holder.Reference<>(
            ResourceKey.m_135785_(Registries.f_256952_, ResourceLocation.fromNamespaceAndPath("minecraft", "plains")), Set.of());

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    private static ResourceKey<Level> dimension(String name) {
        return ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    // Only the overworld has a day cycle; the Nether's fixed time is never day.
    public boolean m_46461_() {
        return dimension == f_46428_ && day;
    }

    /**
     * Ignores the position and gives one level-wide flag, unlike Minecraft, which checks the
     * column above it.
     */
    public boolean m_45527_(BlockPos pos) {
        return openSky;
    }

    /**
     * Same biome for every position.
     */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    public boolean isWaterOrRainAt(BlockPos pos) {
        return water.contains(pos) || raining && openSky;
    }

    /**
     * Records every call even on the server side, where Minecraft's Level plays nothing;
     * distanceDelay is ignored.
     */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        sounds.add(new Sound(x, y, z, sound, source, volume, pitch));
    }

    public void setDay(boolean day) {
        this.day = day;
    }

    public void setOpenSky(boolean openSky) {
        this.openSky = openSky;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public void setBiome(Holder<Biome> biome) {
        this.biome = biome;
    }

    public record Sound(double x, double y, double z, SoundEvent event, SoundSource source, float volume, float pitch) {
    }
}
