package ZaldeTia.smarttoolbelt.client;

import ZaldeTia.smarttoolbelt.menu.ToolbeltMenu;
import ZaldeTia.smarttoolbelt.registry.ModMenus;
import ZaldeTia.smarttoolbelt.screen.ToolbeltScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only registration performed during Forge's client setup phase.
 *
 * <p>This class references client-only screen classes. Its listener is attached
 * by {@link ZaldeTia.smarttoolbelt.SmartToolbelt} only when
 * {@code FMLEnvironment.dist == Dist.CLIENT}, so the dedicated server never
 * installs this method and stays free of GUI class loading. Concentrating the
 * client-only imports here means server-safe code never has to reference User
 * Interface classes.</p>
 */
public final class ClientSetup {

    /** Non-instantiable utility class. */
    private ClientSetup() {}

    /**
     * Binds the {@link ToolbeltMenu} container to its {@link ToolbeltScreen}
     * renderer. Registration is queued onto the main thread because
     * {@link MenuScreens#m_96206_} mutates client-side screen registries that are
     * not guarded for concurrent access.
     *
     * @param event the client setup event supplied during mod loading
     */
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Setup listeners can run off the main thread, so enqueueWork defers the binding to it.
        // The menu type is read inside the queued task, after registration has completed. The
        // factory builds a new ToolbeltScreen each time the menu opens.
        event.enqueueWork(() -> MenuScreens.m_96206_(
                ModMenus.TOOLBELT_MENU.get(),
                (menu, inventory, title) -> new ToolbeltScreen(menu, inventory, title)));
    }
}
