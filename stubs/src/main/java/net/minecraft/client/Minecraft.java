// Stand-in for Minecraft's client: the screen it shows.
package net.minecraft.client;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public final class Minecraft {
    public static AbstractContainerScreen<?> screen;

    private Minecraft() {}
}
