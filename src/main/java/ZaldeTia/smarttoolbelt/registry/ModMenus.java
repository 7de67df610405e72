/*
 * Registers the toolbelt menu type under the mod id through a deferred register. Its factory reads
 * the hand from the extra data sent when the menu opens and builds a ToolbeltMenu for that hand,
 * so the client looks up the held stack in the same hand as the server. register must be handed
 * the mod event bus for the entry to be created.
 */
package ZaldeTia.smarttoolbelt.registry;

import ZaldeTia.smarttoolbelt.SmartToolbelt;
import ZaldeTia.smarttoolbelt.menu.ToolbeltMenu;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, SmartToolbelt.MOD_ID);

    public static final RegistryObject<MenuType<ToolbeltMenu>> TOOLBELT_MENU =
            MENUS.register("toolbelt_menu", () -> IForgeMenuType.create((windowId, inv, data) -> {
                // The hand travels in the open-menu packet's extra data.
                InteractionHand hand = data.m_130066_(InteractionHand.class);
                return new ToolbeltMenu(windowId, inv, hand);
            }));

    public static void register(IEventBus modEventBus) {
        // The deferred entries are created only once this call has attached them to the bus.
        MENUS.register(modEventBus);
    }
}
