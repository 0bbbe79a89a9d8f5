/*
 * Carries an ability slot number from client to server as one four-byte int and, on arrival, has
 * AbilityHandler.useAbility run for the sending player on the main server thread.
 */
package com.melmerex.network.packets;

import com.melmerex.ability.AbilityHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet for using an ability slot (1 to 3), from client to server
 */
public class UseAbilityPacket {
    private final int slot;
    
    public UseAbilityPacket(int slot) {
        this.slot = slot;
    }
    
    public static void encode(UseAbilityPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.slot);
    }
    
    public static UseAbilityPacket decode(FriendlyByteBuf buffer) {
        return new UseAbilityPacket(buffer.readInt());
    }
    
    public static void handle(UseAbilityPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // This body runs later, after handle has already marked the packet handled; a packet with
        // no sending player uses no ability.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                AbilityHandler.useAbility(player, packet.slot);
            }
        });
        context.setPacketHandled(true);
    }
}
