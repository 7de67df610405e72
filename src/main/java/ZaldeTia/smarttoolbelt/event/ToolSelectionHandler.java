package ZaldeTia.smarttoolbelt.event;

import ZaldeTia.smarttoolbelt.SmartToolbelt;
import ZaldeTia.smarttoolbelt.logic.ItemMatcher;
import ZaldeTia.smarttoolbelt.logic.ToolClassifier;
import ZaldeTia.smarttoolbelt.logic.ToolSelector;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Global Forge event listeners that drive instant tool selection.
 *
 * <p>Both handlers run on the server only and delegate to
 * {@link ToolSelector}, never touching GUI classes.</p>
 *
 * <p>Registration is driven by {@code @Mod.EventBusSubscriber}, so no explicit
 * call is needed in the main mod class.</p>
 */
@Mod.EventBusSubscriber(modid = SmartToolbelt.MOD_ID)
public final class ToolSelectionHandler {

    /** Non-instantiable utility class. */
    private ToolSelectionHandler() {}

    /**
     * Automatically activates the Toolbelt's best block-breaking tool when the
     * player left-clicks a block.
     *
     * <p>Candidates must match the targeted block state and are scored by their
     * destroy speed against it. Client-side events are ignored.</p>
     *
     * @param event the left-click-block event supplied by Forge
     */
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Level level = event.getLevel();
        // This event fires on both logical sides. Returning early here keeps selection to a single
        // run per click.
        if (level.m_5776_()) {
            return;
        }

        Player player = event.getEntity();
        // The state is read from the level at the clicked position, so matching and scoring use
        // the block that is really there.
        BlockState targetState = level.m_8055_(event.getPos());
        // The first lambda filters candidates to those that match the block. The second ranks them
        // by destroy speed, using the "safe" variant.
        ToolSelector.trySelect(player,
                stack -> ItemMatcher.matchesBlock(stack, targetState),
                stack -> ToolClassifier.safeDestroySpeed(stack, targetState));
    }

    /**
     * Automatically activates the Toolbelt's best combat tool when the player
     * attacks an entity.
     *
     * <p>Candidates must be combat items and are scored by their attack damage.
     * Client-side events are ignored.</p>
     *
     * @param event the attack-entity event supplied by Forge
     */
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        // The side check goes through the attacking player's level, because this event gives no
        // level directly.
        if (player.m_9236_().m_5776_()) {
            return;
        }

        // This follows the same filter-then-score pattern as block clicks, with combat matching
        // and attack damage as the score.
        ToolSelector.trySelect(player, ItemMatcher::matchesCombat, ToolClassifier::attackDamageOf);
    }
}
