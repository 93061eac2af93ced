/*
 * Declares the mod's items in one DeferredRegister: a class scroll, five plain materials and four
 * rings. Each ring is a CurseRingItem built from a list of blessings, a list of curses and a
 * translation key for its description. Each blessing or curse pairs an effect with an integer. The
 * suppliers run only after register has attached ITEMS to an event bus, and the RegistryObject
 * fields can be resolved only after that.
 */
package com.quavavel.cursedrings.registry;

import com.quavavel.cursedrings.item.ClassScrollItem;
import com.quavavel.cursedrings.item.CurseRingItem;

import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "cursedrings");

    /**
     * The scroll alone uses ClassScrollItem; it is built with the same two property calls as the
     * rings, with Rarity.RARE.
     */
    public static final RegistryObject<Item> CLASS_SCROLL = ITEMS.register("class_scroll",
            () -> new ClassScrollItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));
    /**
     * These five share the material helper and carry default properties with no extra behaviour.
     */
    public static final RegistryObject<Item> RING_MOLD = material("ring_mold");
    public static final RegistryObject<Item> CURSED_GOLD_INGOT = material("cursed_gold_ingot");
    public static final RegistryObject<Item> STORM_SHARD = material("storm_shard");
    public static final RegistryObject<Item> SHADOW_ESSENCE = material("shadow_essence");
    public static final RegistryObject<Item> BLESSED_THREAD = material("blessed_thread");
    /**
     * The integer in each blessing or curse call is passed through to CurseRingItem unchanged;
     * here both blessings pass 0 and the single curse passes 1.
     */
    public static final RegistryObject<Item> BLOOD_MOON_RING = ITEMS.register("blood_moon_ring",
            () -> new CurseRingItem(
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON),
                    List.of(
                            CurseRingItem.blessing(MobEffects.f_19600_, 0),
                            CurseRingItem.blessing(MobEffects.f_19605_, 0)
                    ),
                    List.of(
                            CurseRingItem.curse(MobEffects.f_19612_, 1)
                    ),
                    "item.cursedrings.blood_moon_ring.desc"
            ));
    /**
     * Same shape as the blood moon ring: two blessings at 0, one curse at 1, and Rarity.UNCOMMON.
     */
    public static final RegistryObject<Item> COLOSSUS_RING = ITEMS.register("colossus_ring",
            () -> new CurseRingItem(
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON),
                    List.of(
                            CurseRingItem.blessing(MobEffects.f_19606_, 0),
                            CurseRingItem.blessing(MobEffects.f_19616_, 0)
                    ),
                    List.of(
                            CurseRingItem.curse(MobEffects.f_19597_, 1)
                    ),
                    "item.cursedrings.colossus_ring.desc"
            ));
    /**
     * Unlike the others, the first blessing passes 1 and the curse passes 0, with Rarity.RARE.
     */
    public static final RegistryObject<Item> GALE_RING = ITEMS.register("gale_ring",
            () -> new CurseRingItem(
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE),
                    List.of(
                            CurseRingItem.blessing(MobEffects.f_19596_, 1),
                            CurseRingItem.blessing(MobEffects.f_19603_, 0)
                    ),
                    List.of(
                            CurseRingItem.curse(MobEffects.f_19613_, 0)
                    ),
                    "item.cursedrings.gale_ring.desc"
            ));
    /**
     * Every effect here passes 0, and rarity is RARE.
     */
    public static final RegistryObject<Item> SHADOW_RING = ITEMS.register("shadow_ring",
            () -> new CurseRingItem(
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE),
                    List.of(
                            CurseRingItem.blessing(MobEffects.f_19611_, 0),
                            CurseRingItem.blessing(MobEffects.f_19609_, 0)
                    ),
                    List.of(
                            CurseRingItem.curse(MobEffects.f_19599_, 0)
                    ),
                    "item.cursedrings.shadow_ring.desc"
            ));

    private ModItems() {
    }

    /**
     * Until this runs, none of the suppliers above are called and get on any field fails.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }

    /**
     * The supplier builds a new Item with default Item.Properties each time it runs; the returned
     * RegistryObject is the handle that other classes, such as the creative tab, read from.
     */
    private static RegistryObject<Item> material(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }
}
