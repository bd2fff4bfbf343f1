// Stand-in for Minecraft 1.19.2: the packet byte buffer, written then read in order.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private ByteBuffer bytes = ByteBuffer.allocate(64);
    private int readerIndex;

    private ByteBuffer room(int size) {
        if (bytes.remaining() < size) {
            bytes = ByteBuffer.allocate(Math.max(bytes.capacity() * 2, bytes.position() + size)).put(bytes.flip());
        }
        return bytes;
    }

    public FriendlyByteBuf writeInt(int value) {
        room(4).putInt(value);
        return this;
    }

    public int readInt() {
        int value = bytes.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        room(1).put((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() {
        return bytes.get(readerIndex++) != 0;
    }

    /**
     * The length prefix is a 4-byte int with no limit, where the game writes a VarInt and caps
     * strings at 32767 characters.
     */
    public FriendlyByteBuf m_130070_(String text) {
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        writeInt(utf8.length);
        room(utf8.length).put(utf8);
        return this;
    }

    public String m_130277_() {
        int length = readInt();
        String text = new String(bytes.array(), readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return text;
    }
}
