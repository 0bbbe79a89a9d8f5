// Stand-in for the host (Minecraft 1.20.1): a block face; it only appears in a signature.
package net.minecraft.core;

public enum Direction {
}
