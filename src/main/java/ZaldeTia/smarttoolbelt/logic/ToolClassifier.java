package ZaldeTia.smarttoolbelt.logic;

import ZaldeTia.smarttoolbelt.SmartToolbelt;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

/**
 * Classifies an {@link ItemStack} against Forge's {@link ToolAction} capability rather than
 * relying on hardcoded item lists, so modded tools that declare those actions are picked up
 * automatically. {@link #WARNED_ITEMS} exists so a single misbehaving item can't spam the log
 * every single tick.
 */
public final class ToolClassifier {
	/**
	 * Keyed by Item, not stack, so each item type warns once per game session. A concurrent set
	 * means simultaneous adds still log at most once.
	 */
	private static final Set<Item> WARNED_ITEMS = ConcurrentHashMap.newKeySet();

	private ToolClassifier() {
	}

	/**
	 * @return every {@link ToolCategory} this stack is a good fit for, including
	 *         {@link ToolCategory#FISHING_ROD} and {@link ToolCategory#WEAPON} as
	 *         first-class categories. Returns an empty set (never {@code null}) if the stack is empty,
	 *         so callers can treat the result uniformly.
	 */
	public static Set<ToolCategory> classify(ItemStack stack) {
		if (stack.m_41619_()) {
			return EnumSet.noneOf(ToolCategory.class);
		}

		Set<ToolCategory> categories = EnumSet.noneOf(ToolCategory.class);

		for (ToolCategory category : ToolCategory.values()) {
			// WEAPON and FISHING_ROD have no action and are handled by the separate checks below.
			if (category.getToolAction() == null) {
				continue;
			}
			if (safeCanPerformAction(stack, category.getToolAction())) {
				categories.add(category);
			}
		}

		// SHEARS may already be present from its action; adding it again to the EnumSet has no
		// effect.
		if (stack.m_41720_() instanceof ShearsItem) {
			categories.add(ToolCategory.SHEARS);
		}
		if (stack.m_41720_() instanceof FishingRodItem) {
			categories.add(ToolCategory.FISHING_ROD);
		}
		if (isWeaponLike(stack)) {
			categories.add(ToolCategory.WEAPON);
		}

		return categories;
	}

	/**
	 * Whether {@code stack} should be treated as a combat weapon: its main-hand attack damage
	 * must exceed the bare-fist baseline of 1.0.
	 */
	public static boolean isWeaponLike(ItemStack stack) {
		// Strictly greater: an item whose modifiers sum to exactly 1.0 does not count.
		return attackDamageOf(stack) > 1.0D;
	}

	public static double attackDamageOf(ItemStack stack) {
		if (stack.m_41619_()) {
			return 0.0D;
		}
		try {
			// Sums m_22218_ over every main-hand modifier for f_22281_. An item with none gives
			// 0.0 and is not weapon-like.
			return stack.m_41638_(EquipmentSlot.MAINHAND)
					.get(Attributes.f_22281_).stream()
					.mapToDouble(AttributeModifier::m_22218_)
					.sum();
		} catch (Exception e) {
			// A throwing item scores 0.0, which isWeaponLike reads as no weapon.
			warnOnce(stack, e);
			return 0.0D;
		}
	}

	/**
	 * Wraps {@link ItemStack#canPerformAction} so a throwing item can't crash the game.
	 */
	public static boolean safeCanPerformAction(ItemStack stack, ToolAction action) {
		try {
			return stack.canPerformAction(action);
		} catch (Exception e) {
			warnOnce(stack, e);
			return false;
		}
	}

	/**
	 * Wraps the stack's destroy speed lookup so a throwing item can't crash the game.
	 */
	public static double safeDestroySpeed(ItemStack stack, BlockState state) {
		try {
			return stack.m_41691_(state);
		} catch (Exception e) {
			warnOnce(stack, e);
			return 0.0D;
		}
	}

	private static void warnOnce(ItemStack stack, Exception e) {
		Item item = stack.m_41720_();
		// add returns false once the item is present, so later failures fall back silently without
		// logging.
		if (WARNED_ITEMS.add(item)) {
			SmartToolbelt.LOGGER.warn(
					"Smart Toolbelt: item '{}' threw an exception during tool classification/scoring; treating it as incompatible from now on. ({})",
					item, e.toString());
		}
	}

	/**
	 * Convenience predicate for "is this a mining tool at all" (pickaxe, axe, shovel or hoe),
	 * for callers that just need a yes/no.
	 */
	public static boolean isMiningTool(ItemStack stack) {
		// Built on classify, so every call reruns all ToolAction checks.
		Set<ToolCategory> categories = classify(stack);
		return categories.contains(ToolCategory.PICKAXE)
				|| categories.contains(ToolCategory.AXE)
				|| categories.contains(ToolCategory.SHOVEL)
				|| categories.contains(ToolCategory.HOE);
	}
}
