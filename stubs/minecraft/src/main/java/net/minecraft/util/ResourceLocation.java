// Stand-in for Minecraft 1.12.2: a namespaced name; the namespace defaults to "minecraft".
package net.minecraft.util;

public class ResourceLocation {
    private final String namespace, path;

    public ResourceLocation(String namespace, String path) { this.namespace = namespace; this.path = path; }

    /**
     * Names are kept as given here, unlike Minecraft, which lowercases namespace and path and uses
     * "minecraft" for an empty namespace such as ":stone".
     */
    public ResourceLocation(String name) {
        this(name.contains(":") ? name.substring(0, name.indexOf(':')) : "minecraft", name.substring(name.indexOf(':') + 1));
    }

    public String func_110624_b() { return namespace; }
    public String func_110623_a() { return path; }

    @Override public boolean equals(Object o) { return o instanceof ResourceLocation && o.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
