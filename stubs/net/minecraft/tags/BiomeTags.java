// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> f_207611_ = TagKey.m_203882_(Registries.f_256952_, ResourceLocation.fromNamespaceAndPath("minecraft", "is_forest"));
    public static final TagKey<Biome> f_207610_ = TagKey.m_203882_(Registries.f_256952_, ResourceLocation.fromNamespaceAndPath("minecraft", "is_jungle"));

    private BiomeTags() {
    }
}
