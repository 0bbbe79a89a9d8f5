/*
 * Mod entry point: the loader constructs this class, and the constructor attaches two setup
 * listeners to the mod event bus, registers the common config spec under its own file name and
 * registers the instance on the Forge bus. Networking and keybind registration run later, inside
 * those setup events.
 */
package com.melmerex;

import com.melmerex.network.ModNetworking;
import com.melmerex.registry.ModKeybinds;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The annotation value must equal MOD_ID, so the loader binds this class to the "melmerex" mod
 * entry.
 */
@Mod(MelmeRexMod.MOD_ID)
public class MelmeRexMod {
    public static final String MOD_ID = "melmerex";
    public static final Logger LOGGER = LogManager.getLogger();

    public MelmeRexMod() {
        // Register the setup methods for mod loading
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        modEventBus.addListener(this::commonSetup);
        // FMLClientSetupEvent is posted only on a physical client, so keybinds are never
        // registered on a dedicated server.
        modEventBus.addListener(this::clientSetup);

        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, com.melmerex.config.ModConfig.SPEC, 
                "melmerex-common.toml");

        // Register this instance on the Forge event bus
        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("Angel & Demon Mod Initialized!");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the runnable to the main thread after the parallel setup dispatch, so
        // network registration does not run at the same time as other mods' setup.
        event.enqueueWork(() -> {
            ModNetworking.register();
            LOGGER.info("Angel & Demon networking registered!");
        });
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            ModKeybinds.register();
            LOGGER.info("Angel & Demon keybinds registered!");
        });
    }
}
