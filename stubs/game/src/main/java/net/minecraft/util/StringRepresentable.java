// Stand-in for Minecraft's StringRepresentable: enums saved by their serialized names.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        return new Codec<>() {
            public JsonElement encode(E value) {
                return new JsonPrimitive(value.getSerializedName());
            }

            public E decode(JsonElement json) {
                for (E value : values.get()) {
                    if (value.getSerializedName().equals(json.getAsString())) return value;
                }
                // This stub throws on an unknown name, while Minecraft's enum codec returns an
                // error result.
                throw new IllegalArgumentException("Unknown element name: " + json.getAsString());
            }
        };
    }
}
