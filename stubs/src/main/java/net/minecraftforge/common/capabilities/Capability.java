// Stand-in for the host (Forge 47): a capability, one for each type.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
