/*
 * Turns presses of the mod's four key mappings into packets for the server, checked once per
 * client tick. onClientTick keeps only the END phase and only runs when a local player exists,
 * then handleKeybinds drains each ModKeybinds mapping in turn. Each press sends one
 * UseAbilityPacket for slot 1, 2 or 3, or one ToggleModePacket. The mappings are null until
 * ModKeybinds.registerKeyMappings has run.
 */
package com.melmerex.event;

import com.melmerex.MelmeRexMod;
import com.melmerex.network.ModNetworking;
import com.melmerex.network.packets.ToggleModePacket;
import com.melmerex.network.packets.UseAbilityPacket;
import com.melmerex.registry.ModKeybinds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles client-side events (keybinds)
 */
@Mod.EventBusSubscriber(modid = MelmeRexMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEventHandler {
    
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases, so returning on START makes the handler
        // run once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        
        // There is no local player before a world is loaded; keys are not read until one exists.
        if (player == null) {
            return;
        }
        
        // Handle keybind inputs
        handleKeybinds(player);
    }
    
    private static void handleKeybinds(LocalPlayer player) {
        // Ability 1
        while (ModKeybinds.ABILITY_1.m_90859_()) {
            ModNetworking.sendToServer(new UseAbilityPacket(1));
        }
        
        // Ability 2
        while (ModKeybinds.ABILITY_2.m_90859_()) {
            ModNetworking.sendToServer(new UseAbilityPacket(2));
        }
        
        // Ability 3
        while (ModKeybinds.ABILITY_3.m_90859_()) {
            ModNetworking.sendToServer(new UseAbilityPacket(3));
        }
        
        // Toggle Mode
        while (ModKeybinds.TOGGLE_MODE.m_90859_()) {
            ModNetworking.sendToServer(new ToggleModePacket());
        }
    }
}
