/*
 * Defines the fixed set of player classes, each with an id, a title color and lists of translation
 * keys for its buffs and debuffs. Display text is built on demand from those keys, and the name
 * and description keys are derived from the id. NONE stands for no choice. fromId maps stored
 * strings back to a constant and falls back to NONE, so a lookup with a non-null id never yields
 * null.
 */
package com.quavavel.cursedrings.classsystem;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

public enum PlayerClass {
    NONE("none", 0x9E9E9E, List.of(), List.of()),
    ANGEL("angel", 0xF5D76E, List.of(
            "class.cursedrings.angel.buff.regen",
            "class.cursedrings.angel.buff.item_heal",
            "class.cursedrings.angel.buff.slow_falling",
            "class.cursedrings.angel.buff.undead_damage",
            "class.cursedrings.angel.buff.hunger"
    ), List.of(
            "class.cursedrings.angel.debuff.night_damage",
            "class.cursedrings.angel.debuff.nether_weakness",
            "class.cursedrings.angel.debuff.no_cursed_items",
            "class.cursedrings.angel.debuff.animals"
    )),
    DEMON("demon", 0xD94B3D, List.of(
            "class.cursedrings.demon.buff.fire_immune",
            "class.cursedrings.demon.buff.strength",
            "class.cursedrings.demon.buff.kill_regen",
            "class.cursedrings.demon.buff.nether_power"
    ), List.of(
            "class.cursedrings.demon.debuff.daylight",
            "class.cursedrings.demon.debuff.water",
            "class.cursedrings.demon.debuff.healing"
    )),
    ELF("elf", 0x57C66B, List.of(
            "class.cursedrings.elf.buff.speed",
            "class.cursedrings.elf.buff.bow_damage",
            "class.cursedrings.elf.buff.forest_regen",
            "class.cursedrings.elf.buff.aggro"
    ), List.of(
            "class.cursedrings.elf.debuff.defense",
            "class.cursedrings.elf.debuff.heat",
            "class.cursedrings.elf.debuff.melee"
    ));

    private final String id;
    private final int titleColor;
    private final List<String> buffKeys;
    private final List<String> debuffKeys;

    PlayerClass(String id, int titleColor, List<String> buffKeys, List<String> debuffKeys) {
        this.id = id;
        this.titleColor = titleColor;
        // Copies the key lists into unmodifiable lists, so the constants can't be changed through
        // the lists passed in.
        this.buffKeys = List.copyOf(buffKeys);
        this.debuffKeys = List.copyOf(debuffKeys);
    }

    public String getId() {
        return id;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public Component getDisplayName() {
        return Component.m_237115_("class.cursedrings." + id);
    }

    public Component getDescription() {
        // For ANGEL the key becomes "class.cursedrings.angel.desc". The name key above is the same
        // without the suffix.
        return Component.m_237115_("class.cursedrings." + id + ".desc");
    }

    public List<Component> getBuffDescriptions() {
        // Builds a fresh list on each call, with one Component per key in declaration order. NONE
        // yields an empty list.
        return buffKeys.stream().map(Component::m_237115_).collect(Collectors.toList());
    }

    public List<Component> getDebuffDescriptions() {
        return debuffKeys.stream().map(Component::m_237115_).collect(Collectors.toList());
    }

    public boolean isChosenClass() {
        return this != NONE;
    }

    public static PlayerClass fromId(String id) {
        // Only the input is lowercased, so "Demon" finds DEMON. Unknown or empty strings give
        // NONE, and a null id throws NullPointerException from toLowerCase.
        return Arrays.stream(values())
                .filter(playerClass -> playerClass.id.equals(id.toLowerCase(Locale.ROOT)))
                .findFirst()
                .orElse(NONE);
    }
}
