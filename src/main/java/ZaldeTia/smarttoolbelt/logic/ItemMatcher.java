package ZaldeTia.smarttoolbelt.logic;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Non-scoring helpers for matching a tool/weapon to a target context, e.g. for pre-filtering
 * before the full {@link ToolSelector} scoring pass.
 */
public final class ItemMatcher {
	private ItemMatcher() {
	}

	/**
	 * Returns the first {@link ToolCategory} whose {@link ToolCategory#getMineableTag()} matches
	 * {@code state}, or {@code null} if no mineable-tag-backed category applies.
	 */
	@Nullable
	public static ToolCategory categoryFor(BlockState state) {
		// Walks the enum in declaration order, so a block carrying several mineable tags resolves
		// to the earliest, PICKAXE before AXE, SHOVEL and HOE.
		for (ToolCategory category : ToolCategory.values()) {
			if (category.getMineableTag() != null && state.m_204336_(category.getMineableTag())) {
				return category;
			}
		}
		return null;
	}

	/**
	 * Returns {@code true} if {@code state} belongs to a tool category per its block tags and
	 * {@code stack} can perform that category's {@link net.minecraftforge.common.ToolAction}.
	 */
	public static boolean matchesBlock(ItemStack stack, BlockState state) {
		ToolCategory required = categoryFor(state);
		// Blocks with no mineable tag never match, because categoryFor only returns tag-backed
		// categories. SHEARS and SWORD are therefore never reached from here.
		if (required == null || required.getToolAction() == null) {
			return false;
		}
		return ToolClassifier.safeCanPerformAction(stack, required.getToolAction());
	}

	/**
	 * Returns {@code true} if {@code stack} counts as melee combat capability, for entity
	 * attack targeting.
	 */
	public static boolean matchesCombat(ItemStack stack) {
		// Same threshold as the WEAPON category: the summed modifiers must be strictly above 1.0.
		return ToolClassifier.isWeaponLike(stack);
	}
}
