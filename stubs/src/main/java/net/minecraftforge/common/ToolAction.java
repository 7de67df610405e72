// Stand-in for Forge's ToolAction.
package net.minecraftforge.common;

public record ToolAction(String name) {
}
