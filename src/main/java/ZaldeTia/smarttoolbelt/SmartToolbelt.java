package ZaldeTia.smarttoolbelt;

import ZaldeTia.smarttoolbelt.client.ClientSetup;
import ZaldeTia.smarttoolbelt.registry.ModItems;
import ZaldeTia.smarttoolbelt.registry.ModMenus;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point for the Smart Toolbelt mod.
 *
 * <p>Acts as a thin coordinator on top of Forge's modern event bus and deferred
 * registries: it wires the {@link ModItems} and {@link ModMenus} registries onto
 * the mod event bus and registers the client-side screen factory through an
 * event listener that is attached <em>only</em> on the physical client, so the
 * dedicated server never loads any UI class.</p>
 *
 * <p>The annotation-driven global listeners ({@code ZaldeTia.smarttoolbelt.event}
 * for instant tool selection and {@code ZaldeTia.smarttoolbelt.command} for the
 * {@code /toolbelt expand} command) are discovered by Forge's
 * mod-file scan via their {@code @Mod.EventBusSubscriber} annotations, so no
 * explicit logic is needed here to activate them.</p>
 */
@Mod(SmartToolbelt.MOD_ID)
public class SmartToolbelt {

    /** The unique mod identifier shared with the JSON assets and deferred registries. */
    public static final String MOD_ID = "smarttoolbelt";

    /** Shared logger scoped to this mod. */
    public static final Logger LOGGER = LoggerFactory.getLogger(SmartToolbelt.class);

    /**
     * Constructs the mod, wiring the deferred item/menu registries onto the
     * current mod event bus and registering the client screen listener on the
     * physical client.
     */
    public SmartToolbelt() {
        // The mod bus is the one the deferred registries and the client setup listener must attach
        // to; registries hooked onto any other bus would never receive their registration phase.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Hook the deferred registries onto the mod event bus so every item and
        // menu type is registered at the appropriate loading phase.
        ModItems.register(modBus);
        // Both registries are attached during construction, before Forge fires registration
        // events; attaching them later would leave the items and menu types unregistered.
        ModMenus.register(modBus);

        // Only the physical client should ever reference screen classes: the
        // dedicated server loads this class, so splitting client setup into its
        // own helper keeps GUI class loading off the server entirely.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // The method reference sits inside the branch, so ClientSetup, and through it the
            // screen classes, only gets resolved when this branch runs.
            modBus.addListener(ClientSetup::onClientSetup);
        }

        // Logged once per construction, after both registries are attached.
        LOGGER.info("Smart Toolbelt mod initializing (mod id: {})", MOD_ID);
    }
}
