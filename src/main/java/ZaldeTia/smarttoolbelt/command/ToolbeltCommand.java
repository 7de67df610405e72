package ZaldeTia.smarttoolbelt.command;

import ZaldeTia.smarttoolbelt.SmartToolbelt;
import ZaldeTia.smarttoolbelt.item.SmartToolbeltItem;
import ZaldeTia.smarttoolbelt.logic.CapacityManager;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers and executes the server-side {@code /toolbelt expand <slots>} command.
 *
 * <p>This class contains no GUI logic, so it is safe to run on the dedicated
 * server. The requested capacity is validated and applied by
 * {@link CapacityManager} and written back to the player's held ItemStack.
 * Registration is driven by {@code @Mod.EventBusSubscriber}, so no explicit
 * registration call is needed in the main mod class.</p>
 */
@Mod.EventBusSubscriber(modid = SmartToolbelt.MOD_ID)
public final class ToolbeltCommand {

    /** Non-instantiable utility class. */
    private ToolbeltCommand() {}

    /**
     * Builds and registers the {@code /toolbelt expand} command tree into the
     * server's command dispatcher when commands are being registered.
     *
     * @param event the command registration event supplied during server loading
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // integer(1) rejects zero and negative values during parsing, so execute never receives
        // them. No upper bound is set here; CapacityManager has to reject values that are too
        // large.
        dispatcher.register(Commands.m_82127_("toolbelt")
                .then(Commands.m_82127_("expand")
                        .then(Commands.m_82129_("slots", IntegerArgumentType.integer(1))
                                .executes(ctx -> execute(ctx.getSource(),
                                        IntegerArgumentType.getInteger(ctx, "slots"))))));
    }

    /**
     * Executes the expand operation against the Toolbelt the player is currently
     * holding. The requested capacity is validated and applied by
     * {@link CapacityManager}; success or failure is reported back to the player
     * through chat feedback.
     *
     * @param source            the command source, used to resolve the player and send feedback
     * @param requestedCapacity the target capacity supplied by the caller
     * @return {@code 1} on success, {@code 0} on failure
     * @throws CommandSyntaxException if the command source is not a player
     */
    private static int execute(CommandSourceStack source, int requestedCapacity) throws CommandSyntaxException {
        // For a non-player source this throws CommandSyntaxException, and Brigadier reports it
        // before any hand lookup.
        ServerPlayer player = source.m_81375_();
        InteractionHand hand = findToolbeltHand(player);

        // Neither hand holds a Toolbelt. Returning 0 tells the dispatcher the command did nothing.
        if (hand == null) {
            source.m_81352_(Component.m_237113_(
                    "You must be holding a Smart Toolbelt in either hand."));
            return 0;
        }

        // The same hand found above is read here and written back below, so the expansion always
        // lands on the stack it was computed from.
        ItemStack held = player.m_21120_(hand);
        CapacityManager.Result result = CapacityManager.expand(held, requestedCapacity);

        // On failure the held stack is left untouched and only the CapacityManager message is
        // shown.
        if (!result.isSuccess()) {
            source.m_81352_(Component.m_237113_(result.getErrorMessage()));
            return 0;
        }

        // The stack returned by expand is put back into the hand, so the hand holds whatever stack
        // expand produced, whether or not it is the instance that was passed in.
        player.m_21008_(hand, result.getExpandedStack());
        // The message is built through a supplier, so the text is only assembled if the feedback
        // is actually sent.
        source.m_288197_(
                () -> Component.m_237113_("Smart Toolbelt expanded from "
                        + result.getOldCapacity() + " to " + result.getNewCapacity() + " slots."),
                true);
        return 1;
    }

    /**
     * Locates the hand (if any) currently holding a Smart Toolbelt, preferring
     * the main hand.
     *
     * @param player the player to inspect
     * @return the hand holding a Toolbelt, or {@code null} if neither hand does
     */
    private static InteractionHand findToolbeltHand(ServerPlayer player) {
        // The main hand is checked first, so when both hands hold a Toolbelt, the main-hand one is
        // expanded.
        if (player.m_21205_().m_41720_() instanceof SmartToolbeltItem) {
            return InteractionHand.MAIN_HAND;
        }
        if (player.m_21206_().m_41720_() instanceof SmartToolbeltItem) {
            return InteractionHand.OFF_HAND;
        }
        return null;
    }
}
