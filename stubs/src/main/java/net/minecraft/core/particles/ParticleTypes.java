// Stand-in for the host (Minecraft 1.20.1): particle types, by name.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final String f_123750_ = "heart";
    public static final String f_123810_ = "end_rod";
    public static final String f_123797_ = "crit";
    public static final String f_123744_ = "flame";
    public static final String f_123755_ = "large_smoke";
}
