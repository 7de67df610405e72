package ZaldeTia.smarttoolbelt.logic;

import ZaldeTia.smarttoolbelt.SmartToolbelt;
import ZaldeTia.smarttoolbelt.item.SmartToolbeltItem;
import ZaldeTia.smarttoolbelt.item.ToolbeltCapacity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/**
 * Handles expanding a Smart Toolbelt's inventory capacity while making sure that no existing
 * item is lost.
 * <p>
 * Safety model, in short:
 * <ul>
 *   <li>Capacity can only ever increase ({@link #expand} rejects anything else).</li>
 *   <li>{@link #expand} works on a copy of the belt's saved NBT, never mutating the original
 *       stack. A replacement stack is only returned after every check has passed.</li>
 *   <li>The number of items inside the belt is compared before and after; any mismatch aborts
 *       the expansion.</li>
 * </ul>
 */
public final class CapacityManager {
	private CapacityManager() {
	}

	/**
	 * Outcome of expand. On failure the stack is empty and both capacities are 0, so check
	 * isSuccess before reading any other field.
	 */
	public static final class Result {
		private final boolean success;
		/** The replacement belt stack, ready to write back to the player's inventory slot. Empty on failure. */
		private final ItemStack expandedStack;
		private final int oldCapacity;
		private final int newCapacity;
		/** A human-readable reason on failure; {@code null} on success. Safe to show to players. */
		private final String errorMessage;

		private Result(boolean success, ItemStack expandedStack, int oldCapacity, int newCapacity, String errorMessage) {
			this.success = success;
			this.expandedStack = expandedStack;
			this.oldCapacity = oldCapacity;
			this.newCapacity = newCapacity;
			this.errorMessage = errorMessage;
		}

		static Result success(ItemStack expandedStack, int oldCapacity, int newCapacity) {
			return new Result(true, expandedStack, oldCapacity, newCapacity, null);
		}

		static Result failure(String errorMessage) {
			return new Result(false, ItemStack.f_41583_, 0, 0, errorMessage);
		}

		public boolean isSuccess() {
			return success;
		}

		public ItemStack getExpandedStack() {
			return expandedStack;
		}

		public int getOldCapacity() {
			return oldCapacity;
		}

		public int getNewCapacity() {
			return newCapacity;
		}

		public String getErrorMessage() {
			return errorMessage;
		}
	}

	/**
	 * Attempts to expand {@code heldStack}'s capacity to {@code requestedCapacity}, returning a new
	 * stack representing the expanded belt on success. The input stack is never modified.
	 */
	public static Result expand(ItemStack heldStack, int requestedCapacity) {
		if (!(heldStack.m_41720_() instanceof SmartToolbeltItem)) {
			return Result.failure("You must be holding a Smart Toolbelt to expand it.");
		}

		int current = ToolbeltCapacity.getCapacity(heldStack);
		// Equal values are rejected too, so asking for the current capacity fails rather than
		// succeeding as a no-op.
		if (requestedCapacity <= current) {
			// Shrinking the belt could drop items, so only real increases are accepted.
			return Result.failure("Cannot reduce Toolbelt capacity: requested " + requestedCapacity
					+ " is not greater than the current capacity (" + current
					+ "). Smart Toolbelt only supports expansion, so existing items are never at risk.");
		}
		// Only an upper bound is needed here; the lower bound already comes from the current
		// capacity above.
		if (requestedCapacity > ToolbeltCapacity.MAXIMUM_CAPACITY) {
			return Result.failure("Requested capacity " + requestedCapacity + " exceeds the maximum of 81.");
		}

		// Work on a copy of the full stack NBT so the result round-trips through a fresh
		// ItemStack rather than being edited in place on the original.
		CompoundTag saved = new CompoundTag();
		heldStack.m_41739_(saved);

		// When the saved copy has no "tag" compound a fresh one is built, and writing it back
		// below makes sure the capacity key ends up present either way.
		CompoundTag itemTag = saved.m_128441_("tag") ? saved.m_128469_("tag") : new CompoundTag();
		itemTag.m_128405_(ToolbeltCapacity.TAG_KEY, requestedCapacity);
		saved.m_128365_("tag", itemTag);

		// Counted on the untouched original before the rebuilt stack exists, so the later
		// comparison is against the belt as it was.
		int oldItemCount = countItems(SmartToolbeltItem.getInventory(heldStack));

		ItemStack expandedStack = ItemStack.m_41712_(saved);
		// The rebuilt stack must be non-empty, still a SmartToolbeltItem, equal to the original on
		// m_41613_, and report the requested capacity. Any miss returns a failure before a stack
		// is handed out.
		if (expandedStack.m_41619_()
				|| !(expandedStack.m_41720_() instanceof SmartToolbeltItem)
				|| expandedStack.m_41613_() != heldStack.m_41613_()
				|| ToolbeltCapacity.getCapacity(expandedStack) != requestedCapacity) {
			SmartToolbelt.LOGGER.warn(
					"Smart Toolbelt: capacity expansion produced an invalid result stack; aborting without changing anything.");
			return Result.failure("Something went wrong while expanding the Toolbelt; nothing was changed."
					+ " Please report this.");
		}

		int newItemCount = countItems(SmartToolbeltItem.getInventory(expandedStack));
		if (newItemCount != oldItemCount) {
			// Verify that no item was lost or duplicated by the round-trip.
			SmartToolbelt.LOGGER.warn(
					"Smart Toolbelt: capacity expansion item-count mismatch (before={}, after={}); aborting without changing anything.",
					oldItemCount, newItemCount);
			return Result.failure("Expansion verification failed \u2014 nothing was changed. Please report this.");
		}

		// The capacity read at the start is reported as the old value.
		return Result.success(expandedStack, current, requestedCapacity);
	}

	private static int countItems(IItemHandler handler) {
		// A null handler counts as zero, so two null handlers compare equal and do not block the
		// expansion.
		if (handler == null) {
			return 0;
		}
		int total = 0;
		// Sums the m_41613_ of every slot rather than counting occupied slots.
		for (int i = 0; i < handler.getSlots(); i++) {
			total += handler.getStackInSlot(i).m_41613_();
		}
		return total;
	}
}
