// Stand-in for Minecraft 1.12.2: a compound tag (type 10). Numbers, flags and strings are kept as values, nested tags as tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> map = new HashMap<>();

    public boolean func_74764_b(String key) { return map.containsKey(key); }
    public void func_82580_o(String key) { map.remove(key); }
    public void func_74782_a(String key, NBTBase tag) { map.put(key, tag); }

    public NBTTagCompound func_74775_l(String key) {
        Object v = map.get(key);
        return v instanceof NBTTagCompound ? (NBTTagCompound) v : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        Object v = map.get(key);
        return v instanceof NBTTagList && (((NBTTagList) v).func_150303_d() == type || ((NBTTagList) v).func_74745_c() == 0)
                ? (NBTTagList) v : new NBTTagList();
    }

    public void func_186854_a(String key, UUID id) { map.put(key + "Most", id.getMostSignificantBits()); map.put(key + "Least", id.getLeastSignificantBits()); }
    /**
     * Both halves must be stored as longs here, while Minecraft accepts any numeric tag.
     */
    public boolean func_186855_b(String key) { return map.get(key + "Most") instanceof Long && map.get(key + "Least") instanceof Long; }
    public UUID func_186857_a(String key) { return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least")); }

    public void func_74778_a(String key, String value) { map.put(key, new NBTTagString(value)); }
    public String func_74779_i(String key) { Object v = map.get(key); return v instanceof NBTTagString ? ((NBTTagString) v).data : ""; }
    public void func_74768_a(String key, int value) { map.put(key, value); }
    public int func_74762_e(String key) { Object v = map.get(key); return v instanceof Number ? ((Number) v).intValue() : 0; }
    public long func_74763_f(String key) { Object v = map.get(key); return v instanceof Number ? ((Number) v).longValue() : 0; }
    public void func_74776_a(String key, float value) { map.put(key, value); }
    public float func_74760_g(String key) { Object v = map.get(key); return v instanceof Number ? ((Number) v).floatValue() : 0; }
    public void func_74780_a(String key, double value) { map.put(key, value); }
    public double func_74769_h(String key) { Object v = map.get(key); return v instanceof Number ? ((Number) v).doubleValue() : 0; }
    public void func_74757_a(String key, boolean value) { map.put(key, value); }
    /**
     * Only a stored Boolean true reads as true here, so a flag saved as the number 1 reads false,
     * unlike Minecraft, which reads any nonzero number as true.
     */
    public boolean func_74767_n(String key) { return Boolean.TRUE.equals(map.get(key)); }

    @Override public byte func_74732_a() { return 10; }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        map.forEach((k, v) -> copy.map.put(k, v instanceof NBTBase ? ((NBTBase) v).func_74737_b() : v));
        return copy;
    }
}
