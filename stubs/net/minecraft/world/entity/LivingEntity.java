// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health = m_21233_();
    private ItemStack useItem = ItemStack.f_41583_;

    protected LivingEntity(Level level, UUID uuid) {
        super(level, uuid);
    }

    protected LivingEntity(Level level) {
        super(level);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(m_21233_(), health));
    }

    /**
     * Fixed at 20 here; the game reads the max-health attribute.
     */
    public float m_21233_() {
        return 20.0F;
    }

    @Override
    public boolean m_6084_() {
        return health > 0.0F;
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    // A stronger effect, or an equal one that lasts longer, replaces the one already active.
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY) {
            return false;
        }
        MobEffectInstance current = effects.get(instance.m_19544_());
        if (current == null || instance.m_19564_() > current.m_19564_()
                || instance.m_19564_() == current.m_19564_() && instance.m_19557_() > current.m_19557_()) {
            effects.put(instance.m_19544_(), instance);
            return true;
        }
        return false;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) {
            return false;
        }
        // No armour, resistance or hurt cooldown here; the event's amount comes straight off
        // health.
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        m_21153_(health - event.getAmount());
        if (!m_6084_()) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        }
        return true;
    }

    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (!MinecraftForge.EVENT_BUS.post(event) && event.getAmount() > 0.0F && m_6084_()) {
            m_21153_(health + event.getAmount());
        }
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    // The potion's use is only ever seen at its end, when no ticks remain.
    public int m_21212_() {
        return 0;
    }

    // Finishes drinking a potion as the game does: instant health heals 4 << amplifier at once,
    // every other effect is added, and the use then ends.
    public void drink(ItemStack potion) {
        useItem = potion;
        for (MobEffectInstance effect : PotionUtils.m_43547_(potion)) {
            if (effect.m_19544_() == MobEffects.f_19601_) {
                m_5634_(4 << effect.m_19564_());
            } else {
                m_7292_(effect);
            }
        }
        useItem = ItemStack.f_41583_;
    }

    public ItemStack m_21205_() {
        return ItemStack.f_41583_;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_21255_() {
        // Never gliding here, unlike the game.
        return false;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(effect -> !effect.tickDown());
    }
}
