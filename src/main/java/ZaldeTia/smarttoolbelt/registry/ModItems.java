package ZaldeTia.smarttoolbelt.registry;

import ZaldeTia.smarttoolbelt.SmartToolbelt;
import ZaldeTia.smarttoolbelt.item.SmartToolbeltItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred item registry for the mod.
 *
 * <p>Holds the single {@code smarttoolbelt:smart_toolbelt} entry; the entry is
 * created when {@link #register(IEventBus)} hooks this register onto the mod
 * event bus.</p>
 */
public class ModItems {

    /** The deferred register for every item of the mod. */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, SmartToolbelt.MOD_ID);

    /** The Smart Toolbelt item. */
    public static final RegistryObject<Item> SMART_TOOLBELT =
            ITEMS.register("smart_toolbelt", () -> new SmartToolbeltItem(new Item.Properties()));

    /**
     * Hooks the item register onto the mod event bus.
     *
     * @param modEventBus the mod event bus
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
