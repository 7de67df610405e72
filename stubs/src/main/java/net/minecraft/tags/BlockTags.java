// Stand-in for Minecraft's BlockTags: the mineable tags.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_144282_ = new TagKey<>("minecraft:mineable/pickaxe");
    public static final TagKey<Block> f_144280_ = new TagKey<>("minecraft:mineable/axe");
    public static final TagKey<Block> f_144283_ = new TagKey<>("minecraft:mineable/shovel");
    public static final TagKey<Block> f_144281_ = new TagKey<>("minecraft:mineable/hoe");

    private BlockTags() {}
}
