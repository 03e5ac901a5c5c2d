/*
 * Keeps a world's soul bonds between amphitheres and their owners, plus doomed and dead marks, all
 * keyed by UUID and saved with the world. Callers reach the shared instance through get, which
 * loads it from map storage or creates and registers a new one. Each change marks the data dirty
 * so that it is written back, and binding an amphi clears any doomed or dead mark on it.
 */
package zendalin.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

/**
 * World-level soul bond ledger: which owner UUID each amphithere is bonded
 * to, kept in the world's per-world storage, plus the amphis marked doomed
 * or dead.
 */
public class SoulBindData extends WorldSavedData
{
    /**
     * Storage key under which the instance is saved and looked up; changing it makes get miss data
     * saved under the old key.
     */
    private static final String NAME = "zendalin_soul_binds";

    /**
     * Maps amphi UUID to owner UUID: each amphi has at most one owner, while one owner may have
     * many amphis.
     */
    private final Map<UUID, UUID> bonds = new HashMap<UUID, UUID>();

    // Amphis marked doomed; binding again clears the mark.
    private final Set<UUID> doomedAmphis = new HashSet<UUID>();

    // Amphis marked dead; binding again clears the mark.
    private final Set<UUID> deadAmphis = new HashSet<UUID>();

    /**
     * Storage uses this single-String constructor to build the instance when it loads a save.
     */
    public SoulBindData(String name) { super(name); }

    public static SoulBindData get(World world)
    {
        MapStorage storage = world.func_175693_T();
        SoulBindData data = (SoulBindData) storage.func_75742_a(SoulBindData.class, NAME);
        // No saved data exists under NAME yet, so a fresh empty instance is registered and later
        // calls get that same object.
        if (data == null)
        {
            data = new SoulBindData(NAME);
            storage.func_75745_a(NAME, data);
        }
        return data;
    }

    public void bind(UUID amphi, UUID owner)
    {
        // Rebinding replaces any earlier owner.
        this.bonds.put(amphi, owner);
        this.doomedAmphis.remove(amphi);
        this.deadAmphis.remove(amphi);
        this.func_76185_a();
    }

    public boolean isBound(UUID amphi)
    {
        return this.bonds.containsKey(amphi);
    }

    public @Nullable UUID getOwner(UUID amphi)
    {
        return this.bonds.get(amphi);
    }

    // returns the owner this amphi was bonded to, or null
    public @Nullable UUID breakBond(UUID amphi)
    {
        // Null when the amphi was not bound, and in that case nothing is marked dirty.
        UUID owner = this.bonds.remove(amphi);
        if (owner != null)
            this.func_76185_a();
        return owner;
    }

    /**
     * Linear scan over all bonds; an owner with no amphis gets an empty list, and each call
     * returns a new list.
     */
    public List<UUID> amphisBoundTo(UUID owner)
    {
        List<UUID> list = new ArrayList<UUID>();
        for (Map.Entry<UUID, UUID> e : this.bonds.entrySet())
            if (e.getValue().equals(owner))
                list.add(e.getKey());
        return list;
    }

    public void doom(UUID amphi)
    {
        // add returns false for an amphi that is already doomed, so a repeat call does not mark
        // the data dirty.
        if (this.doomedAmphis.add(amphi))
            this.func_76185_a();
    }

    public boolean isDoomed(UUID amphi)
    {
        return this.doomedAmphis.contains(amphi);
    }

    public void markDead(UUID amphi)
    {
        // Dead replaces doomed, so after this call the amphi is in the dead set only.
        this.doomedAmphis.remove(amphi);
        this.deadAmphis.add(amphi);
        this.func_76185_a();
    }

    /** True when the amphi is marked dead or doomed. */
    public boolean isLost(UUID amphi)
    {
        return this.deadAmphis.contains(amphi) || this.doomedAmphis.contains(amphi);
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt)
    {
        // Cleared first so that a load replaces the current state. List type 10 reads compounds,
        // and an entry missing either UUID is skipped.
        this.bonds.clear();
        NBTTagList bondList = nbt.func_150295_c("Bonds", 10);
        for (int i = 0; i < bondList.func_74745_c(); i++)
        {
            NBTTagCompound t = bondList.func_150305_b(i);
            if (t.func_186855_b("Amphi") && t.func_186855_b("Owner"))
                this.bonds.put(t.func_186857_a("Amphi"), t.func_186857_a("Owner"));
        }
        readSet(nbt, "Doomed", this.doomedAmphis);
        readSet(nbt, "Dead", this.deadAmphis);
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound nbt)
    {
        NBTTagList bondList = new NBTTagList();
        for (Map.Entry<UUID, UUID> e : this.bonds.entrySet())
        {
            NBTTagCompound t = new NBTTagCompound();
            t.func_186854_a("Amphi", e.getKey());
            t.func_186854_a("Owner", e.getValue());
            bondList.func_74742_a(t);
        }
        // Bonds are stored as compounds holding two UUIDs; the doomed and dead sets are stored as
        // string lists.
        nbt.func_74782_a("Bonds", bondList);
        writeSet(nbt, "Doomed", this.doomedAmphis);
        writeSet(nbt, "Dead", this.deadAmphis);
        return nbt;
    }

    private static void readSet(NBTTagCompound nbt, String key, Set<UUID> set)
    {
        set.clear();
        // List type 8 reads strings. A string that is not a valid UUID is dropped instead of
        // failing the whole load.
        NBTTagList list = nbt.func_150295_c(key, 8);
        for (int i = 0; i < list.func_74745_c(); i++)
            try { set.add(UUID.fromString(list.func_150307_f(i))); }
            catch (IllegalArgumentException ignored) {}
    }

    private static void writeSet(NBTTagCompound nbt, String key, Set<UUID> set)
    {
        NBTTagList list = new NBTTagList();
        for (UUID id : set)
            list.func_74742_a(new NBTTagString(id.toString()));
        nbt.func_74782_a(key, list);
    }
}
