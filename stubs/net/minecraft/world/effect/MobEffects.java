// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19596_ = good("speed");
    public static final MobEffect f_19597_ = bad("slowness");
    public static final MobEffect f_19599_ = bad("mining_fatigue");
    public static final MobEffect f_19600_ = good("strength");
    public static final MobEffect f_19601_ = good("instant_health");
    public static final MobEffect f_19603_ = good("jump_boost");
    public static final MobEffect f_19605_ = good("regeneration");
    public static final MobEffect f_19606_ = good("resistance");
    public static final MobEffect f_19607_ = good("fire_resistance");
    public static final MobEffect f_19609_ = good("invisibility");
    public static final MobEffect f_19611_ = good("night_vision");
    public static final MobEffect f_19612_ = bad("hunger");
    public static final MobEffect f_19613_ = bad("weakness");
    public static final MobEffect f_19616_ = good("health_boost");
    public static final MobEffect f_19591_ = good("slow_falling");

    private MobEffects() {
    }

    private static MobEffect good(String name) {
        return new MobEffect(MobEffectCategory.BENEFICIAL, name);
    }

    private static MobEffect bad(String name) {
        return new MobEffect(MobEffectCategory.HARMFUL, name);
    }
}
