// Stand-in for Minecraft's AbstractContainerScreen: a panel centred in a 427x240 window.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected final T f_97732_;
    protected int f_96543_ = 427;
    protected int f_96544_ = 240;
    public final Component title;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.f_97732_ = menu;
        this.title = title;
    }

    public T getMenu() {
        return f_97732_;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** Draws the background, then the items of the slots that lie inside the panel. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        for (Slot slot : f_97732_.f_38839_) {
            // Slots outside the panel bounds are skipped here, while Minecraft renders every
            // active slot of the menu.
            if (slot.m_6657_() && slot.x >= 0 && slot.x < f_97726_ && slot.y >= 0 && slot.y < f_97727_) {
                graphics.calls.add("item " + slot.m_7993_() + " in slot " + slot.f_40219_ + " at "
                        + (left() + slot.x) + "," + (top() + slot.y));
            }
        }
    }

    /** The name of the item under the mouse, if any. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            int x = mouseX - left() - slot.x;
            int y = mouseY - top() - slot.y;
            // Minecraft shows a slot tooltip only while nothing is carried, but the carried stack
            // is not checked here.
            if (slot.m_6657_() && x >= 0 && x < 16 && y >= 0 && y < 16) {
                graphics.calls.add("tooltip " + slot.m_7993_().m_41720_().getName().getString());
            }
        }
    }

    private int left() {
        return (f_96543_ - f_97726_) / 2;
    }

    private int top() {
        return (f_96544_ - f_97727_) / 2;
    }
}
