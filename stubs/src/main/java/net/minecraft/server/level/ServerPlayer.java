// Stand-in for the host (Minecraft 1.20.1): a player on the server, twinned with its client's copy.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final List<String> messages = new ArrayList<>();
    public final LocalPlayer client;

    public ServerPlayer(ServerLevel level, Level clientLevel, String name) {
        super(level, name);
        client = new LocalPlayer(clientLevel, name, this);
    }

    /**
     * The action-bar flag is ignored here; each message is only stored and printed.
     */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message.getString());
        System.out.println("[" + name + "] " + message.getString());
    }
}
