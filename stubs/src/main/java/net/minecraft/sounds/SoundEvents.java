// Stand-in for the host (Minecraft 1.20.1): sounds, named by their fields; the stand-in plays none.
package net.minecraft.sounds;

public class SoundEvents {
    public static final String f_144243_ = "f_144243_";
    public static final String f_11736_ = "f_11736_";
    public static final String f_11852_ = "f_11852_";
    public static final String f_12317_ = "f_12317_";
    public static final String f_11705_ = "f_11705_";
}
