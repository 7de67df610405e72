package ZaldeTia.smarttoolbelt.logic;

import javax.annotation.Nullable;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

/**
 * The kinds of jobs a component of the Toolbelt can be asked to perform. Each category ties
 * together the Forge {@link ToolAction} used to classify an {@code ItemStack} and the block
 * tag (if any) used to describe which blocks that action applies to.
 */
public enum ToolCategory {
	/**
	 * Order matters: categoryFor returns the first matching tag, so reordering these changes which
	 * category wins for blocks in several tags.
	 */
	PICKAXE(ToolActions.PICKAXE_DIG, BlockTags.f_144282_),
	AXE(ToolActions.AXE_DIG, BlockTags.f_144280_),
	SHOVEL(ToolActions.SHOVEL_DIG, BlockTags.f_144283_),
	HOE(ToolActions.HOE_DIG, BlockTags.f_144281_),
	/** Shears: has a Forge ToolAction, but no mineable tag. */
	SHEARS(ToolActions.SHEARS_DIG, null),
	/** Sword: has a Forge ToolAction, but no mineable tag. */
	SWORD(ToolActions.SWORD_DIG, null),
	/** General melee weapons that may not define a {@link ToolAction} of their own. */
	WEAPON(null, null),
	/** The fishing rod is the one non-digging, non-weapon item tracked. */
	FISHING_ROD(null, null);

	private final ToolAction toolAction;
	private final TagKey<Block> mineableTag;

	/**
	 * Either argument may be null, and callers must null-check both getters.
	 */
	ToolCategory(@Nullable ToolAction toolAction, @Nullable TagKey<Block> mineableTag) {
		this.toolAction = toolAction;
		this.mineableTag = mineableTag;
	}

	@Nullable
	public ToolAction getToolAction() {
		return this.toolAction;
	}

	@Nullable
	public TagKey<Block> getMineableTag() {
		return this.mineableTag;
	}
}
