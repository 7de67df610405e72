/*
 * Checks the rules the jobs rest on by calling ToolClassifier, ItemMatcher, ToolSelector and
 * ToolbeltInventory directly, not through typed lines. The mod is loaded once for the whole class.
 * stack builds a one-item stack of a minecraft: id taken from the Forge item registry.
 */
package ZaldeTia.smarttoolbelt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZaldeTia.smarttoolbelt.item.SmartToolbeltItem;
import ZaldeTia.smarttoolbelt.item.ToolbeltInventory;
import ZaldeTia.smarttoolbelt.logic.ItemMatcher;
import ZaldeTia.smarttoolbelt.logic.ToolCategory;
import ZaldeTia.smarttoolbelt.logic.ToolClassifier;
import ZaldeTia.smarttoolbelt.logic.ToolSelector;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on, where no job test takes the path. */
class RulesTest {
    @BeforeAll
    static void load() throws Exception {
        Main.load();
    }

    private static ItemStack stack(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue("minecraft:" + id), 1);
    }

    @Test
    void classifyReadsToolActionsItemTypesAndDamage() {
        assertEquals(EnumSet.of(ToolCategory.PICKAXE), ToolClassifier.classify(stack("wooden_pickaxe"))); // damage 1.0 is a fist
        assertEquals(EnumSet.of(ToolCategory.SHEARS), ToolClassifier.classify(stack("shears")));
        assertEquals(EnumSet.of(ToolCategory.FISHING_ROD), ToolClassifier.classify(stack("fishing_rod")));
        // An f_41583_ stack falls into no category at all.
        assertEquals(EnumSet.noneOf(ToolCategory.class), ToolClassifier.classify(ItemStack.f_41583_));
        assertTrue(ToolClassifier.isMiningTool(stack("iron_hoe")));
        assertFalse(ToolClassifier.isMiningTool(stack("diamond_sword")));
    }

    @Test
    void blockWithoutMineableTagMatchesNoTool() {
        // This glass state carries an empty tag set, so no mineable tag matches and even a diamond
        // pickaxe is rejected.
        assertFalse(ItemMatcher.matchesBlock(stack("diamond_pickaxe"), new BlockState("minecraft:glass", Set.of())));
    }

    @Test
    void itemWhoseScoringThrowsIsTreatedAsIncompatible() {
        Main host = new Main();
        host.run("give smarttoolbelt:smart_toolbelt");
        IItemHandler belt = SmartToolbeltItem.getInventory(host.player.m_21205_());
        // Belt slot 0 holds the diamond pickaxe, whose scoring will throw, and slot 1 holds the
        // stone pickaxe.
        belt.insertItem(0, stack("diamond_pickaxe"), false);
        belt.insertItem(1, stack("stone_pickaxe"), false);
        host.run("select 1");
        // The filter passes every stack whose m_41619_ is false, and the scorer gives 1 to all but
        // the diamond pickaxe, where it throws. trySelect must still report a selection and hand
        // over the stone pickaxe.
        assertTrue(ToolSelector.trySelect(host.player, s -> !s.m_41619_(), s -> {
            if (s.m_41720_() == ForgeRegistries.ITEMS.getValue("minecraft:diamond_pickaxe")) {
                throw new IllegalStateException("broken item");
            }
            return 1;
        }));
        assertEquals("1 minecraft:stone_pickaxe", host.player.m_21205_().toString());
    }

    @Test
    void inventoryKeepsTheLargerOfBuiltAndSavedSize() {
        // A 40-slot save with a stick in its last slot, 39, is loaded twice. In a default-built
        // inventory the stick is still readable at 39, so the saved size won; in a 60-slot one the
        // size stays 60, the larger of 60 and 40.
        ToolbeltInventory saved = new ToolbeltInventory(40);
        saved.insertItem(39, stack("stick"), false);
        ToolbeltInventory smaller = new ToolbeltInventory();
        smaller.deserializeNBT(saved.serializeNBT());
        assertEquals("1 minecraft:stick", smaller.getStackInSlot(39).toString());
        ToolbeltInventory larger = new ToolbeltInventory(60);
        larger.deserializeNBT(saved.serializeNBT());
        assertEquals(60, larger.getSlots());
    }
}
