package ZaldeTia.smarttoolbelt.item;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Persistent NBT-backed inventory stored per Toolbelt ItemStack.
 *
 * <p>Each stack gets its own independent inventory sized by its stored capacity
 * (default {@link #DEFAULT_CAPACITY} = 27 slots).
 * {@link ItemStackHandler} already implements {@link net.minecraftforge.items.IItemHandler}
 * and serialises itself as the {@code Size} int + {@code Items} list pair we
 * want on disk; this subclass adds the Toolbelt-specific rule that no Toolbelt
 * may be nested inside another Toolbelt.</p>
 */
public class ToolbeltInventory extends ItemStackHandler {

    /** Default slot count. */
    public static final int DEFAULT_CAPACITY = 27;

    /**
     * Creates an inventory with the default slot count.
     */
    public ToolbeltInventory() {
        // DEFAULT_CAPACITY and ToolbeltCapacity.MINIMUM_CAPACITY are both 27, so a stack with no
        // stored capacity and a default inventory have the same size.
        this(DEFAULT_CAPACITY);
    }

    /**
     * Creates an inventory with the given slot capacity.
     *
     * @param capacity number of slots
     */
    public ToolbeltInventory(int capacity) {
        super(capacity);
    }

    /**
     * Refuses Toolbelts as candidate contents so one Toolbelt cannot be stored
     * inside another.
     *
     * @param slot  the target slot
     * @param stack the candidate stack
     * @return {@code false} if {@code stack} is another Toolbelt; otherwise the
     *         parent's result
     */
    @Override
    public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
        // ItemStackHandler checks isItemValid on insertion. Rejecting Toolbelts here therefore
        // blocks nesting through every insert path that honours it.
        if (stack.m_41720_() instanceof SmartToolbeltItem) {
            return false;
        }
        return super.isItemValid(slot, stack);
    }

    /**
     * Reloads the {@code Items} list, resizing the inventory first if the stored
     * slot count is larger than the constructed slot count.
     *
     * <p>The stored count is read from the top-level {@code Size} field (the key
     * {@link ItemStackHandler#serializeNBT} writes) and only applied when it is
     * larger than the constructed count, so the inventory never shrinks below
     * the size it was built with.</p>
     *
     * @param nbt the NBT produced by {@link #serializeNBT()}
     */
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Use whichever is larger: the constructed size or the saved size.
        int constructedSize = this.stacks.size();
        // When there is no Size entry, the constructed size is kept.
        int persistedSize = nbt.m_128425_("Size", Tag.TAG_INT) ? nbt.m_128451_("Size") : constructedSize;

        // Example: built with 27 and saved with 54, the inventory grows to 54. Saved with 18, it
        // stays at 27.
        int size = Math.max(constructedSize, persistedSize);
        if (this.stacks.size() != size) {
            // setSize replaces the slot list with empty stacks, so it has to run before items are
            // loaded. Running it afterwards would wipe them.
            this.setSize(size);
        }

        // Load each saved stack into its slot, skipping out-of-range slots.
        ListTag items = nbt.m_128437_("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < items.size(); i++) {
            var itemTag = items.m_128728_(i);
            int slot = itemTag.m_128451_("Slot");
            // Saved entries whose slot is negative or beyond the current size are dropped rather
            // than stored.
            if (slot >= 0 && slot < this.stacks.size()) {
                this.stacks.set(slot, ItemStack.m_41712_(itemTag));
            }
        }
    }
}
