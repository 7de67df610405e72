// Stand-in for Forge's NetworkHooks: opens the menu on the server, then builds the client's menu and screen from the sent bytes.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    private NetworkHooks() {}

    public static void openScreen(ServerPlayer player, SimpleMenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        AbstractContainerMenu menu = provider.constructor().createMenu(++player.containerCounter, player.m_150109_(), player);
        player.containerMenu = menu;
        FriendlyByteBuf data = new FriendlyByteBuf();
        extraDataWriter.accept(data);
        AbstractContainerMenu clientMenu = menu.menuType.create(menu.containerId, player.m_150109_(), data);
        Minecraft.screen = MenuScreens.create(clientMenu, player.m_150109_(), provider.title());
    }
}
