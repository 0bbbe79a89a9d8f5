// Stand-in for the host (Forge 47): names a capability's type through its type argument.
package net.minecraftforge.common.capabilities;

public abstract class CapabilityToken<T> {
}
