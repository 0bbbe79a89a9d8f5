// Stand-in for the host (Minecraft 1.20.1): the client's copy of a player.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final ServerPlayer server;

    public LocalPlayer(Level level, String name, ServerPlayer server) {
        super(level, name);
        this.server = server;
    }
}
