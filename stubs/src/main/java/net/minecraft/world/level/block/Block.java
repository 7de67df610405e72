// Stand-in for Minecraft's Block: only the type that block tags are for.
package net.minecraft.world.level.block;

public class Block {
}
