/*
 * A client's request to flip its role toggle; it has no payload, so encode writes nothing and
 * decode just builds a new instance.
 */
package com.melmerex.network.packets;

import com.melmerex.ability.AbilityHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet for flipping the role's toggle, from client to server; it carries no fields
 */
public class ToggleModePacket {
    
    public static void encode(ToggleModePacket packet, FriendlyByteBuf buffer) {
    }
    
    public static ToggleModePacket decode(FriendlyByteBuf buffer) {
        return new ToggleModePacket();
    }
    
    public static void handle(ToggleModePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork moves the call onto the main server thread; getSender is null when no client
        // connection sent the packet, and then nothing happens.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                AbilityHandler.toggleMode(player);
            }
        });
        context.setPacketHandled(true);
    }
}
