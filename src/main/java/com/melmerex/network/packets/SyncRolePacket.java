/*
 * Carries a player's role, three ability cooldowns and toggle flag from the server to that
 * player's client. The constructor keeps the role as its id string. encode and decode write and
 * read the fields in one fixed order, and handle copies them into the local player's role
 * capability on the client thread. PlayerEventHandler sends it when a player joins.
 */
package com.melmerex.network.packets;

import com.melmerex.capability.IPlayerRole;
import com.melmerex.capability.PlayerRoleProvider;
import com.melmerex.role.PlayerRole;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet for syncing role data from server to client
 */
public class SyncRolePacket {
    /**
     * Stored as the id string so encode can write it directly; PlayerRole.fromId turns it back
     * into a role in both decode and handle.
     */
    private final String roleId;
    private final int ability1Cooldown;
    private final int ability2Cooldown;
    private final int ability3Cooldown;
    private final boolean toggleActive;
    
    public SyncRolePacket(PlayerRole role, int ability1Cooldown, int ability2Cooldown, int ability3Cooldown, boolean toggleActive) {
        this.roleId = role.getId();
        this.ability1Cooldown = ability1Cooldown;
        this.ability2Cooldown = ability2Cooldown;
        this.ability3Cooldown = ability3Cooldown;
        this.toggleActive = toggleActive;
    }
    
    public static void encode(SyncRolePacket packet, FriendlyByteBuf buffer) {
        // The field order here must match decode exactly (string, three ints, then boolean), so
        // any change has to be made in both methods.
        buffer.m_130070_(packet.roleId);
        buffer.writeInt(packet.ability1Cooldown);
        buffer.writeInt(packet.ability2Cooldown);
        buffer.writeInt(packet.ability3Cooldown);
        buffer.writeBoolean(packet.toggleActive);
    }
    
    public static SyncRolePacket decode(FriendlyByteBuf buffer) {
        String roleId = buffer.m_130277_();
        int cd1 = buffer.readInt();
        int cd2 = buffer.readInt();
        int cd3 = buffer.readInt();
        boolean toggle = buffer.readBoolean();
        // Rebuilds through the constructor, so the id that was read passes through fromId and then
        // getId before it reaches roleId.
        return new SyncRolePacket(PlayerRole.fromId(roleId), cd1, cd2, cd3, toggle);
    }
    
    public static void handle(SyncRolePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The capability is changed inside enqueueWork so the update runs on the client's main
        // thread rather than the network thread; if no local player exists, the data is dropped.
        context.enqueueWork(() -> {
            Player player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                PlayerRoleProvider.getPlayerRole(player).ifPresent(cap -> {
                    cap.setRole(PlayerRole.fromId(packet.roleId));
                    cap.setAbility1Cooldown(packet.ability1Cooldown);
                    cap.setAbility2Cooldown(packet.ability2Cooldown);
                    cap.setAbility3Cooldown(packet.ability3Cooldown);
                    cap.setToggleActive(packet.toggleActive);
                });
            }
        });
        // Marked as handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
