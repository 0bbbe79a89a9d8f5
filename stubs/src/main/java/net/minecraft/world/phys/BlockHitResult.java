// Stand-in for the host (Minecraft 1.20.1): the result of Level.clip.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    public BlockHitResult(Type type, Vec3 location) {
        super(type, location);
    }
}
