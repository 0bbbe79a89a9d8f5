// Stand-in for the host (Minecraft 1.20.1): a packet's bytes.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuffer bytes;

    public FriendlyByteBuf(ByteBuffer bytes) {
        this.bytes = bytes;
    }

    public void writeInt(int value) {
        bytes.putInt(value);
    }

    public int readInt() {
        return bytes.getInt();
    }

    public void writeBoolean(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return bytes.get() != 0;
    }

    public FriendlyByteBuf m_130070_(String text) {
        // Four-byte length, no cap; Minecraft's FriendlyByteBuf writes string lengths as VarInts
        // and caps them.
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        writeInt(utf.length);
        bytes.put(utf);
        return this;
    }

    public String m_130277_() {
        byte[] utf = new byte[readInt()];
        bytes.get(utf);
        return new String(utf, StandardCharsets.UTF_8);
    }
}
