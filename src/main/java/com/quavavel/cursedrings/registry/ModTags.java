/*
 * Defines the cursed_items item tag key in the cursedrings namespace, which ModItemUtils checks to
 * decide whether a stack is cursed.
 */
package com.quavavel.cursedrings.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class ModTags {
    public static final TagKey<Item> CURSED_ITEMS = TagKey.m_203882_(Registries.f_256913_,
            ResourceLocation.fromNamespaceAndPath("cursedrings", "cursed_items"));

    private ModTags() {
    }
}
