// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;
    private final boolean showIcon;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    public boolean m_19571_() {
        return ambient;
    }

    public boolean m_19572_() {
        return visible;
    }

    public boolean m_19575_() {
        return showIcon;
    }

    // One tick passes; false once the effect has run out.
    public boolean tickDown() {
        // A duration of -1 expires at once here; the game treats it as endless.
        return --duration > 0;
    }
}
