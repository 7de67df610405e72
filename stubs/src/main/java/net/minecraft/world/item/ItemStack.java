// Stand-in for Minecraft's ItemStack, with Forge's capabilities saved under ForgeCaps.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Item.AIR, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private final ICapabilityProvider capabilities;

    public ItemStack(Item item, int count) {
        this(item, count, null, null);
    }

    @SuppressWarnings("unchecked")
    private ItemStack(Item item, int count, CompoundTag tag, CompoundTag forgeCaps) {
        this.item = item;
        this.count = count;
        this.tag = tag;
        this.capabilities = item.initCapabilities(this, forgeCaps);
        if (forgeCaps != null && capabilities instanceof INBTSerializable<?> serializable) {
            ((INBTSerializable<CompoundTag>) serializable).deserializeNBT(forgeCaps);
        }
    }

    public static ItemStack m_41712_(CompoundTag nbt) {
        Item item = ForgeRegistries.ITEMS.getValue(nbt.getString("id"));
        if (item == null || item == Item.AIR) {
            return f_41583_;
        }
        return new ItemStack(item, nbt.getByte("Count"), nbt.m_128441_("tag") ? nbt.m_128469_("tag") : null,
                nbt.m_128441_("ForgeCaps") ? nbt.m_128469_("ForgeCaps") : null);
    }

    public CompoundTag m_41739_(CompoundTag nbt) {
        nbt.putString("id", item.toString());
        nbt.putByte("Count", (byte) count);
        if (tag != null) {
            nbt.m_128365_("tag", tag.copy());
        }
        if (capabilities instanceof INBTSerializable<?> serializable) {
            nbt.m_128365_("ForgeCaps", serializable.serializeNBT());
        }
        return nbt;
    }

    /**
     * Copies by saving to a tag and reading it back, so the count goes through a byte and a count
     * above 127 wraps; Minecraft's copy keeps the int count as it is.
     */
    public ItemStack m_41777_() {
        return m_41712_(m_41739_(new CompoundTag()));
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == Item.AIR || count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** The most of it one slot holds: 64, or the item's lower limit. */
    public int maxStackSize() {
        return Math.min(64, item.properties.maxStackSize);
    }

    /** Takes up to amount off this stack, as a stack of its own. */
    public ItemStack split(int amount) {
        ItemStack part = m_41777_();
        part.count = Math.min(amount, count);
        count -= part.count;
        return part;
    }

    /** Moves into this non-empty stack what fits below its max stack size from a stack of the same item and tag. */
    public boolean mergeFrom(ItemStack other) {
        if (m_41619_() || item != other.item || !Objects.equals(tag, other.tag)) {
            return false;
        }
        int moved = Math.max(0, Math.min(other.count, maxStackSize() - count));
        count += moved;
        other.count -= moved;
        return moved > 0;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public boolean m_41763_() {
        return item.properties.maxDamage > 0;
    }

    public int m_41776_() {
        return item.properties.maxDamage;
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    /**
     * Only a main-hand attack-damage modifier comes from the item's properties here; Minecraft's
     * ItemStack asks the item itself and uses any modifiers stored in the stack's tag first.
     */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        double damage = item.properties.attackDamage;
        return slot == EquipmentSlot.MAINHAND && damage != 0
                ? ImmutableMultimap.of(Attributes.f_22281_, new AttributeModifier(damage)) : ImmutableMultimap.of();
    }

    public float m_41691_(BlockState state) {
        Item.Properties tool = item.properties;
        return tool.mineable != null && state.m_204336_(tool.mineable) ? tool.speed : 1.0F;
    }

    public boolean canPerformAction(ToolAction action) {
        return item.properties.actions.contains(action);
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(capability);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
