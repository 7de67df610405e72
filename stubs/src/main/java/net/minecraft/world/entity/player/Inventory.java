// Stand-in for Minecraft's player Inventory: 36 main slots (0-8 the hotbar), 4 armour, the off hand at 40.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int MAIN_SIZE = 36, OFFHAND_SLOT = 40;

    public final Player f_35978_;
    public int selected;
    private final ItemStack[] items = new ItemStack[41];

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public int m_6643_() {
        return items.length;
    }

    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /** Tops up equal stacks, then takes the rest into the first empty main slot; true when all of it went in. */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
            items[i].mergeFrom(stack);
        }
        for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
            if (items[i].m_41619_()) {
                items[i] = stack;
                return true;
            }
        }
        return stack.m_41619_();
    }
}
