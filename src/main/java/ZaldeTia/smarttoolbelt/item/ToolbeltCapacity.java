package ZaldeTia.smarttoolbelt.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Helpers for reading and writing a Smart Toolbelt ItemStack's persisted slot
 * capacity.
 *
 * <p>The value is stored as an integer under {@link #TAG_KEY} inside the
 * stack's root NBT compound. Keeping the read/write here means command-, menu-
 * and capability-side code all share one definition of where capacity
 * lives.</p>
 */
public final class ToolbeltCapacity {

    /** NBT key under which the persisted slot capacity is stored. */
    public static final String TAG_KEY = "ToolbeltCapacity";

    /** Smallest permitted capacity and the fallback used when no capacity is stored. */
    public static final int MINIMUM_CAPACITY = 27;

    /** Largest permitted capacity. */
    public static final int MAXIMUM_CAPACITY = 81;

    /** Non-instantiable utility class. */
    private ToolbeltCapacity() {}

    /**
     * Reads the Toolbelt's persisted capacity, falling back to
     * {@link #MINIMUM_CAPACITY} when no value has been stored or the stored
     * value is below it.
     *
     * @param stack the Toolbelt stack to inspect
     * @return the persisted capacity, or the default if absent
     */
    public static int getCapacity(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no tag, or a tag without the key, reads as 27.
        if (tag == null || !tag.m_128441_(TAG_KEY)) {
            return MINIMUM_CAPACITY;
        }
        int stored = tag.m_128451_(TAG_KEY);
        // A stored value below the minimum is raised to it. Example: 10 reads as 27, while 40
        // reads as 40.
        return stored >= MINIMUM_CAPACITY ? stored : MINIMUM_CAPACITY;
    }

    /**
     * Persists a new capacity to the given Toolbelt stack.
     *
     * <p>Callers are expected to have validated the value first; this method
     * writes the tag unconditionally.</p>
     *
     * @param stack    the Toolbelt stack to update in place
     * @param capacity the new slot capacity to persist
     */
    public static void setCapacity(ItemStack stack, int capacity) {
        // This overwrites any earlier value without a range check. Values below 27 written here
        // still read back as 27.
        stack.m_41784_().m_128405_(TAG_KEY, capacity);
    }
}
