// Stand-in for the host (Minecraft 1.20.1): a player, 0.6 wide and 1.8 tall.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final String name;

    public Player(Level level, String name) {
        super(level, 0.6F, 1.8F);
        this.name = name;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }
}
