/*
 * Contract for per-player role state: a role, three ability cooldown counters and one toggle flag,
 * plus a step that counts the cooldowns down, saving to and loading from a compound tag, and
 * copying every field from another instance.
 */
package com.melmerex.capability;

import com.melmerex.role.PlayerRole;

import net.minecraft.nbt.CompoundTag;

public interface IPlayerRole {
    
    PlayerRole getRole();
    
    void setRole(PlayerRole role);
    
    int getAbility1Cooldown();
    
    void setAbility1Cooldown(int cooldown);
    
    int getAbility2Cooldown();
    
    void setAbility2Cooldown(int cooldown);
    
    int getAbility3Cooldown();
    
    void setAbility3Cooldown(int cooldown);
    
    boolean isToggleActive();
    
    void setToggleActive(boolean active);
    
    void tickCooldowns();
    
    CompoundTag serializeNBT();
    
    void deserializeNBT(CompoundTag nbt);
    
    void copyFrom(IPlayerRole source);
}
