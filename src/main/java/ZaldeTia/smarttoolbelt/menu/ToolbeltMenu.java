/*
 * Builds a container menu for a toolbelt stack held in one hand. Its slot list holds the belt's
 * item-handler slots first, then the 27 main player-inventory slots, then the 9 hotbar slots, so
 * any index below capacity is a belt slot. Only visibleRows rows of the belt fit in the panel, and
 * the scroll offset picks which ones. Whenever the offset changes, applyScroll puts new slot
 * objects at on-screen or off-screen positions. Shift-click moves stacks between the belt range
 * and the player range, and the menu stays open only while the opening hand still holds the same
 * stack.
 */
package ZaldeTia.smarttoolbelt.menu;

import ZaldeTia.smarttoolbelt.item.SmartToolbeltItem;
import ZaldeTia.smarttoolbelt.item.ToolbeltInventory;
import ZaldeTia.smarttoolbelt.registry.ModMenus;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class ToolbeltMenu extends AbstractContainerMenu {

    public static final int MAX_VISIBLE_ROWS = 6;
    public static final int TOP = 17;
    public static final int SLOT_SIZE = 18;
    public static final int GAP_ABOVE_PLAYER_INV = 13;
    public static final int PLAYER_INV_ROWS = 3;
    public static final int PLAYER_INV_COLS = 9;
    public static final int HOTBAR_GAP = 4;
    public static final int BOTTOM_BORDER = 6;
    public static final int BOTTOM_SOURCE_Y = 125;
    public static final int BOTTOM_SECTION_HEIGHT = 95;

    // Off-screen position for hidden slots (never clickable once out of the panel)
    private static final int OFFSCREEN = -1000;

    private final IItemHandler toolbeltInventory;
    private final InteractionHand hand;
    private final ItemStack toolbeltStack;
    private final int capacity;
    private final int totalRows;
    private final int visibleRows;
    private int scrollOffset = 0;

    public ToolbeltMenu(int windowId, Inventory playerInventory, InteractionHand hand) {
        super(ModMenus.TOOLBELT_MENU.get(), windowId);
        this.hand = hand;
        this.toolbeltStack = playerInventory.f_35978_.m_21120_(hand);

        IItemHandler resolved = SmartToolbeltItem.getInventory(toolbeltStack);
        // When the stack yields no handler, a new ToolbeltInventory stands in so that capacity and
        // the slot loops still have something to work on.
        this.toolbeltInventory = resolved != null ? resolved : new ToolbeltInventory();
        this.capacity = toolbeltInventory.getSlots();
        // Rounds up to whole rows: capacity 20 gives 20/9 = 2.22, so 3 rows and 3 visible rows.
        // Capacity 64 gives 8 rows, of which 6 are visible.
        this.totalRows = (int) Math.ceil(capacity / (double) PLAYER_INV_COLS);
        this.visibleRows = Math.min(totalRows, MAX_VISIBLE_ROWS);

        // Toolbelt slots; applyScroll() then moves each one into the visible
        // window or off-screen for the current scroll offset.
        for (int i = 0; i < capacity; i++) {
            int col = i % PLAYER_INV_COLS;
            int row = i / PLAYER_INV_COLS;
            // These positions match the unscrolled layout, but applyScroll replaces every one of
            // these slots once all slots exist.
            m_38897_(new SlotItemHandler(toolbeltInventory, i,
                    8 + col * SLOT_SIZE, TOP + row * SLOT_SIZE));
        }

        // Player main inventory
        int playerInvY = TOP + visibleRows * SLOT_SIZE + GAP_ABOVE_PLAYER_INV;
        // The player section starts below the visible belt rows only: with 3 visible rows it
        // starts at 17 + 54 + 13 = 84.
        for (int row = 0; row < PLAYER_INV_ROWS; row++) {
            for (int col = 0; col < PLAYER_INV_COLS; col++) {
                // Container indices start at 9 because the player inventory keeps the hotbar at 0
                // to 8 and the main grid at 9 to 35.
                m_38897_(new Slot(playerInventory, col + row * PLAYER_INV_COLS + PLAYER_INV_COLS,
                        8 + col * SLOT_SIZE, playerInvY + row * SLOT_SIZE));
            }
        }

        // Player hotbar
        int hotbarY = playerInvY + PLAYER_INV_ROWS * SLOT_SIZE + HOTBAR_GAP;
        // With the 84 example, the hotbar sits at 84 + 54 + 4 = 142.
        for (int col = 0; col < PLAYER_INV_COLS; col++) {
            m_38897_(new Slot(playerInventory, col, 8 + col * SLOT_SIZE, hotbarY));
        }

        // This must run after every addSlot call, because applyScroll overwrites list entries that
        // already exist by index.
        applyScroll();
    }

    // --- Scrolling ---
    public boolean isScrollable() {
        return totalRows > visibleRows;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public int getVisibleRows() {
        return visibleRows;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public int getMaxScrollOffset() {
        // For 8 total rows and 6 visible rows this gives 2. When the belt fits on screen it gives
        // 0, so scrolling then has no effect.
        return Math.max(0, totalRows - visibleRows);
    }

    public void scrollBy(int deltaRows) {
        setScrollOffset(scrollOffset + deltaRows);
    }

    public void setScrollOffset(int offset) {
        // Out-of-range requests are clamped: 5 with a maximum of 2 becomes 2, and -1 becomes 0. An
        // unchanged offset skips the slot rebuild.
        int clamped = Math.max(0, Math.min(offset, getMaxScrollOffset()));
        if (clamped == scrollOffset) return;
        scrollOffset = clamped;
        applyScroll();
    }

    /**
     * Repositions (or hides) the toolbelt slots for the current scroll offset.
     * Only the toolbelt slots (the first {@code capacity} entries) are touched;
     * the player inventory is left as it is. Hidden slots sit off-screen.
     */
    private void applyScroll() {
        for (int i = 0; i < capacity; i++) {
            int row = i / PLAYER_INV_COLS;
            int col = i % PLAYER_INV_COLS;
            // With offset 2, slot 20 is on row 2 and so at visible row 0, which draws it at y =
            // 17. Rows 0 and 1 go off-screen.
            int visibleRow = row - scrollOffset;
            int x, y;
            if (visibleRow >= 0 && visibleRow < visibleRows) {
                x = 8 + col * SLOT_SIZE;
                y = TOP + visibleRow * SLOT_SIZE;
            } else {
                x = OFFSCREEN;
                y = OFFSCREEN;
            }
            // A slot's position is fixed once created, so the slot is replaced
            // with a new one at the new position.
            Slot newSlot = new SlotItemHandler(toolbeltInventory, i, x, y);
            // The belt slots fill the first capacity entries, so i is both the handler slot and
            // the menu index.
            newSlot.f_40219_ = i; // menu index, mirroring what addSlot sets
            f_38839_.set(i, newSlot);
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        ItemStack current = player.m_21120_(hand);
        // The check compares identity, not equality, so swapping in any other stack, even an
        // identical copy, ends the menu.
        return current == toolbeltStack && current.m_41720_() instanceof SmartToolbeltItem;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot sourceSlot = this.f_38839_.get(index);
        // A missing or empty source slot moves nothing and returns the empty stack.
        if (sourceSlot == null || !sourceSlot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack sourceStack = sourceSlot.m_7993_();
        // This copy is taken before the merge, so its count shows afterwards whether anything
        // moved, and it is the value returned.
        ItemStack result = sourceStack.m_41777_();

        if (index < capacity) {
            // From toolbelt to player inventory
            if (!this.m_38903_(sourceStack, capacity, this.f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else {
            // From player inventory to toolbelt
            if (!this.m_38903_(sourceStack, 0, capacity, false)) {
                return ItemStack.f_41583_;
            }
        }

        if (sourceStack.m_41619_()) {
            // A fully moved stack is replaced by the shared empty stack.
            sourceSlot.m_5852_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }

        // An unchanged count means nothing was merged, so the empty stack is returned instead of
        // the copy.
        if (sourceStack.m_41613_() == result.m_41613_()) {
            return ItemStack.f_41583_;
        }

        sourceSlot.m_142406_(player, sourceStack);
        return result;
    }
}
