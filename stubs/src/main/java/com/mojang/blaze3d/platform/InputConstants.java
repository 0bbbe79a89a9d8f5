// Stand-in for the host (Minecraft 1.20.1): kinds of input.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM }
}
