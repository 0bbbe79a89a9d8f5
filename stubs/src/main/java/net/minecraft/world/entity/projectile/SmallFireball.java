// Stand-in for the host (Minecraft 1.20.1): a small fireball with its owner and direction; it does not fly.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Entity {
    public final Entity owner;
    public final Vec3 direction;

    public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        super(level, 0.3125F, 0.3125F);
        owner = shooter;
        direction = new Vec3(dx, dy, dz);
    }
}
