// Stand-in for the host (Minecraft 1.20.1): an attribute and its default base value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
