/*
 * Server-side dispatcher for the role abilities: useAbility and toggleMode look up the player's
 * role capability and check the role and its config switch. They then route to one of six private
 * ability methods or flip the toggle flag. Each ability method follows the same order: return
 * early with a message if its slot's cooldown is positive, apply the effect, emit particles and a
 * sound, then store the configured cooldown and report success. Angel and demon abilities in the
 * same slot read and write the same capability cooldown counter. Both entry points finish by
 * pushing the capability state to that player's client.
 */
package com.melmerex.ability;

import com.melmerex.capability.IPlayerRole;
import com.melmerex.capability.PlayerRoleProvider;
import com.melmerex.config.ModConfig;
import com.melmerex.network.ModNetworking;
import com.melmerex.network.packets.SyncRolePacket;
import com.melmerex.role.PlayerRole;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Holds no fields; all per-player state lives in the IPlayerRole capability passed between
 * methods.
 */
public class AbilityHandler {
    
    /**
     * Slots outside 1 to 3 match no case and do nothing. A role that is neither angel nor demon,
     * or whose config switch is off, also does nothing. If the capability is absent, the whole
     * lambda is skipped, including the sync.
     */
    public static void useAbility(ServerPlayer player, int slot) {
        PlayerRoleProvider.getPlayerRole(player).ifPresent(cap -> {
            PlayerRole role = cap.getRole();
            
            if (role.isAngel() && ModConfig.ENABLE_ANGEL_ABILITIES.get()) {
                switch (slot) {
                    case 1 -> useHealingPulse(player, cap);
                    case 2 -> useBlindingRadiance(player, cap);
                    case 3 -> useHeavenlyDash(player, cap);
                }
            } else if (role.isDemon() && ModConfig.ENABLE_DEMON_ABILITIES.get()) {
                switch (slot) {
                    case 1 -> useDemonicSlash(player, cap);
                    case 2 -> useHellfireBurst(player, cap);
                    case 3 -> useShadowStep(player, cap);
                }
            }
            
            // Runs after every dispatch, even when the ability was on cooldown or the slot was
            // invalid, so the client receives current state on each call.
            syncToClient(player, cap);
        });
    }
    
    public static void toggleMode(ServerPlayer player) {
        PlayerRoleProvider.getPlayerRole(player).ifPresent(cap -> {
            PlayerRole role = cap.getRole();
            
            if (role.isAngel() && ModConfig.ENABLE_ANGEL_ABILITIES.get()) {
                // Both roles flip the same toggle flag, and the status text is chosen after the
                // flip, so a flag going from false to true prints the Activated message.
                cap.setToggleActive(!cap.isToggleActive());
                String status = cap.isToggleActive() ? "Aerial Glide Activated" : "Aerial Glide Deactivated";
                player.m_5661_(Component.m_237113_(status), true);
            } else if (role.isDemon() && ModConfig.ENABLE_DEMON_ABILITIES.get()) {
                cap.setToggleActive(!cap.isToggleActive());
                String status = cap.isToggleActive() ? "Winged Leap Activated" : "Winged Leap Deactivated";
                player.m_5661_(Component.m_237113_(status), true);
            }
            
            syncToClient(player, cap);
        });
    }
    
    // === ANGEL ABILITIES ===
    
