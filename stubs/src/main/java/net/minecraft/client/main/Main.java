// Stand-in for the game's own start: loads the mod as Forge does, then plays one server player from typed lines.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public static final String USAGE = "commands: give <item id> [count] | select <0-8> | swap | inv | use [off] | shift <menu slot>"
            + " | scroll <steps> | close | tooltip | mine <block id> | attack | wait <ticks> | /<command>";
    private static final Map<String, BlockState> BLOCKS = new HashMap<>();
    private static CommandDispatcher<CommandSourceStack> dispatcher;
    private static String loadLog;

    public final Level level = new Level(false);
    public final ServerPlayer player = new ServerPlayer(level);
    private final StringBuilder out = new StringBuilder();

    /**
     * Unlike the game's Main, which parses launch options and starts the client, this prints the
     * load log and usage, then feeds each line typed on standard input to one host until input
     * ends.
     */
    public static void main(String[] args) throws Exception {
        System.out.print(load());
        System.out.println(USAGE);
        Main host = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(host.run(line));
        }
    }

    /** Loads the mod once, as Forge does: mods.toml, the @Mod class, its subscribers, client setup, commands. */
    public static synchronized String load() throws Exception {
        if (loadLog != null) {
            return loadLog;
        }
        registerVanilla();
        ClassLoader loader = Main.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("no META-INF/mods.toml on the classpath");
        }
        String modId;
        try (InputStream in = toml.openStream()) {
            Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            modId = matcher.find() ? matcher.group(1) : "";
        }
        // Forge finds mods through its locators and reads mods.toml with a TOML parser, but here
        // only the first modId is matched by regex and classes are scanned from the classpath root
        // that holds META-INF.
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
                .orElseThrow(() -> new IllegalStateException("no @Mod(\"" + modId + "\") class beside META-INF/mods.toml"));
        StringBuilder log = new StringBuilder("mods.toml: " + modId + ", @Mod class " + modClass.getName() + "\n");
        // the game's log shows a mod's info lines, also where Maven's quiet logger serves slf4j (exec:java -q)
        System.setProperty("org.slf4j.simpleLogger.log." + modClass.getPackageName(), "info");
        IEventBus modBus = FMLJavaModLoadingContext.load(modClass).getModEventBus();
        for (Class<?> subscriber : classes) {
            if (subscriber.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                // Forge puts an @Mod.EventBusSubscriber class on the bus its annotation names and
                // skips it when the side or mod id does not match, but here every annotated class
                // is registered on the Forge bus.
                MinecraftForge.EVENT_BUS.register(subscriber);
                log.append("on the Forge bus: ").append(subscriber.getName()).append('\n');
            }
        }
        // Only FMLClientSetupEvent is posted here, while Forge's loading also fires
        // FMLCommonSetupEvent and other lifecycle events.
        modBus.post(new FMLClientSetupEvent());
        dispatcher = new CommandDispatcher<>();
        // RegisterCommandsEvent is posted once at load here, whereas Forge posts it each time a
        // server builds its command tree.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        log.append("items: ").append(ForgeRegistries.ITEMS.keys()).append("\nmenu types: ").append(ForgeRegistries.MENU_TYPES.keys()).append('\n');
        return loadLog = log.toString();
    }

    private static void registerVanilla() {
        ForgeRegistries.ITEMS.register("minecraft:air", Item.AIR);
        ForgeRegistries.ITEMS.register("minecraft:stick", new Item(new Item.Properties()));
        ForgeRegistries.ITEMS.register("minecraft:shears", new ShearsItem(new Item.Properties().durability(238).tool(null, 1, ToolActions.SHEARS_DIG)));
        ForgeRegistries.ITEMS.register("minecraft:fishing_rod", new FishingRodItem(new Item.Properties().durability(64)));
        tool("wooden_pickaxe", 59, BlockTags.f_144282_, 2, 1, ToolActions.PICKAXE_DIG);
        tool("stone_pickaxe", 131, BlockTags.f_144282_, 4, 2, ToolActions.PICKAXE_DIG);
        tool("iron_pickaxe", 250, BlockTags.f_144282_, 6, 3, ToolActions.PICKAXE_DIG);
        tool("diamond_pickaxe", 1561, BlockTags.f_144282_, 8, 4, ToolActions.PICKAXE_DIG);
        tool("iron_axe", 250, BlockTags.f_144280_, 6, 8, ToolActions.AXE_DIG);
        tool("iron_shovel", 250, BlockTags.f_144283_, 6, 3.5, ToolActions.SHOVEL_DIG);
        tool("iron_hoe", 250, BlockTags.f_144281_, 6, 0, ToolActions.HOE_DIG);
        tool("iron_sword", 250, null, 1, 5, ToolActions.SWORD_DIG);
        tool("diamond_sword", 1561, null, 1, 6, ToolActions.SWORD_DIG);
        block("stone", BlockTags.f_144282_);
        block("oak_log", BlockTags.f_144280_);
        block("dirt", BlockTags.f_144283_);
        block("hay_block", BlockTags.f_144281_);
        block("glass");
        block("air");
    }

    private static void tool(String name, int durability, TagKey<Block> mineable, float speed, double damage, ToolAction action) {
        ForgeRegistries.ITEMS.register("minecraft:" + name,
                new Item(new Item.Properties().durability(durability).tool(mineable, speed, action).attackDamage(damage)));
    }

    @SafeVarargs
    private static void block(String name, TagKey<Block>... tags) {
        BLOCKS.put("minecraft:" + name, new BlockState("minecraft:" + name, Set.of(tags)));
    }

    /** Plays one typed line; one tick passes, then the open menu is closed if it is no longer valid. */
    public String run(String line) {
        out.setLength(0);
        try {
            act(line.trim(), line.trim().split("\\s+"));
        } catch (RuntimeException e) {
            say(e.getMessage() != null ? e.getMessage() : e.toString());
            say(USAGE);
        }
        level.gameTime++;
        // Minecraft does this check in the server player's tick too, but it closes by falling back
        // to the player's inventory menu, while here the menu and screen are just set to null.
        if (player.containerMenu != null && !player.containerMenu.m_6875_(player)) {
            close();
            say("menu closed: the belt left the hand");
        }
        return out.toString();
    }

    private void act(String line, String[] words) {
        Inventory inventory = player.m_150109_();
        switch (words[0]) {
            case "give" -> {
                Item item = found(ForgeRegistries.ITEMS.getValue(words[1]), "unknown item " + words[1]);
                boolean all = inventory.m_36054_(new ItemStack(item, words.length > 2 ? Integer.parseInt(words[2]) : 1));
                say((all ? "given " : "no room for all of ") + words[1]);
            }
            case "select" -> {
                int slot = Integer.parseInt(words[1]);
                if (slot < 0 || slot > 8) {
                    throw new IllegalArgumentException("select takes a hotbar slot, 0-8");
                }
                inventory.selected = slot;
                say(hands());
            }
            case "swap" -> {
                ItemStack main = player.m_21205_();
                player.m_21008_(InteractionHand.MAIN_HAND, player.m_21206_());
                player.m_21008_(InteractionHand.OFF_HAND, main);
                say(hands());
            }
            case "inv" -> {
                for (int i = 0; i < inventory.m_6643_(); i++) {
                    if (!inventory.m_8020_(i).m_41619_()) {
                        say("slot " + i + ": " + inventory.m_8020_(i));
                    }
                }
                say(hands());
                for (Slot slot : player.containerMenu == null ? List.<Slot>of() : player.containerMenu.f_38839_) {
                    if (slot instanceof SlotItemHandler && slot.m_6657_()) {
                        say("belt, menu slot " + slot.f_40219_ + ": " + slot.m_7993_());
                    }
                }
            }
            case "use" -> {
                InteractionHand hand = words.length > 1 && words[1].equals("off") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
                AbstractContainerMenu before = player.containerMenu;
                say("use: " + player.m_21120_(hand).m_41720_().m_7203_(level, player, hand).result());
                if (player.containerMenu != before) {
                    say("opened " + player.containerMenu.getClass().getSimpleName() + " #" + player.containerMenu.containerId
                            + ", screen " + screen().getClass().getSimpleName() + " \"" + screen().title.getString() + "\"");
                    draw();
                }
            }
            case "shift" -> {
                ItemStack moved = menu().m_7648_(player, Integer.parseInt(words[1]));
                say(moved.m_41619_() ? "nothing moved" : "moved " + moved);
            }
            case "scroll" -> {
                int steps = Integer.parseInt(words[1]);
                for (int i = 0; i < Math.abs(steps); i++) {
                    screen().m_6050_(0, 0, steps > 0 ? -1 : 1);
                }
                draw();
            }
            case "close" -> {
                close();
                say("closed");
            }
            case "tooltip" -> {
                ItemStack stack = player.m_21205_();
                List<Component> lines = new ArrayList<>(List.of(stack.m_41720_().getName()));
                stack.m_41720_().m_7373_(stack, level, lines, TooltipFlag.NORMAL);
                for (Component text : lines) {
                    say(text.getString() + (text instanceof MutableComponent c && c.style != null ? " (" + c.style + ")" : ""));
                }
            }
            case "mine" -> {
                BlockPos pos = new BlockPos(0, 64, 0);
                level.blocks.put(pos, found(BLOCKS.get(words[1]), "unknown block " + words[1]));
                // Only the LeftClickBlock event is posted, so the block is neither broken nor dug
                // as it would be in the game.
                MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos));
                say(hands());
            }
            case "attack" -> {
                MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player));
                say(hands());
            }
            case "wait" -> level.gameTime += Long.parseLong(words[1]);
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("unknown: " + line);
                }
                CommandSourceStack source = new CommandSourceStack(player);
                try {
                    dispatcher.execute(line.substring(1), source);
                } catch (CommandSyntaxException e) {
                    say(e.getMessage());
                }
                source.replies.forEach(this::say);
            }
        }
    }

    private static <T> T found(T value, String missing) {
        if (value == null) {
            throw new IllegalArgumentException(missing);
        }
        return value;
    }

    private AbstractContainerMenu menu() {
        return found(player.containerMenu, "no menu is open");
    }

    private AbstractContainerScreen<?> screen() {
        return found(Minecraft.screen, "no screen is open");
    }

    private void close() {
        player.containerMenu = null;
        Minecraft.screen = null;
    }

    private void draw() {
        GuiGraphics graphics = new GuiGraphics();
        screen().m_88315_(graphics, 0, 0, 0);
        graphics.calls.forEach(call -> say("  " + call));
    }

    private String hands() {
        return "main hand: " + player.m_21205_() + ", off hand: " + player.m_21206_();
    }

    private void say(String text) {
        out.append(text).append('\n');
    }
}
