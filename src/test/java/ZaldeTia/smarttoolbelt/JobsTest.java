/*
 * Plays each job of the mod end to end through the console host, which takes the lines a user
 * would type and returns what they print. Before every test Main.load runs and a new host is made.
 * run feeds lines in order and joins their output, and beltWith builds a filled belt the way a
 * player would. The tests then check that text along with the registries, Minecraft.screen, the
 * player's open menu and the belt inventory read through SmartToolbeltItem.getInventory.
 */
package ZaldeTia.smarttoolbelt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZaldeTia.smarttoolbelt.item.SmartToolbeltItem;
import ZaldeTia.smarttoolbelt.menu.ToolbeltMenu;
import ZaldeTia.smarttoolbelt.registry.ModMenus;
import ZaldeTia.smarttoolbelt.screen.ToolbeltScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test a job of the mod, played through the console host as a user types it. */
class JobsTest {
    private Main host;

    @BeforeEach
    void start() throws Exception {
        Main.load();
        host = new Main();
    }

    /**
     * Joins the output of every line in the order given, so a test can match several steps with
     * one string.
     */
    private String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(host.run(line));
        }
        return out.toString();
    }

    /** A belt in hotbar slot 0 holding the given items in its first slots, put there by shift-clicks. */
    private IItemHandler beltWith(String... items) {
        run("give smarttoolbelt:smart_toolbelt");
        for (String item : items) {
            run("give " + item);
        }
        run("use");
        for (int i = 0; i < items.length; i++) {
            run("shift " + (55 + i));
        }
        run("close");
        // The items were shift-clicked in the order given, so item i sits in belt slot i; the belt
        // itself is read from inventory slot 0.
        return SmartToolbeltItem.getInventory(host.player.m_150109_().m_8020_(0));
    }

    @Test
    void loadRegistersItemMenuTypeSubscribersAndCommand() throws Exception {
        String log = Main.load();
        assertInstanceOf(SmartToolbeltItem.class, ForgeRegistries.ITEMS.getValue("smarttoolbelt:smart_toolbelt"));
        assertSame(ModMenus.TOOLBELT_MENU.get(), ForgeRegistries.MENU_TYPES.getValue("smarttoolbelt:toolbelt_menu"));
        assertTrue(log.contains("event.ToolSelectionHandler") && log.contains("command.ToolbeltCommand"), log);
        // /toolbelt is registered: it answers, with the refusal for holding no belt
        assertEquals("You must be holding a Smart Toolbelt in either hand.\n", run("/toolbelt expand 40"));
    }

    @Test
    void useOpensMenuAndScreenFromEitherHand() throws Exception {
        for (String hand : new String[] {"use", "use off"}) {
            // start runs again for each hand, so the off-hand pass does not begin with the belt,
            // menu and screen left by the main-hand pass.
            start();
            String out = run("give smarttoolbelt:smart_toolbelt", hand.equals("use") ? "inv" : "swap", hand);
            // GuiGraphics marks a texture that is absent from the classpath as (missing), so this
            // exact line also proves the background texture ships with the mod.
            assertTrue(out.contains("blit smarttoolbelt:textures/gui/toolbelt.png at 125,37 from 0,0 size 176x71\n"), out);
            ToolbeltScreen screen = assertInstanceOf(ToolbeltScreen.class, Minecraft.screen);
            assertInstanceOf(ToolbeltMenu.class, host.player.containerMenu);
            // The screen's menu must be a separate object from the menu the player has open.
            assertNotSame(host.player.containerMenu, screen.getMenu());
            // m_6875_ must hold for the player with the belt in either hand; the hand string only
            // labels a failure.
            assertTrue(screen.getMenu().m_6875_(host.player), hand);
        }
    }

    @Test
    void shiftClickKeepsToolsInBeltRefusesBeltsAndSurvivesSave() {
        run("give smarttoolbelt:smart_toolbelt", "give minecraft:iron_pickaxe", "give smarttoolbelt:smart_toolbelt", "use");
        // Menu slot 55 holds the pickaxe, the item given right after the first belt; slot 56 holds
        // the second belt, which must not go in.
        assertEquals("moved 1 minecraft:iron_pickaxe\n", run("shift 55"));
        assertEquals("nothing moved\n", run("shift 56"));
        ItemStack belt = host.player.m_21205_();
        // The held belt is written to a new CompoundTag and rebuilt through m_41712_; the copy
        // must still show the pickaxe in belt slot 0.
        ItemStack reloaded = ItemStack.m_41712_(belt.m_41739_(new CompoundTag()));
        assertEquals("1 minecraft:iron_pickaxe", SmartToolbeltItem.getInventory(reloaded).getStackInSlot(0).toString());
        assertEquals("moved 1 minecraft:iron_pickaxe\n", run("shift 0"));
        assertEquals("1 minecraft:iron_pickaxe", host.player.m_150109_().m_8020_(8).toString());
        assertTrue(run("select 2").contains("menu closed")); // the other belt is not the open one
    }

    @Test
    void scrollMovesTheWindowOfABigBeltWithinRange() {
        // 81 slots make nine rows of nine, of which six show, so the scroll offset can run from 0
        // to 81 / 9 - 6 = 3.
        run("give smarttoolbelt:smart_toolbelt", "/toolbelt expand 81", "use");
        ToolbeltMenu menu = (ToolbeltMenu) Minecraft.screen.getMenu();
        assertEquals(6, menu.getVisibleRows());
        assertTrue(run("scroll 1").contains("fill 292,39 to 297,111"));
        assertEquals(1, menu.getScrollOffset());
        // After one row of scroll, slot 0 is parked at y -1000 out of view and slot 9, the first
        // of the second row, moves up to TOP.
        assertEquals(-1000, menu.f_38839_.get(0).y);
        assertEquals(ToolbeltMenu.TOP, menu.f_38839_.get(9).y);
        // Scrolling past either end clamps: 10 rows down stops at 3 and 10 rows up stops at 0.
        run("scroll 10");
        assertEquals(3, menu.getScrollOffset());
        run("scroll -10");
        assertEquals(0, menu.getScrollOffset());
    }

    @Test
    void tooltipShowsUsedAndTotalSlots() {
        beltWith("minecraft:iron_pickaxe", "minecraft:iron_axe");
        // Two of the 27 slots are filled, so the last tooltip line counts the used slots against
        // the capacity.
        assertEquals("Smart Toolbelt\nHands you the best tool or weapon it holds. (GRAY)\n2/27 slots used (DARK_GRAY)\n",
                run("tooltip"));
    }

    @Test
    void expandKeepsItemsAndRefusesBadRequests() {
        beltWith("minecraft:iron_pickaxe", "minecraft:stick");
        assertEquals("Smart Toolbelt expanded from 27 to 40 slots.\n", run("/toolbelt expand 40"));
        IItemHandler expanded = SmartToolbeltItem.getInventory(host.player.m_21205_());
        // The stick must still be in slot 1 after the expansion to 40 slots.
        assertEquals(40, expanded.getSlots());
        assertEquals("1 minecraft:stick", expanded.getStackInSlot(1).toString());
        // A request equal to the current 40 is refused, and so is 82, which is over the maximum of
        // 81. A request of 0 gets the integer argument's own message, because its minimum of 1
        // turns it away.
        assertTrue(run("/toolbelt expand 40").contains("not greater than the current capacity (40)"));
        assertEquals("Requested capacity 82 exceeds the maximum of 81.\n", run("/toolbelt expand 82"));
        assertEquals("Integer must not be less than 1, found 0\n", run("/toolbelt expand 0"));
    }

    @Test
    void mineEquipsFastestMatchingToolAndStowsTheHeldItem() {
        // Belt slot 0 gets the stone pickaxe and slots 1 and 2 an iron pickaxe each; the copy in
        // slot 1 is then given Damage 100.
        IItemHandler belt = beltWith("minecraft:stone_pickaxe", "minecraft:iron_pickaxe", "minecraft:iron_pickaxe");
        belt.getStackInSlot(1).m_41784_().m_128405_("Damage", 100);
        run("give minecraft:stick", "select 1");
        // Mining stone must bring out an iron pickaxe, and it must be the undamaged copy (damage
        // 0). The stick must go into belt slot 2, the slot that copy left.
        assertEquals("main hand: 1 minecraft:iron_pickaxe, off hand: 0 minecraft:air\n", run("mine minecraft:stone"));
        ItemStack held = host.player.m_21205_();
        assertEquals(0, held.m_41773_());
        assertEquals("1 minecraft:stick", belt.getStackInSlot(2).toString());
        run("mine minecraft:stone");
        // The very same stack must stay in hand, so a second mine of the same block with the best
        // tool already held makes no swap.
        assertSame(held, host.player.m_21205_());
        run("mine minecraft:oak_log");
        belt.insertItem(5, new ItemStack(ForgeRegistries.ITEMS.getValue("minecraft:iron_axe"), 1), false);
        // Right after the previous mine the pickaxe stays in hand even though an iron axe now sits
        // in belt slot 5; only after wait 10 does mining a log bring the axe out.
        assertTrue(run("mine minecraft:oak_log").startsWith("main hand: 1 minecraft:iron_pickaxe"));
        assertTrue(run("wait 10", "mine minecraft:oak_log").startsWith("main hand: 1 minecraft:iron_axe"));
    }

    @Test
    void attackEquipsTheHighestDamageWeapon() {
        beltWith("minecraft:diamond_sword", "minecraft:iron_axe");
        run("give minecraft:stick", "select 1");
        assertTrue(run("attack").startsWith("main hand: 1 minecraft:iron_axe")); // more damage, less durability
    }
}
