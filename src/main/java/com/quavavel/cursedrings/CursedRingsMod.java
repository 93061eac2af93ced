/*
 * Mod entry point, built with the loading context: it takes the mod event bus, sets up the network
 * channel, then hands the bus to the item and creative-tab registries.
 */
package com.quavavel.cursedrings;

import com.quavavel.cursedrings.network.ModNetwork;
import com.quavavel.cursedrings.registry.ModCreativeTabs;
import com.quavavel.cursedrings.registry.ModItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("cursedrings")
public class CursedRingsMod {
    public static final String MODID = "cursedrings";

    public CursedRingsMod(FMLJavaModLoadingContext context) {
        IEventBus eventBus = context.getModEventBus();
        ModNetwork.register();
        ModItems.register(eventBus);
        ModCreativeTabs.register(eventBus);
    }
}
