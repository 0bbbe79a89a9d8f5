// Stand-in for the host (Minecraft 1.20.1): the attributes the mod sets.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.1);
}
