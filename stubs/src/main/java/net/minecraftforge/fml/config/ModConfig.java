// Stand-in for the host (Forge 47): kinds of mod config.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
