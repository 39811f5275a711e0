// Stand-in for Minecraft's HolderLookup: only the provider type that recipes take.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
