// Stand-in for Minecraft's Item (with Forge's initCapabilities); Properties also carry the host's tool numbers.
package net.minecraft.world.item;

import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    public static final Item AIR = new Item(new Properties());

    final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    /**
     * Always passes with the held stack in this stub, while Minecraft's Item starts eating when
     * the item is edible.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>("PASS", player.m_21120_(hand));
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return null;
    }

    public Component getName() {
        return Component.m_237115_("item." + toString().replace(':', '.'));
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        float speed = 1;
        TagKey<Block> mineable;
        Set<ToolAction> actions = Set.of();
        double attackDamage;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return m_41487_(1);
        }

        public Properties tool(@Nullable TagKey<Block> mineable, float speed, ToolAction... actions) {
            this.mineable = mineable;
            this.speed = speed;
            this.actions = Set.of(actions);
            return this;
        }

        /** The main-hand attack damage modifier, added to the player's base 1.0. */
        public Properties attackDamage(double attackDamage) {
            this.attackDamage = attackDamage;
            return this;
        }
    }
}
