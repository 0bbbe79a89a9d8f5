// Stand-in for the host (Minecraft 1.20.1): an entity with health, effects and attributes.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;

public class LivingEntity extends Entity {
    private float health = 20;
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    public LivingEntity(Level level, float width, float height) {
        super(level, width, height);
    }

    public float m_21223_() {
        return health;
    }

    /**
     * Fixed at 20 here, not read from the max-health attribute.
     */
    public float m_21233_() {
        return 20;
    }

    public void m_5634_(float amount) {
        health = Math.min(m_21233_(), health + amount);
    }

    /**
     * Posts only the damage event: no armor, hurt cooldown or hurt event, and it always returns
     * true.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        health = Math.max(0, health - MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this, source, amount)).getAmount());
        return true;
    }

    /**
     * Replaces any instance of the same effect outright, with no merging.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a.defaultValue()));
    }

    /** Lands after a fall: the damage is what the fall event leaves of the distance past 3 blocks. */
    public void fall(float distance) {
        float d = MinecraftForge.EVENT_BUS.post(new LivingFallEvent(this, distance)).getDistance();
        if (d > 3) m_6469_(new DamageSource("fall", null), (float) Math.ceil(d - 3));
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(e -> --e.duration <= 0);
    }
}
