// Stand-in for Minecraft's ByteBufCodecs: a stream codec that carries a codec's JSON as UTF-8.
package net.minecraft.network.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class ByteBufCodecs {
    public static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        return new StreamCodec<>() {
            public void encode(ByteBuf buffer, T value) {
                // This stub sends an int length and UTF-8 JSON text, while Minecraft's fromCodec
                // writes the value as NBT.
                byte[] bytes = codec.encode(value).toString().getBytes(StandardCharsets.UTF_8);
                buffer.writeInt(bytes.length).writeBytes(bytes);
            }

            public T decode(ByteBuf buffer) {
                String json = buffer.readCharSequence(buffer.readInt(), StandardCharsets.UTF_8).toString();
                return codec.decode(JsonParser.parseString(json));
            }
        };
    }
}
