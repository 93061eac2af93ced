// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269425_() {
        return new DamageSource(null, null);
    }
}
