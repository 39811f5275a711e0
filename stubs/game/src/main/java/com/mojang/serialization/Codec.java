// Stand-in for Mojang's DataFixerUpper Codec: turns a value into JSON and back.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    JsonElement encode(A value);

    /** Throws IllegalArgumentException for a value that the codec does not know. */
    A decode(JsonElement json);
}
