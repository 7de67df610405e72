// Stand-in for Minecraft's Player: hands, inventory, level and the open menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final Inventory inventory = new Inventory(this);
    private final Level level;
    public AbstractContainerMenu containerMenu;

    public Player(Level level) {
        this.level = level;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return inventory.m_8020_(slotOf(hand));
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        inventory.setItem(slotOf(hand), stack);
    }

    private int slotOf(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.OFFHAND_SLOT;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Level m_9236_() {
        return level;
    }

    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        // The stack is only added to the level's dropped list here, while Minecraft spawns an item
        // entity with a pickup delay.
        level.dropped.add(stack);
    }
}
