// Stand-in for the host (Forge 47): something saved with its holder's data.
package net.minecraftforge.common.util;

public interface INBTSerializable<T> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
