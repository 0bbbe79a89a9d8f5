/*
 * Creates the four client key mappings the mod listens for and registers them when
 * RegisterKeyMappingsEvent is posted on the mod event bus, on the client only. The static fields
 * stay null until then. ClientEventHandler polls them every client tick, so this event must fire
 * before any tick reads them. All four share KEY_CATEGORY and the IN_GAME conflict context.
 */
package com.melmerex.registry;

import com.melmerex.MelmeRexMod;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keybind registration
 */
@Mod.EventBusSubscriber(modid = MelmeRexMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModKeybinds {
    /**
     * Translation key for the group that all four mappings are listed under in the controls
     * screen.
     */
    public static final String KEY_CATEGORY = "key.categories.melmerex";
    
    public static KeyMapping ABILITY_1;
    public static KeyMapping ABILITY_2;
    public static KeyMapping ABILITY_3;
    public static KeyMapping TOGGLE_MODE;
    
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // Each mapping takes a translation key, a conflict context, a key type, a default key code
        // and a category; the key code is only a default that players can rebind.
        ABILITY_1 = new KeyMapping(
                "key.melmerex.ability1",
                KeyConflictContext.IN_GAME,
                InputConstants.Type.KEYSYM,
                71, // G
                KEY_CATEGORY
        );
        
        ABILITY_2 = new KeyMapping(
                "key.melmerex.ability2",
                KeyConflictContext.IN_GAME,
                InputConstants.Type.KEYSYM,
                72, // H
                KEY_CATEGORY
        );
        
        ABILITY_3 = new KeyMapping(
                "key.melmerex.ability3",
                KeyConflictContext.IN_GAME,
                InputConstants.Type.KEYSYM,
                86, // V
                KEY_CATEGORY
        );
        
        TOGGLE_MODE = new KeyMapping(
                "key.melmerex.toggle",
                KeyConflictContext.IN_GAME,
                InputConstants.Type.KEYSYM,
                82, // R
                KEY_CATEGORY
        );
        
        // A mapping appears in the controls and receives input only after it is registered here.
        event.register(ABILITY_1);
        event.register(ABILITY_2);
        event.register(ABILITY_3);
        event.register(TOGGLE_MODE);
    }
    
    public static void register() {
        // Keybinds are registered via event
    }
}
