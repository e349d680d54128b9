// NeoForge stand-in: the mods that META-INF/neoforge.mods.toml files declare.
package net.neoforged.fml;

import java.net.URL;
import java.util.*;
import java.util.regex.Pattern;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<String> mods = values("mods", "modId");

    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return mods.contains(modId); }

    /**
     * Not a NeoForge method: splits each mods.toml at [[ and takes the first quoted value of key
     * from each table of the section.
     */
    public static List<String> values(String section, String key) {
        List<String> values = new ArrayList<>();
        try {
            for (URL url : Collections.list(ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                for (String table : new String(url.openStream().readAllBytes()).split("\\[\\[")) {
                    var value = Pattern.compile("(?m)^" + key + "\\s*=\\s*\"(.*)\"").matcher(table);
                    if (table.startsWith(section + "]]") && value.find()) values.add(value.group(1));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
