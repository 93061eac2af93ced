/*
 * Declares one creative-mode tab under the cursedrings namespace that lists ten of the mod's
 * items. The tab sits in a DeferredRegister, so nothing is built until register hands that
 * register to an event bus. The builder lambda runs only when the registry event fires, so every
 * item is read through its RegistryObject's get at that time rather than at class load.
 */
package com.quavavel.cursedrings.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    /**
     * Entries added here only take effect once register below has attached this register to the
     * bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "cursedrings");

    /**
     * The icon and item suppliers read ModItems entries lazily, so ModItems must be registered on
     * the same bus before this tab is built.
     */
    public static final RegistryObject<CreativeModeTab> MAIN_TAB = CREATIVE_MODE_TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.cursedrings"))
                    .m_257737_(() -> ModItems.BLOOD_MOON_RING.get().m_7968_())
                    .withTabsBefore(CreativeModeTabs.f_256797_)
                    .m_257501_((parameters, output) -> {
                        // Entries are passed in this order: the scroll, the mold, four materials,
                        // then the four rings; reordering these lines reorders the tab.
                        output.m_246326_(ModItems.CLASS_SCROLL.get());
                        output.m_246326_(ModItems.RING_MOLD.get());
                        output.m_246326_(ModItems.CURSED_GOLD_INGOT.get());
                        output.m_246326_(ModItems.STORM_SHARD.get());
                        output.m_246326_(ModItems.SHADOW_ESSENCE.get());
                        output.m_246326_(ModItems.BLESSED_THREAD.get());
                        output.m_246326_(ModItems.BLOOD_MOON_RING.get());
                        output.m_246326_(ModItems.COLOSSUS_RING.get());
                        output.m_246326_(ModItems.GALE_RING.get());
                        output.m_246326_(ModItems.SHADOW_RING.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {
    }

    /**
     * Without this call the tab is never created.
     */
    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
