// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<ResourceLocation, Set<String>> LOADED = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    // Item tags are read from data/<namespace>/tags/items/<path>.json on the class path, as the
    // game reads its data packs, once; "#" entries name another tag.
    public boolean contains(ResourceLocation id) {
        return LOADED.computeIfAbsent(location, tag -> members(tag, new HashSet<>())).contains(id.toString());
    }

    private static Set<String> members(ResourceLocation tag, Set<String> into) {
        // Always reads the items folder whatever the registry, unlike the game, so biome tags stay
        // empty unless such a file exists.
        String file = "data/" + tag.namespace() + "/tags/items/" + tag.path() + ".json";
        InputStream in = TagKey.class.getClassLoader().getResourceAsStream(file);
        if (in == null) {
            return into;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                String entry = value.getAsString();
                if (entry.startsWith("#")) {
                    String[] parts = entry.substring(1).split(":", 2);
                    members(ResourceLocation.fromNamespaceAndPath(parts[0], parts[1]), into);
                } else {
                    into.add(entry);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return into;
    }
}
