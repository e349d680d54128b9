// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag {
    private final HashMap<String, Object> values = new HashMap<>();

    public void putString(String key, String value) { values.put(key, value); }
    /**
     * A non-string value under the key throws here; Minecraft returns an empty string.
     */
    public String getString(String key) { return (String) values.getOrDefault(key, ""); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public boolean getBoolean(String key) { return (Boolean) values.getOrDefault(key, false); }
    public void put(String key, CompoundTag tag) { values.put(key, tag); }
    public CompoundTag getCompound(String key) { return (CompoundTag) values.getOrDefault(key, new CompoundTag()); }
}
