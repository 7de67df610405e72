// Stand-in for Forge's IItemHandler.
package net.minecraftforge.items;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    @Nonnull
    ItemStack getStackInSlot(int slot);

    /** Returns what did not fit. */
    @Nonnull
    ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate);

    /** Returns what was taken. */
    @Nonnull
    ItemStack extractItem(int slot, int amount, boolean simulate);

    boolean isItemValid(int slot, @Nonnull ItemStack stack);
}
