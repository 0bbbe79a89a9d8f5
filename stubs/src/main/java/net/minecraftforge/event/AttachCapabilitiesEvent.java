// Stand-in for the host (Forge 47): posted when an object is made, to attach its capabilities.
package net.minecraftforge.event;

import java.lang.reflect.Type;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

public class AttachCapabilitiesEvent<T> extends Event {
    private final Class<T> type;
    private final T object;
    private final Map<ResourceLocation, ICapabilityProvider> caps;

    /**
     * Providers go into the map the caller passes in, whereas Forge's event keeps its own map,
     * read through getCapabilities.
     */
    public AttachCapabilitiesEvent(Class<T> type, T object, Map<ResourceLocation, ICapabilityProvider> caps) {
        this.type = type;
        this.object = object;
        this.caps = caps;
    }

    @Override
    public Type getGenericType() {
        return type;
    }

    public T getObject() {
        return object;
    }

    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        if (caps.putIfAbsent(key, provider) != null) throw new IllegalStateException("Duplicate capability " + key);
    }
}
