/*
 * Loads the mod through the launcher, then checks that the cursedrings namespace of the item
 * registry holds exactly ten ids. It also checks that the mod's main creative tab lists those same
 * ids in the same order, with its title and the item asserted for m_40787_.
 */
package com.quavavel.cursedrings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @Test
    void loadingTheModRegistersTheTenItemsAndTheTabListsThemInOrder() throws Exception {
        // This class does not extend GameTest, so it loads the mods itself and starts no world.
        Main.loadMods();
        // Comparing lists rather than sets means an extra item, a missing one or a change of order
        // all fail the test.
        List<String> expected = List.of("class_scroll", "ring_mold", "cursed_gold_ingot", "storm_shard", "shadow_essence",
                "blessed_thread", "blood_moon_ring", "colossus_ring", "gale_ring", "shadow_ring").stream()
                .map(name -> "cursedrings:" + name).toList();

        assertEquals(expected, ForgeRegistries.ITEMS.getKeys().stream()
                .filter(id -> id.m_135827_().equals("cursedrings")).map(Object::toString).toList());
        // The tab is looked up by the id cursedrings:main, and its item ids are compared against
        // the same expected list as the registry keys.
        CreativeModeTab tab = ForgeRegistry.of(Registries.f_279569_).getValue(ResourceLocation.fromNamespaceAndPath("cursedrings", "main"));
        assertEquals(expected, tab.m_260957_().stream().map(stack -> stack.m_41720_().toString()).toList());
        assertEquals("Cursed Rings", tab.m_40786_().getString());
        assertEquals("cursedrings:blood_moon_ring", tab.m_40787_().m_41720_().toString());
    }
}
