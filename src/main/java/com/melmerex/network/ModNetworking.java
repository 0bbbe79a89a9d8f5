/*
 * Sets up the mod's single Forge SimpleChannel and wraps sending in each direction. register()
 * binds each packet class to a numeric id and to its encode, decode and handle methods.
 * sendToServer goes from client to server, and sendToPlayer goes from the server to one player's
 * connection. A peer is accepted only when it reports the same protocol version string.
 */
package com.melmerex.network;

import com.melmerex.MelmeRexMod;
import com.melmerex.network.packets.SyncRolePacket;
import com.melmerex.network.packets.ToggleModePacket;
import com.melmerex.network.packets.UseAbilityPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel. Both sides must run the same protocol version.
 */
public class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";
    
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MelmeRexMod.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );
    
    public static void register() {
        // Ids come from call order (UseAbility 0, ToggleMode 1, SyncRole 2), so both sides must
        // register the same classes in the same order.
        int id = 0;
        CHANNEL.registerMessage(id++, UseAbilityPacket.class, UseAbilityPacket::encode, UseAbilityPacket::decode, UseAbilityPacket::handle);
        CHANNEL.registerMessage(id++, ToggleModePacket.class, ToggleModePacket::encode, ToggleModePacket::decode, ToggleModePacket::handle);
        CHANNEL.registerMessage(id++, SyncRolePacket.class, SyncRolePacket::encode, SyncRolePacket::decode, SyncRolePacket::handle);
    }
    
    public static <MSG> void sendToServer(MSG message) {
        CHANNEL.sendToServer(message);
    }
    
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
