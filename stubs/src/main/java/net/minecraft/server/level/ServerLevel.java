// Stand-in for the host (Minecraft 1.20.1): the server's level; particles have no effect.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public int m_8767_(String type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }
}