    private static void useHealingPulse(ServerPlayer player, IPlayerRole cap) {
        // The cooldown is checked before any effect, so a positive counter returns early without
        // setting a new cooldown. The remaining value is divided by 20 before the "s" suffix.
        if (cap.getAbility1Cooldown() > 0) {
            player.m_5661_(Component.m_237113_(
                "Healing Pulse on cooldown: " + (cap.getAbility1Cooldown() / 20) + "s"), true);
            return;
        }
        
        double radius = ModConfig.HEALING_PULSE_RADIUS.get();
        float healAmount = ModConfig.HEALING_PULSE_AMOUNT.get().floatValue();
        
        AABB area = player.m_20191_().m_82400_(radius);
        // Every Player in the box is healed with no role or self filter, unlike Blinding Radiance,
        // which screens its targets through isEnemy.
        List<Player> nearbyPlayers = player.m_9236_().m_45976_(Player.class, area);
        
        for (Player target : nearbyPlayers) {
            target.m_5634_(healAmount);
        }
        
        // Particle effect
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 50; i++) {
                double angle = Math.random() * Math.PI * 2;
                // Angle and distance are both drawn uniformly, so points cluster toward the centre
                // of the disc rather than spreading evenly over its area. For angle = π/2 the x
                // offset is 0 and the z offset is the full dist.
                double dist = Math.random() * radius;
                double x = player.m_20185_() + Math.cos(angle) * dist;
                double y = player.m_20186_() + 1;
                double z = player.m_20189_() + Math.sin(angle) * dist;
                
                serverLevel.m_8767_(ParticleTypes.f_123750_, x, y, z, 1, 0, 0.2, 0, 0.05);
            }
        }
        
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 1.0F);
        
        // The cooldown is only stored here; nothing in this class counts it down.
        cap.setAbility1Cooldown(ModConfig.HEALING_PULSE_COOLDOWN.get());
        player.m_5661_(Component.m_237113_("Healing Pulse activated!"), true);
    }
    
    private static void useBlindingRadiance(ServerPlayer player, IPlayerRole cap) {
        if (cap.getAbility2Cooldown() > 0) {
            player.m_5661_(Component.m_237113_(
                "Blinding Radiance on cooldown: " + (cap.getAbility2Cooldown() / 20) + "s"), true);
            return;
        }
        
        // The radius is fixed at 10.0 rather than read from config, while the duration is
        // configurable.
        double radius = 10.0;
        int duration = ModConfig.BLINDING_RADIANCE_DURATION.get();
        
        AABB area = player.m_20191_().m_82400_(radius);
        List<LivingEntity> nearbyEntities = player.m_9236_().m_6443_(
            LivingEntity.class, area, 
            e -> e != player && isEnemy(player, e)
        );
        
        for (LivingEntity target : nearbyEntities) {
            // Each target gets the effect for the configured duration at amplifier 0.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, duration, 0));
        }
        
        // Particle effect
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 100; i++) {
                double angle = Math.random() * Math.PI * 2;
                double dist = Math.random() * radius;
                double x = player.m_20185_() + Math.cos(angle) * dist;
                double y = player.m_20186_() + Math.random() * 2;
                double z = player.m_20189_() + Math.sin(angle) * dist;
                
                serverLevel.m_8767_(ParticleTypes.f_123810_, x, y, z, 1, 0, 0, 0, 0.1);
            }
        }
        
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 2.0F);
        
        cap.setAbility2Cooldown(ModConfig.BLINDING_RADIANCE_COOLDOWN.get());
        player.m_5661_(Component.m_237113_("Blinding Radiance activated!"), true);
    }
    
    private static void useHeavenlyDash(ServerPlayer player, IPlayerRole cap) {
        if (cap.getAbility3Cooldown() > 0) {
            player.m_5661_(Component.m_237113_(
                "Heavenly Dash on cooldown: " + (cap.getAbility3Cooldown() / 20) + "s"), true);
            return;
        }
        
        double distance = ModConfig.HEAVENLY_DASH_DISTANCE.get();
        Vec3 lookVec = player.m_20154_();
        Vec3 start = player.m_20182_();
        Vec3 end = start.m_82549_(lookVec.m_82490_(distance));
        
        // Check for obstacles
        BlockHitResult hitResult = player.m_9236_().m_45547_(new ClipContext(start, end, 
            ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        
        Vec3 targetPos = end;
        // When the clip stops at a block, the target is taken from the hit location, backed off
        // along the look vector by a factor of 0.5, instead of the full end point. With no block
        // hit, the full configured distance is used.
        if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
            targetPos = hitResult.m_82450_().m_82546_(lookVec.m_82490_(0.5));
        }
        
        // Particle trail
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            Vec3 particlePos = start;
            for (int i = 0; i < 20; i++) {
                // The fraction i / 20.0 runs 0.0, 0.05, ... 0.95, so 20 points are drawn and i =
                // 10 gives 0.5. The value 1.0 is never reached.
                Vec3 pos = start.m_82549_(targetPos.m_82546_(start).m_82490_(i / 20.0));
                serverLevel.m_8767_(ParticleTypes.f_123810_, pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_, 2, 0.1, 0.1, 0.1, 0.02);
            }
        }
        
        // The move happens after the trail and before the sound, so player.m_20183_() for the
        // sound is read after m_6021_ has run.
        player.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 0.5F, 1.5F);
        
        cap.setAbility3Cooldown(ModConfig.HEAVENLY_DASH_COOLDOWN.get());
        player.m_5661_(Component.m_237113_("Heavenly Dash!"), true);
    }
    
    // === DEMON ABILITIES ===
    
    private static void useDemonicSlash(ServerPlayer player, IPlayerRole cap) {
        if (cap.getAbility1Cooldown() > 0) {
            player.m_5661_(Component.m_237113_(
                "Demonic Slash on cooldown: " + (cap.getAbility1Cooldown() / 20) + "s"), true);
            return;
        }
        
        double reach = ModConfig.DEMONIC_SLASH_REACH.get();
        float damage = ModConfig.DEMONIC_SLASH_DAMAGE.get().floatValue();
        
        Vec3 lookVec = player.m_20154_();
        Vec3 start = player.m_146892_();
        Vec3 end = start.m_82549_(lookVec.m_82490_(reach));
        
        // AABB is axis-aligned, so a diagonal look gives a box spanning the full rectangle between
        // start and end, grown by 1.0. The filter only excludes the caster, so, unlike Blinding
        // Radiance, same-role players are hit too.
        AABB slashArea = new AABB(start, end).m_82400_(1.0);
        List<LivingEntity> targets = player.m_9236_().m_6443_(
            LivingEntity.class, slashArea, e -> e != player
        );
        
        for (LivingEntity target : targets) {
            target.m_6469_(player.m_269291_().m_269075_(player), damage);
        }
        
        // Particle effect
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 30; i++) {
                // Steps are i * reach / 30.0 for i from 0 to 29. With reach 6.0 that gives 0.0,
                // 0.2, ... 5.8, so the last pair of particles sits just short of the full reach.
                Vec3 pos = start.m_82549_(lookVec.m_82490_(i * reach / 30.0));
                serverLevel.m_8767_(ParticleTypes.f_123797_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0.2, 0.2, 0.2, 0.05);
                serverLevel.m_8767_(ParticleTypes.f_123744_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0.1, 0.1, 0.1, 0.02);
            }
        }
        
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 0.8F);
        
        cap.setAbility1Cooldown(ModConfig.DEMONIC_SLASH_COOLDOWN.get());
        player.m_5661_(Component.m_237113_("Demonic Slash!"), true);
    }
    
    private static void useHellfireBurst(ServerPlayer player, IPlayerRole cap) {
        if (cap.getAbility2Cooldown() > 0) {
            player.m_5661_(Component.m_237113_(
                "Hellfire Burst on cooldown: " + (cap.getAbility2Cooldown() / 20) + "s"), true);
            return;
        }
        
        // Shoot fireball
        Vec3 lookVec = player.m_20154_();
        SmallFireball fireball = new SmallFireball(player.m_9236_(), player, lookVec.f_82479_, lookVec.f_82480_, lookVec.f_82481_);
        // The spawn point is offset from the player by the look vector's x and z only; the y
        // coordinate uses player.m_20188_() - 0.1 with no look component.
        fireball.m_6034_(player.m_20185_() + lookVec.f_82479_, player.m_20188_() - 0.1, player.m_20189_() + lookVec.f_82481_);
        player.m_9236_().m_7967_(fireball);
        
        // Particle effect
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123744_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                20, 0.5, 0.5, 0.5, 0.1);
        }
        
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0F, 1.0F);
        
        cap.setAbility2Cooldown(ModConfig.HELLFIRE_BURST_COOLDOWN.get());
        player.m_5661_(Component.m_237113_("Hellfire Burst!"), true);
    }
    
    private static void useShadowStep(ServerPlayer player, IPlayerRole cap) {
        if (cap.getAbility3Cooldown() > 0) {
            player.m_5661_(Component.m_237113_(
                "Shadow Step on cooldown: " + (cap.getAbility3Cooldown() / 20) + "s"), true);
            return;
        }
        
        // Uses the same ray-and-pullback logic as Heavenly Dash, but with its own distance and
        // cooldown config, and a burst at each end instead of a trail.
        double distance = ModConfig.SHADOW_STEP_DISTANCE.get();
        Vec3 lookVec = player.m_20154_();
        Vec3 start = player.m_20182_();
        Vec3 end = start.m_82549_(lookVec.m_82490_(distance));
        
        // Check for obstacles
        BlockHitResult hitResult = player.m_9236_().m_45547_(new ClipContext(start, end, 
            ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        
        Vec3 targetPos = end;
        if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
            targetPos = hitResult.m_82450_().m_82546_(lookVec.m_82490_(0.5));
        }
        
        // Particle effect at start and end
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123755_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                30, 0.5, 0.5, 0.5, 0.05);
            serverLevel.m_8767_(ParticleTypes.f_123755_, targetPos.f_82479_, targetPos.f_82480_ + 1, targetPos.f_82481_,
                30, 0.5, 0.5, 0.5, 0.05);
        }
        
        // Both bursts are emitted before m_6021_, so the first one uses player.m_20185_() and the
        // related values read before the move.
        player.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 0.5F);
        
        cap.setAbility3Cooldown(ModConfig.SHADOW_STEP_COOLDOWN.get());
        player.m_5661_(Component.m_237113_("Shadow Step!"), true);
    }
    
    // Helper method to check if target is enemy (different role)
    private static boolean isEnemy(Player player, LivingEntity entity) {
        // Players count as enemies only when their roles differ by !=. If either player lacks the
        // capability, orElse(true) treats the other as an enemy.
        if (entity instanceof Player otherPlayer) {
            return PlayerRoleProvider.getPlayerRole(player).map(selfCap -> {
                return PlayerRoleProvider.getPlayerRole(otherPlayer).map(otherCap -> {
                    return selfCap.getRole() != otherCap.getRole();
                }).orElse(true);
            }).orElse(true);
        }
        return true; // All non-players are potential enemies
    }
    
    /**
     * Sends a snapshot of the role, all three cooldowns and the toggle flag to this player alone.
     * It reads the capability at call time, so it must run after any changes for the snapshot to
     * be current.
     */
    public static void syncToClient(ServerPlayer player, IPlayerRole cap) {
        ModNetworking.sendToPlayer(
            new SyncRolePacket(
                cap.getRole(),
                cap.getAbility1Cooldown(),
                cap.getAbility2Cooldown(),
                cap.getAbility3Cooldown(),
                cap.isToggleActive()
            ),
            player
        );
    }
}
