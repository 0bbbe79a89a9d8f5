// Stand-in for the host (Forge 47): an event posted on a bus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public class Event {
    /** The type argument of a generic event; a listener of another argument does not get it. */
    public Type getGenericType() {
        return null;
    }
}
