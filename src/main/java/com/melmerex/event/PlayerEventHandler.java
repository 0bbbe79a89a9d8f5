/*
 * Runs the server-side role logic for players. It attaches the role capability to each player
 * entity, gives a player with role NONE a random angel or demon role on joining, and sends the
 * state to that client. It also carries the capability across a clone, and on every tick counts
 * cooldowns down and applies the role's passives. The damage and fall listeners scale incoming
 * amounts for the passives that work by changing events. Every passive also needs its
 * ENABLE_ANGEL_PASSIVES or ENABLE_DEMON_PASSIVES flag, read each time the event fires.
 */
package com.melmerex.event;

import com.melmerex.MelmeRexMod;
import com.melmerex.capability.IPlayerRole;
import com.melmerex.capability.PlayerRoleProvider;
import com.melmerex.config.ModConfig;
import com.melmerex.network.ModNetworking;
import com.melmerex.network.packets.SyncRolePacket;
import com.melmerex.role.PlayerRole;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles player-related events (capability attach, join, tick, damage, fall)
 */
@Mod.EventBusSubscriber(modid = MelmeRexMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerEventHandler {
    
    @SubscribeEvent
    public static void attachCapability(AttachCapabilitiesEvent<Entity> event) {
        if (!(event.getObject() instanceof Player player)) {
            return;
        }
        // Adding only when the capability is absent keeps a second provider from being attached
        // under the same IDENTIFIER if the event reaches an entity that already has it.
        if (!player.getCapability(PlayerRoleProvider.PLAYER_ROLE).isPresent()) {
            event.addCapability(PlayerRoleProvider.IDENTIFIER, new PlayerRoleProvider());
        }
    }
    
    @SubscribeEvent
    public static void onPlayerJoin(EntityJoinLevelEvent event) {
        // Returns on levels whose f_46443_ flag is set, so roles are assigned and synced only
        // where ServerPlayer instances are handled.
        if (event.getLevel().f_46443_) {
            return;
        }
        
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        
        // Sync role to client
        PlayerRoleProvider.getPlayerRole(player).ifPresent(cap -> {
            // Assign role if none assigned yet
            if (cap.getRole() == PlayerRole.NONE) {
                // Only a NONE role is replaced, so a player keeps the role stored in their
                // capability on later joins, while the sync below still runs on every join.
                assignRole(player, cap);
            }
            
            // Sync to client
            ModNetworking.sendToPlayer(new SyncRolePacket(
                    cap.getRole(),
                    cap.getAbility1Cooldown(),
                    cap.getAbility2Cooldown(),
                    cap.getAbility3Cooldown(),
                    cap.isToggleActive()
            ), player);
        });
    }
    
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The original's caps are invalidated when it is removed, so they are revived to be read.
        Player original = event.getOriginal();
        original.reviveCaps();
        PlayerRoleProvider.getPlayerRole(original).ifPresent(oldCap ->
            PlayerRoleProvider.getPlayerRole(event.getEntity()).ifPresent(newCap -> newCap.copyFrom(oldCap)));
        // Invalidates the original again after copying, returning its capabilities to the state
        // they had before reviveCaps.
        original.invalidateCaps();
    }
    
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per player tick, in the END phase, and only where the level's f_46443_ flag is
        // clear, so cooldowns advance on one side only.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        
        Player player = event.player;
        
        PlayerRoleProvider.getPlayerRole(player).ifPresent(cap -> {
            // Tick cooldowns
            cap.tickCooldowns();
            
            // Apply passive abilities
            applyPassiveAbilities(player, cap);
        });
    }
    
    @SubscribeEvent
    public static void onPlayerDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        
        if (player.m_9236_().f_46443_) {
            return;
        }
        
        PlayerRoleProvider.getPlayerRole(player).ifPresent(cap -> {
            // Apply demon passive: Infernal Fury when low health
            if (cap.getRole().isDemon() && ModConfig.ENABLE_DEMON_PASSIVES.get()) {
                // Fury applies when m_21223_ is below half of m_21233_; with a bonus config of 5
                // the multiplier is 1 + 5 / 10 = 1.5, so 8 damage becomes 12.
                if (player.m_21223_() < player.m_21233_() / 2.0F) {
                    float bonus = 1.0F + ModConfig.INFERNAL_FURY_DAMAGE_BONUS.get().floatValue() / 10.0F;
                    event.setAmount(event.getAmount() * bonus);
                }
            }
            
            // Apply angel passive: Holy Resistance
            if (cap.getRole().isAngel() && ModConfig.ENABLE_ANGEL_PASSIVES.get()) {
                float reduction = ModConfig.HOLY_RESISTANCE_REDUCTION.get().floatValue();
                event.setAmount(event.getAmount() * (1.0F - reduction));
            }
        });
    }
    
    @SubscribeEvent
    public static void onPlayerFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        
        if (player.m_9236_().f_46443_) {
            return;
        }
        
        PlayerRoleProvider.getPlayerRole(player).ifPresent(cap -> {
            // Apply angel passive: Grace Fall (reduces fall damage)
            if (cap.getRole().isAngel() && ModConfig.ENABLE_ANGEL_PASSIVES.get()) {
                float reduction = ModConfig.GRACE_FALL_REDUCTION.get().floatValue();
                // Scales the fall distance instead of the damage: with a reduction of 0.5 a
                // distance of 10 counts as 5.
                event.setDistance(event.getDistance() * (1.0F - reduction));
            }
        });
    }
    
    private static void assignRole(ServerPlayer player, IPlayerRole cap) {
        // Determine role based on chance
        double angelChance = ModConfig.ANGEL_CHANCE.get();
        // Math.random() returns a value in [0, 1), so an ANGEL_CHANCE of 0.3 gives about a 30%
        // angel rate, 0 always yields DEMON and 1 or more always yields ANGEL.
        PlayerRole role = Math.random() < angelChance ? PlayerRole.ANGEL : PlayerRole.DEMON;
        
        cap.setRole(role);
        MelmeRexMod.LOGGER.info("Assigned {} role to player {}", role.getDisplayName(), player.m_7755_().getString());
    }
    
    private static void applyPassiveAbilities(Player player, IPlayerRole cap) {
        // Because of the else-if, the angel branch is tried first; if angel passives are disabled,
        // the demon branch is still tested.
        if (cap.getRole().isAngel() && ModConfig.ENABLE_ANGEL_PASSIVES.get()) {
            applyAngelPassives(player);
        } else if (cap.getRole().isDemon() && ModConfig.ENABLE_DEMON_PASSIVES.get()) {
            applyDemonPassives(player);
        }
    }
    
    private static void applyAngelPassives(Player player) {
        // Runs only on ticks where f_19797_ is a multiple of 20, so both the regeneration and the
        // speed setting are limited to those ticks.
        if (player.f_19797_ % 20 == 0) { // Every second
            // Regeneration under open sky
            if (player.m_9236_().m_45527_(player.m_20183_())) {
                double regenRate = ModConfig.LIGHTBORNE_REGEN_RATE.get();
                // Heals by LIGHTBORNE_REGEN_RATE only while below m_21233_, and only when m_45527_
                // is true for the player's m_20183_ position.
                if (player.m_21223_() < player.m_21233_()) {
                    player.m_5634_((float) regenRate);
                }
            }
            
            // Grace speed boost (sets the base movement speed)
            float bonus = ModConfig.GRACE_SPEED_BONUS.get().floatValue();
            // With GRACE_SPEED_BONUS 0.2 the value passed is 0.1 × 1.2 = 0.12; it is computed from
            // the fixed 0.1 each time, so repeated calls do not compound.
            player.m_21051_(Attributes.f_22279_)
                    .m_22100_(0.1 * (1.0F + bonus));
        }
    }
    
    private static void applyDemonPassives(Player player) {
        // Infernal Fury: Damage bonus at low health (handled in damage event)
        
        if (player.f_19797_ % 100 == 0) { // Every 5 seconds
            // Apply strength effect
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19600_, 120, 0, false, false));
        }
    }
}
