// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final String name;

    public MobEffect(MobEffectCategory category, String name) {
        this.category = category;
        this.name = name;
    }

    public String m_19481_() {
        return "effect.minecraft." + name;
    }

    public MobEffectCategory m_19483_() {
        return category;
    }

    @Override
    public String toString() {
        return name;
    }
}
