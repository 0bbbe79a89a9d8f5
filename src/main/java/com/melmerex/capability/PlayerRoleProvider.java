/*
 * Attaches one lazily created role instance to its owner through Forge's capability system and
 * saves or loads that instance as a compound tag. getCapability hands out the shared LazyOptional
 * only when asked for PLAYER_ROLE. serializeNBT and deserializeNBT forward to the same instance,
 * and invalidate marks the optional as no longer usable by anyone holding it.
 */
package com.melmerex.capability;

import com.melmerex.MelmeRexMod;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerRoleProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    
    public static final ResourceLocation IDENTIFIER = new ResourceLocation(MelmeRexMod.MOD_ID, "player_role");
    
    /**
     * The anonymous CapabilityToken subclass carries the IPlayerRole type so that
     * CapabilityManager can return the matching capability.
     */
    public static final Capability<IPlayerRole> PLAYER_ROLE = CapabilityManager.get(new CapabilityToken<>() {});
    
    private IPlayerRole playerRole = null;
    private final LazyOptional<IPlayerRole> optional = LazyOptional.of(this::createPlayerRole);
    
    private IPlayerRole createPlayerRole() {
        // The instance is created on first use, so saving or loading before any capability lookup
        // still works on the same object the optional later returns.
        if (this.playerRole == null) {
            this.playerRole = new PlayerRoleImpl();
        }
        return this.playerRole;
    }
    
    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == PLAYER_ROLE) {
            return optional.cast();
        }
        return LazyOptional.empty();
    }
    
    @Override
    public CompoundTag serializeNBT() {
        return createPlayerRole().serializeNBT();
    }
    
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        createPlayerRole().deserializeNBT(nbt);
    }
    
    public static LazyOptional<IPlayerRole> getPlayerRole(Player player) {
        return player.getCapability(PLAYER_ROLE);
    }
    
    public void invalidate() {
        optional.invalidate();
    }
}
