/*
 * Draws the toolbelt menu on the client. The panel height follows the menu's visible belt rows
 * plus a fixed player section, and the two parts are copied from separate regions of one texture.
 * A scroll track appears at the right edge when the belt has more rows than fit. Mouse wheel input
 * becomes one-row scrolls on the menu, which moves the slots, and the track redraws from the
 * menu's offset every frame.
 */
package ZaldeTia.smarttoolbelt.screen;

import ZaldeTia.smarttoolbelt.SmartToolbelt;
import ZaldeTia.smarttoolbelt.menu.ToolbeltMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class ToolbeltScreen extends AbstractContainerScreen<ToolbeltMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation(SmartToolbelt.MOD_ID, "textures/gui/toolbelt.png");

    private final int topHeight;

    public ToolbeltScreen(ToolbeltMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176;
        // With 3 visible rows the top is 17 + 54 = 71 and the whole panel is 71 + 95 = 166. With 6
        // rows the top is 125, which matches BOTTOM_SOURCE_Y in the texture.
        this.topHeight = ToolbeltMenu.TOP + menu.getVisibleRows() * ToolbeltMenu.SLOT_SIZE;
        this.f_97727_ = this.topHeight + ToolbeltMenu.BOTTOM_SECTION_HEIGHT;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Top section sized to the visible rows, then the fixed player-inventory
        // section taken from further down the texture.
        graphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.topHeight);
        graphics.m_280218_(TEXTURE, x, y + this.topHeight,
                0, ToolbeltMenu.BOTTOM_SOURCE_Y, this.f_97726_, ToolbeltMenu.BOTTOM_SECTION_HEIGHT);

        if (this.f_97732_.isScrollable()) {
            renderScrollTrack(graphics, x, y);
        }
    }

    private void renderScrollTrack(GuiGraphics graphics, int panelX, int panelY) {
        // The track is 5 pixels wide and starts 9 pixels in from the panel's right edge, beside
        // the slot columns.
        int trackX = panelX + this.f_97726_ - 9;
        int trackY = panelY + ToolbeltMenu.TOP;
        int trackHeight = this.f_97732_.getVisibleRows() * ToolbeltMenu.SLOT_SIZE;

        // Track
        graphics.m_280509_(trackX, trackY, trackX + 5, trackY + trackHeight, 0xFF3A2414);

        int totalRows = this.f_97732_.getTotalRows();
        int maxOffset = this.f_97732_.getMaxScrollOffset();
        // The thumb is scaled to the visible share of rows but is never shorter than 10. For 6 of
        // 8 rows: 108 * 6 / 8 = 81, so the free travel is 27 and offset 1 of 2 puts the thumb 13
        // pixels down.
        int thumbHeight = Math.max(10, trackHeight * this.f_97732_.getVisibleRows() / Math.max(1, totalRows));
        int scrollableTrack = Math.max(1, trackHeight - thumbHeight);
        int thumbY = trackY + (maxOffset == 0 ? 0
                : scrollableTrack * this.f_97732_.getScrollOffset() / maxOffset);

        // Thumb
        graphics.m_280509_(trackX, thumbY, trackX + 5, thumbY + thumbHeight, 0xFFD6C58C);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (this.f_97732_.isScrollable()) {
            // A negative delta, a wheel turn toward the user, scrolls one row down. Returning true
            // keeps the event from reaching the default handler.
            this.f_97732_.scrollBy(delta < 0 ? 1 : -1);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
