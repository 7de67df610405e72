// Stand-in for Minecraft's FriendlyByteBuf: the extra data of an open-menu packet, as real bytes.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    public FriendlyByteBuf m_130068_(Enum<?> value) {
        written.write(value.ordinal());
        return this;
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[written.toByteArray()[readIndex++]];
    }
}
