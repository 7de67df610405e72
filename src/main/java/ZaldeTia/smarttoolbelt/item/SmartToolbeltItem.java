package ZaldeTia.smarttoolbelt.item;

import ZaldeTia.smarttoolbelt.menu.ToolbeltMenu;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.NetworkHooks;

/**
 * The Smart Toolbelt item.
 *
 * <p>A compact, stack-size-1 "portable backpack" whose persistent inventory is
 * attached by {@link ToolbeltCapabilityProvider}. Right-clicking opens the
 * {@link ToolbeltMenu}, which is a server-side container only; the client render
 * screen ({@code ToolbeltScreen}) is bound to the menu separately in the client
 * mod-event setup, keeping this class free of GUI imports and safe on a
 * dedicated server.</p>
 */
public class SmartToolbeltItem extends Item {

    /**
     * Creates the Toolbelt with a stack size of one (it is a unique backpack).
     *
     * @param properties item properties; {@code stacksTo(1)} is enforced on top
     *                   of whatever the caller supplies
     */
    public SmartToolbeltItem(Item.Properties properties) {
        // Each inventory belongs to a single stack. With a count above one, several Toolbelts
        // would share one inventory.
        super(properties.m_41487_(1));
    }

    /**
     * Attaches the per-stack {@link IItemHandler} capability sized by the
     * Toolbelt's persisted capacity (the {@code nbt} parameter is unused;
     * capacity is read directly from the stack via
     * {@link ToolbeltCapacity#getCapacity}).
     *
     * @param stack the Toolbelt stack being initialised
     * @param nbt   the stack's existing capability NBT, or {@code null}
     * @return a provider exposing the per-stack item handler
     */
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // The handler is sized from the capacity stored on the stack, with a minimum of 27 when no
        // capacity is stored. The nbt argument is not consulted.
        int capacity = ToolbeltCapacity.getCapacity(stack);
        return new ToolbeltCapabilityProvider(capacity);
    }

    /**
     * Convenience accessor for any Toolbelt stack's inventory handler. Returns
     * the {@link IItemHandler} (rather than the concrete class) because the
     * capability resolves through the standard {@link ForgeCapabilities#ITEM_HANDLER}
     * interface; callers scanning slots work with the same API either way.
     *
     * @param stack a stack that may be a Toolbelt
     * @return the stack's inventory, or {@code null} if it is not a Toolbelt
     *         or carries no handler
     */
    @Nullable
    public static IItemHandler getInventory(@Nonnull ItemStack stack) {
        // The type check comes first, so a non-Toolbelt stack that exposes its own item handler
        // still returns null here.
        if (!(stack.m_41720_() instanceof SmartToolbeltItem)) {
            return null;
        }
        // When the capability is absent, this yields null rather than throwing.
        return stack.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
    }

    /**
     * Opens the {@link ToolbeltMenu} when the Toolbelt is right-clicked on the
     * server; the GUI is rendered on the client from the menu-screen
     * registration in the client mod-event setup.
     *
     * @param level  the world
     * @param player the right-clicking player
     * @param hand   the hand holding the Toolbelt
     * @return a success (client) or consume (server) result carrying the held stack
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The menu is opened only on the server by a ServerPlayer, and the client screen arrives
        // through NetworkHooks. The hand is passed both to the server menu and in the buffer, so
        // both sides bind to the same stack.
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            // The extra data buffer carries which hand holds the Toolbelt so the
            // client can build its side of the menu.
            NetworkHooks.openScreen(
                    serverPlayer,
                    new SimpleMenuProvider(
                            (id, inv, p) -> new ToolbeltMenu(id, inv, hand),
                            Component.m_237115_("item.smarttoolbelt.smart_toolbelt")),
                    buf -> buf.m_130068_(hand));
        }
        // The held stack is returned unchanged on both sides. Right-clicking opens the menu and
        // changes nothing about the stack.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Adds the standard gray description plus the Toolbelt's used-slot summary
     * line to the tooltip.
     *
     * @param stack    the stack being hovered
     * @param level    the world (may be {@code null})
     * @param tooltip  the tooltip lines to append to
     * @param flag     tooltip flag (advanced/creative)
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Lines from the parent come first, and the Toolbelt lines are appended after them.
        super.m_7373_(stack, level, tooltip, flag);

        // Standard description line shown beneath the item name, styled gray.
        tooltip.add(Component.m_237115_("item.smarttoolbelt.smart_toolbelt.tooltip")
                .m_130940_(ChatFormatting.GRAY));

        var inventory = getInventory(stack);
        // A stack without a handler gets only the description line, with no slot count.
        if (inventory == null) {
            return;
        }

        int used = 0;
        // This counts non-empty slots against the total. Example: 5 filled slots in a 27-slot
        // handler shows 5 of 27.
        for (int i = 0; i < inventory.getSlots(); i++) {
            if (!inventory.getStackInSlot(i).m_41619_()) {
                used++;
            }
        }

        tooltip.add(Component.m_237110_(
                "item.smarttoolbelt.smart_toolbelt.tooltip.slots", used, inventory.getSlots())
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
