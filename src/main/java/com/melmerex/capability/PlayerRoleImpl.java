/*
 * Plain mutable holder that implements the role contract with one field per value. The cooldown
 * setters clamp negatives to zero, and tickCooldowns lowers each non-zero cooldown by one.
 * serializeNBT, deserializeNBT and copyFrom each move all five fields, so a saved, loaded or
 * copied instance carries the same role, counters and flag as its source.
 */
package com.melmerex.capability;

import com.melmerex.role.PlayerRole;

import net.minecraft.nbt.CompoundTag;

public class PlayerRoleImpl implements IPlayerRole {
    
    /**
     * A fresh instance starts with PlayerRole.NONE, all three counters at zero and the toggle off.
     */
    private PlayerRole role = PlayerRole.NONE;
    private int ability1Cooldown = 0;
    private int ability2Cooldown = 0;
    private int ability3Cooldown = 0;
    private boolean toggleActive = false;
    
    @Override
    public PlayerRole getRole() {
        return role;
    }
    
    @Override
    public void setRole(PlayerRole role) {
        this.role = role;
    }
    
    @Override
    public int getAbility1Cooldown() {
        return ability1Cooldown;
    }
    
    @Override
    public void setAbility1Cooldown(int cooldown) {
        // Clamping keeps a cooldown from going negative; for example setAbility1Cooldown(-5)
        // stores 0.
        this.ability1Cooldown = Math.max(0, cooldown);
    }
    
    @Override
    public int getAbility2Cooldown() {
        return ability2Cooldown;
    }
    
    @Override
    public void setAbility2Cooldown(int cooldown) {
        this.ability2Cooldown = Math.max(0, cooldown);
    }
    
    @Override
    public int getAbility3Cooldown() {
        return ability3Cooldown;
    }
    
    @Override
    public void setAbility3Cooldown(int cooldown) {
        this.ability3Cooldown = Math.max(0, cooldown);
    }
    
    @Override
    public boolean isToggleActive() {
        return toggleActive;
    }
    
    @Override
    public void setToggleActive(boolean active) {
        this.toggleActive = active;
    }
    
    @Override
    public void tickCooldowns() {
        // Each counter stops at zero instead of going below it; a cooldown of 3 reaches 0 after
        // three calls and then stays there.
        if (ability1Cooldown > 0) ability1Cooldown--;
        if (ability2Cooldown > 0) ability2Cooldown--;
        if (ability3Cooldown > 0) ability3Cooldown--;
    }
    
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // The keys written here must match the ones read in deserializeNBT; the role is stored as
        // the value from getId and restored through PlayerRole.fromId.
        tag.m_128359_("role", role.getId());
        tag.m_128405_("ability1Cooldown", ability1Cooldown);
        tag.m_128405_("ability2Cooldown", ability2Cooldown);
        tag.m_128405_("ability3Cooldown", ability3Cooldown);
        tag.m_128379_("toggleActive", toggleActive);
        return tag;
    }
    
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        role = PlayerRole.fromId(nbt.m_128461_("role"));
        ability1Cooldown = nbt.m_128451_("ability1Cooldown");
        ability2Cooldown = nbt.m_128451_("ability2Cooldown");
        ability3Cooldown = nbt.m_128451_("ability3Cooldown");
        toggleActive = nbt.m_128471_("toggleActive");
    }
    
    @Override
    public void copyFrom(IPlayerRole source) {
        // Values come straight from the source's getters and are assigned to the fields directly,
        // not through the setters.
        this.role = source.getRole();
        this.ability1Cooldown = source.getAbility1Cooldown();
        this.ability2Cooldown = source.getAbility2Cooldown();
        this.ability3Cooldown = source.getAbility3Cooldown();
        this.toggleActive = source.isToggleActive();
    }
}
