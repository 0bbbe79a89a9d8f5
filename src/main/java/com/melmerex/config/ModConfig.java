/*
 * Defines a Forge configuration spec for role assignment odds, ability cooldowns and strengths,
 * passive bonuses and on/off switches. A static initializer walks one shared builder. For each
 * section it opens the section with push, defines each value with a default and an allowed range,
 * and closes the section with pop before the next one starts. SPEC is built last, after every
 * value has been defined.
 */
package com.melmerex.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    
    /**
     * Shared by all the definitions below; push and pop calls must stay balanced so that each
     * value lands in its intended section.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned only at the end of the static block, once every value has been defined on the
     * builder.
     */
    public static final ForgeConfigSpec SPEC;
    
    // Role Assignment
    public static final ForgeConfigSpec.DoubleValue ANGEL_CHANCE;
    
    // Cooldowns (in ticks)
    public static final ForgeConfigSpec.IntValue HEALING_PULSE_COOLDOWN;
    public static final ForgeConfigSpec.IntValue BLINDING_RADIANCE_COOLDOWN;
    public static final ForgeConfigSpec.IntValue HEAVENLY_DASH_COOLDOWN;
    public static final ForgeConfigSpec.IntValue DEMONIC_SLASH_COOLDOWN;
    public static final ForgeConfigSpec.IntValue HELLFIRE_BURST_COOLDOWN;
    public static final ForgeConfigSpec.IntValue SHADOW_STEP_COOLDOWN;
    
    // Ability Values
    public static final ForgeConfigSpec.DoubleValue HEALING_PULSE_AMOUNT;
    public static final ForgeConfigSpec.DoubleValue HEALING_PULSE_RADIUS;
    public static final ForgeConfigSpec.IntValue BLINDING_RADIANCE_DURATION;
    public static final ForgeConfigSpec.DoubleValue HEAVENLY_DASH_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue DEMONIC_SLASH_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue DEMONIC_SLASH_REACH;
    public static final ForgeConfigSpec.DoubleValue HELLFIRE_BURST_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue SHADOW_STEP_DISTANCE;
    
    // Passive Values
    public static final ForgeConfigSpec.DoubleValue LIGHTBORNE_REGEN_RATE;
    public static final ForgeConfigSpec.DoubleValue GRACE_SPEED_BONUS;
    public static final ForgeConfigSpec.DoubleValue GRACE_FALL_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue HOLY_RESISTANCE_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue INFERNAL_FURY_DAMAGE_BONUS;
    
    // Feature Toggles
    public static final ForgeConfigSpec.BooleanValue ENABLE_ANGEL_PASSIVES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_DEMON_PASSIVES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_ANGEL_ABILITIES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_DEMON_ABILITIES;
    
    static {
        BUILDER.push("Role Assignment");
        // With the default 0.5 the split is even; a setting of 0.7 would give Angel 70% and leave
        // 30% for Demon.
        ANGEL_CHANCE = BUILDER
            .comment("Chance to be assigned Angel (0.0 - 1.0). Remainder becomes Demon chance.")
            .defineInRange("angelChance", 0.5, 0.0, 1.0);
        BUILDER.pop();
        
        // Cooldown bounds are 0 to 6000 ticks, which is up to 300 seconds; the Angel defaults come
        // to 10 s, 15 s and 3 s.
        BUILDER.push("Angel Ability Cooldowns (in ticks, 20 ticks = 1 second)");
        HEALING_PULSE_COOLDOWN = BUILDER
            .comment("Cooldown for Healing Pulse ability")
            .defineInRange("healingPulseCooldown", 200, 0, 6000);
        BLINDING_RADIANCE_COOLDOWN = BUILDER
            .comment("Cooldown for Blinding Radiance ability")
            .defineInRange("blindingRadianceCooldown", 300, 0, 6000);
        HEAVENLY_DASH_COOLDOWN = BUILDER
            .comment("Cooldown for Heavenly Dash ability")
            .defineInRange("heavenlyDashCooldown", 60, 0, 6000);
        BUILDER.pop();
        
        // The Demon defaults come to 5 s, 8 s and 4 s at 20 ticks per second.
        BUILDER.push("Demon Ability Cooldowns (in ticks, 20 ticks = 1 second)");
        DEMONIC_SLASH_COOLDOWN = BUILDER
            .comment("Cooldown for Demonic Slash ability")
            .defineInRange("demonicSlashCooldown", 100, 0, 6000);
        HELLFIRE_BURST_COOLDOWN = BUILDER
            .comment("Cooldown for Hellfire Burst ability")
            .defineInRange("hellfireBurstCooldown", 160, 0, 6000);
        SHADOW_STEP_COOLDOWN = BUILDER
            .comment("Cooldown for Shadow Step ability")
            .defineInRange("shadowStepCooldown", 80, 0, 6000);
        BUILDER.pop();
        
        BUILDER.push("Angel Ability Values");
        HEALING_PULSE_AMOUNT = BUILDER
            .comment("Amount of health restored by Healing Pulse")
            .defineInRange("healingPulseAmount", 4.0, 0.0, 20.0);
        // The lower bound is 1.0, so a radius of 0 falls outside the allowed range; the upper
        // bound is 32.0.
        HEALING_PULSE_RADIUS = BUILDER
            .comment("Radius of Healing Pulse effect")
            .defineInRange("healingPulseRadius", 8.0, 1.0, 32.0);
        // The default of 60 ticks is 3 seconds; the ceiling of 600 ticks is 30 seconds.
        BLINDING_RADIANCE_DURATION = BUILDER
            .comment("Duration of Blinding Radiance effect in ticks")
            .defineInRange("blindingRadianceDuration", 60, 0, 600);
        HEAVENLY_DASH_DISTANCE = BUILDER
            .comment("Distance of Heavenly Dash in blocks")
            .defineInRange("heavenlyDashDistance", 6.0, 1.0, 20.0);
        BUILDER.pop();
        
        BUILDER.push("Demon Ability Values");
        DEMONIC_SLASH_DAMAGE = BUILDER
            .comment("Extra damage dealt by Demonic Slash")
            .defineInRange("demonicSlashDamage", 6.0, 0.0, 20.0);
        // Reach is bounded between 1.0 and 10.0 blocks, a lower ceiling than the 20.0 allowed for
        // the two movement distances.
        DEMONIC_SLASH_REACH = BUILDER
            .comment("Reach of Demonic Slash in blocks")
            .defineInRange("demonicSlashReach", 5.0, 1.0, 10.0);
        HELLFIRE_BURST_DAMAGE = BUILDER
            .comment("Damage dealt by Hellfire Burst explosion")
            .defineInRange("hellfireBurstDamage", 8.0, 0.0, 20.0);
        SHADOW_STEP_DISTANCE = BUILDER
            .comment("Distance of Shadow Step teleport in blocks")
            .defineInRange("shadowStepDistance", 8.0, 1.0, 20.0);
        BUILDER.pop();
        
        BUILDER.push("Angel Passive Values");
        LIGHTBORNE_REGEN_RATE = BUILDER
            .comment("Health regenerated per second in sunlight")
            .defineInRange("lightborneRegenRate", 0.5, 0.0, 5.0);
        // The fractions in this section are bounded to 0.0–1.0, so the largest speed bonus that
        // can be configured is 100%.
        GRACE_SPEED_BONUS = BUILDER
            .comment("Movement speed bonus (0.1 = 10%)")
            .defineInRange("graceSpeedBonus", 0.1, 0.0, 1.0);
        // Under the stated meaning, the default 0.5 turns 10 points of fall damage into 5.
        GRACE_FALL_REDUCTION = BUILDER
            .comment("Fall damage reduction multiplier (0.5 = 50% reduction)")
            .defineInRange("graceFallReduction", 0.5, 0.0, 1.0);
        // Same convention: 0.25 would turn 8 points of damage from a demon into 6.
        HOLY_RESISTANCE_REDUCTION = BUILDER
            .comment("Damage reduction from demons (0.25 = 25% reduction)")
            .defineInRange("holyResistanceReduction", 0.25, 0.0, 1.0);
        BUILDER.pop();
        
        BUILDER.push("Demon Passive Values");
        // A flat amount rather than a fraction, so its range runs up to 20.0 like the other damage
        // values.
        INFERNAL_FURY_DAMAGE_BONUS = BUILDER
            .comment("Extra melee damage when below half HP")
            .defineInRange("infernalFuryDamageBonus", 4.0, 0.0, 20.0);
        BUILDER.pop();
        
        BUILDER.push("Feature Toggles");
        // Each toggle is a plain boolean with no range, and all four default to true.
        ENABLE_ANGEL_PASSIVES = BUILDER
            .comment("Enable Angel passive abilities")
            .define("enableAngelPassives", true);
        ENABLE_DEMON_PASSIVES = BUILDER
            .comment("Enable Demon passive abilities")
            .define("enableDemonPassives", true);
        ENABLE_ANGEL_ABILITIES = BUILDER
            .comment("Enable Angel active abilities")
            .define("enableAngelAbilities", true);
        ENABLE_DEMON_ABILITIES = BUILDER
            .comment("Enable Demon active abilities")
            .define("enableDemonAbilities", true);
        BUILDER.pop();
        
        // Building takes the spec from everything defined above; a value defined after this line
        // would not be part of SPEC.
        SPEC = BUILDER.build();
    }
}
