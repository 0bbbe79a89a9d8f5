// Stand-in for the host (Minecraft 1.20.1): a tag of named values; saved data is made of these.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
    public void m_128359_(String key, String value) {
        put(key, value);
    }

    public void m_128405_(String key, int value) {
        put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        put(key, value);
    }

    public String m_128461_(String key) {
        return get(key) instanceof String s ? s : "";
    }

    public int m_128451_(String key) {
        return get(key) instanceof Integer i ? i : 0;
    }

    public boolean m_128471_(String key) {
        return get(key) instanceof Boolean b && b;
    }
}
