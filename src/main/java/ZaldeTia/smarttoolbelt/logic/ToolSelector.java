package ZaldeTia.smarttoolbelt.logic;

import ZaldeTia.smarttoolbelt.SmartToolbelt;
import ZaldeTia.smarttoolbelt.item.SmartToolbeltItem;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/**
 * Core selection engine: given an {@link ItemStack} predicate plus a scoring function
 * (block-breaking speed, attack damage, etc.), scans every {@code SmartToolbeltItem} the player
 * is carrying and moves the single best-matching tool into the main hand.
 * <p>
 * Tie-breaking, evaluated in order:
 * <ol>
 *   <li>Effectiveness (higher score wins).</li>
 *   <li>Durability (higher remaining durability wins).</li>
 *   <li>Inventory position (lower player-inventory slot wins, belts scanned left-to-right).</li>
 *   <li>Belt slot (lower slot index wins).</li>
 * </ol>
 * A simple throttle ({@link #FAILED_SEARCH_BACKOFF_TICKS}) prevents re-scanning the entire inventory every
 * single tick while the player is actively swinging with an incompatible tool.
 */
public final class ToolSelector {
	/** How many ticks to back off from re-scanning after a scan that found nothing. */
	private static final long FAILED_SEARCH_BACKOFF_TICKS = 10L;

	/** Tracks warned-about items so the log isn't spammed every tick for a single bad tool. */
	private static final Set<Item> WARNED_ITEMS = ConcurrentHashMap.newKeySet();

	/**
	 * Weak keys let an entry disappear once its Player is no longer referenced elsewhere.
	 */
	private static final Map<Player, Long> lastFailedSearchTick = new WeakHashMap<>();

	private ToolSelector() {
	}

	/**
	 * Scans {@code player}'s inventory for the best tool matching {@code accepted} (and scored
	 * by {@code effectiveness}), and moves it into the player's main hand if the held item
	 * does not already match.
	 * @return {@code true} if the held item was swapped this call.
	 */
	public static boolean trySelect(Player player, Predicate<ItemStack> accepted, ToDoubleFunction<ItemStack> effectiveness) {
		ItemStack held = player.m_21205_();
		// Checked before the throttle, so an acceptable held item returns without reading or
		// touching the backoff.
		if (safeTest(accepted, held)) {
			return false; // already holding something acceptable, nothing to do
		}
		if (recentlyFailed(player)) {
			return false;
		}

		Candidate best = findBest(player.m_150109_(), accepted, effectiveness);
		if (best == null) {
			// Records the world time of the failed scan; recentlyFailed then skips scans until the
			// backoff has passed.
			lastFailedSearchTick.put(player, player.m_9236_().m_46467_());
			return false;
		}

		// Cleared on success, so a later miss starts a full backoff window of its own.
		lastFailedSearchTick.remove(player);
		equip(player, held, best);
		return true;
	}

	private static boolean recentlyFailed(Player player) {
		Long last = lastFailedSearchTick.get(player);
		if (last == null) {
			return false;
		}
		// Example: a failure at tick 100 suppresses scans on ticks 100–109; tick 110 scans again.
		return player.m_9236_().m_46467_() - last < FAILED_SEARCH_BACKOFF_TICKS;
	}

	private static Candidate findBest(Inventory inventory, Predicate<ItemStack> accepted, ToDoubleFunction<ItemStack> effectiveness) {
		Candidate best = null;

		for (int invSlot = 0; invSlot < inventory.m_6643_(); invSlot++) {
			ItemStack maybeBelt = inventory.m_8020_(invSlot);
			if (!(maybeBelt.m_41720_() instanceof SmartToolbeltItem)) {
				continue; // hot path: vast majority of slots are not a belt
			}
			IItemHandler belt = SmartToolbeltItem.getInventory(maybeBelt);
			if (belt == null) {
				continue;
			}

			for (int slot = 0; slot < belt.getSlots(); slot++) {
				ItemStack candidateStack = belt.getStackInSlot(slot);
				// Empty slots are skipped before the predicate runs, so predicates never see an
				// empty stack from a belt.
				if (candidateStack.m_41619_() || !safeTest(accepted, candidateStack)) {
					continue;
				}

				// Score and durability are captured once per candidate, so comparisons never call
				// back into the scoring function.
				Candidate candidate = new Candidate(belt, slot, invSlot,
						safeScore(effectiveness, candidateStack), remainingDurability(candidateStack));

				if (best == null || candidate.isBetterThan(best)) {
					best = candidate;
				}
			}
		}

		return best;
	}

