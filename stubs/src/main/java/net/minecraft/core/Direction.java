// Stand-in for Minecraft's Direction: only the type of a capability's side, which the mod leaves null.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
