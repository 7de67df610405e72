package ZaldeTia.smarttoolbelt.item;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

/**
 * Attaches one {@link ToolbeltInventory} to a Smart Toolbelt stack.
 *
 * <p>The inventory is exposed as {@link ForgeCapabilities#ITEM_HANDLER} and is
 * saved with the stack through {@link #serializeNBT()}; on load,
 * {@link ToolbeltInventory#deserializeNBT} keeps the larger of the built and
 * saved sizes, so an expanded capacity is never lost.</p>
 */
public class ToolbeltCapabilityProvider implements ICapabilitySerializable<CompoundTag> {

    private final ToolbeltInventory inventory;
    private final LazyOptional<IItemHandler> handler;

    /**
     * Creates the provider with an inventory of the given capacity.
     *
     * @param capacity number of slots
     */
    public ToolbeltCapabilityProvider(int capacity) {
        this.inventory = new ToolbeltInventory(capacity);
        this.handler = LazyOptional.of(() -> inventory);
    }

    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        return ForgeCapabilities.ITEM_HANDLER.orEmpty(cap, handler);
    }

    @Override
    public CompoundTag serializeNBT() {
        return inventory.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        inventory.deserializeNBT(nbt);
    }
}