	private static boolean safeTest(Predicate<ItemStack> accepted, ItemStack stack) {
		try {
			return accepted.test(stack);
		} catch (Exception e) {
			warnOnce(stack, e);
			return false;
		}
	}

	private static double safeScore(ToDoubleFunction<ItemStack> effectiveness, ItemStack stack) {
		try {
			return effectiveness.applyAsDouble(stack);
		} catch (Exception e) {
			warnOnce(stack, e);
			// Ranks below every finite score. The stack still passed the predicate, so it can be
			// chosen when it is the only match.
			return Double.NEGATIVE_INFINITY;
		}
	}

	private static void warnOnce(ItemStack stack, Exception e) {
		Item item = stack.m_41720_();
		if (WARNED_ITEMS.add(item)) {
			SmartToolbelt.LOGGER.warn(
					"Smart Toolbelt: item '{}' threw an exception during smart selection; treating it as incompatible from now on. ({})",
					item, e.toString());
		}
	}

	private static int remainingDurability(ItemStack stack) {
		if (!stack.m_41763_()) {
			return Integer.MAX_VALUE; // effectively "never breaks", so always prefer over a worn tool on durability ties
		}
		// Example: a tool with m_41776_ of 250 and m_41773_ of 40 leaves 210.
		return stack.m_41776_() - stack.m_41773_();
	}

	private static void equip(Player player, ItemStack previouslyHeld, Candidate best) {
		// Integer.MAX_VALUE asks for the whole slot. The belt handler is the one captured during
		// the scan, so this takes from the exact slot that won.
		ItemStack tool = best.belt.extractItem(best.slotIndex, Integer.MAX_VALUE, false);
		// Overwrites the hand; the old item is still held in previouslyHeld and is placed below.
		player.m_21008_(InteractionHand.MAIN_HAND, tool);

		// Don't lose the previously held item: put it into the freed belt slot, otherwise into
		// the player's inventory, and only drop it in the world if neither has room. The tool is
		// already in the hand, so the held item cannot be merged back into the hand's slot.
		if (!previouslyHeld.m_41619_()) {
			// Tried first in the slot just emptied, which has room unless the belt refuses that
			// item there.
			ItemStack remainder = best.belt.insertItem(best.slotIndex, previouslyHeld, false);
			if (!remainder.m_41619_() && !player.m_150109_().m_36054_(remainder)) {
				player.m_36176_(remainder, false);
			}
		}
	}

	/**
	 * Snapshot of one belt slot, keeping the handler so equip takes from the same belt it scanned.
	 */
	private static final class Candidate {
		final IItemHandler belt;
		final int slotIndex;
		final int inventorySlot;
		final double effectiveness;
		final int durability;

		Candidate(IItemHandler belt, int slotIndex, int inventorySlot, double effectiveness, int durability) {
			this.belt = belt;
			this.slotIndex = slotIndex;
			this.inventorySlot = inventorySlot;
			this.effectiveness = effectiveness;
			this.durability = durability;
		}

		/** Higher effectiveness > higher durability > earlier inventory position > lower slot index. */
		boolean isBetterThan(Candidate other) {
			// Exact comparison: equal scores fall through to durability, then position.
			if (this.effectiveness != other.effectiveness) {
				return this.effectiveness > other.effectiveness;
			}
			if (this.durability != other.durability) {
				return this.durability > other.durability;
			}
			if (this.inventorySlot != other.inventorySlot) {
				return this.inventorySlot < other.inventorySlot;
			}
			return this.slotIndex < other.slotIndex;
		}
	}
}
