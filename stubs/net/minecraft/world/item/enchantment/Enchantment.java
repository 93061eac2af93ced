// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.world.item.enchantment;

public abstract class Enchantment {
    public boolean m_6589_() {
        return false;
    }
}
