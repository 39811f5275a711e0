// Stand-in for the Minecraft client: starts the mods as NeoForge does, loads their data, then plays typed commands.
package net.minecraft.client.main;

import com.google.gson.*;
import com.google.gson.reflect.TypeToken;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;

import mezz.jei.api.JeiPlugin;
import mezz.jei.library.JeiRuntime;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.TippableArrowRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.level.Level;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ArrowLooseEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class Main {
    public static final Map<ResourceLocation, CustomRecipe> RECIPES = new LinkedHashMap<>();
    private static boolean started;
    private final PrintStream out;
    private final GuiGraphics gui;
    public final Level level = new Level();
    public final Player player = new Player(level);

    public Main(PrintStream out) {
        this.out = out;
        this.gui = new GuiGraphics(out);
    }

    public static void main(String[] args) throws Exception {
        start();
        Main game = new Main(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads commands from standard input until input ends or quit is typed, whereas
        // Minecraft's main launches the game client.
        for (String line = in.readLine(); line != null && game.run(line); line = in.readLine()) {
        }
    }

    /** Loads the mods, then the language, tags and recipes from the game and the mods. */
    public static synchronized void start() throws Exception {
        if (started) return;
        started = true;
        Items.AIR.getClass();
        ModLoader.load();
        for (String namespace : Stream.concat(Stream.of("minecraft"), ModList.get().getMods().keySet().stream()).toList()) {
            for (URL lang : Collections.list(ClassLoader.getSystemResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                    Language.add(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {
                    }.getType()));
                }
            }
        }
        for (ModContainer mod : ModList.get().getMods().values()) {
            Path data = mod.getRoot().resolve("data");
            for (Path file : files(data)) {
                Path relative = data.relativize(file);
                String kind = relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/');
                String name = kind.replaceFirst("^(tags/item|recipe)/", "").replace(".json", "");
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(relative.getName(0).toString(), name);
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                if (kind.startsWith("tags/item/")) loadTag(id, json);
                if (kind.startsWith("recipe/")) {
                    RECIPES.put(id, BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString())).fromJson(json));
                }
            }
        }
    }

    private static List<Path> files(Path folder) throws Exception {
        if (!Files.isDirectory(folder)) return List.of();
        try (Stream<Path> files = Files.walk(folder)) {
            return files.filter(file -> file.toString().endsWith(".json")).sorted().toList();
        }
    }

    /** An unknown item fails the tag unless its entry is marked not required. */
    private static void loadTag(ResourceLocation id, JsonObject json) {
        Set<Item> items = new LinkedHashSet<>();
        for (JsonElement value : json.getAsJsonArray("values")) {
            JsonObject entry = value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
            ResourceLocation itemId = ResourceLocation.parse(value.isJsonObject() ? entry.get("id").getAsString() : value.getAsString());
            if (BuiltInRegistries.ITEM.containsKey(itemId)) {
                items.add(BuiltInRegistries.ITEM.get(itemId));
            } else if (!entry.has("required") || entry.get("required").getAsBoolean()) {
                // Here the exception aborts start(), while Minecraft's tag loader logs the missing
                // references and skips only that tag.
                throw new IllegalStateException("Tag " + id + " names an unknown item: " + itemId);
            }
        }
        BuiltInRegistries.ITEM.bindTag(id, items);
    }

    /** Runs one console command; false when the game should stop. */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> {
                }
                case "give" -> give(words);
                case "inv" -> inventory();
                case "craft" -> craft(words);
                case "bow" -> bow(Integer.parseInt(words[1]));
                case "crossbow" -> crossbow();
                case "tab" -> tabs();
                case "jei" -> JeiRuntime.run(gui, ModLoader.classesWith(JeiPlugin.class));
                case "config" -> config();
                case "reload" -> {
                    ModLoader.loadConfigs(true);
                    out.println("Configs reloaded.");
                }
                case "quit" -> {
                    return false;
                }
                default -> out.println("Unknown command: " + words[0]);
            }
        } catch (Exception error) {
            out.println("Error: " + error);
        }
        return true;
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == Items.AIR) throw new IllegalArgumentException("Unknown item: " + id);
        return item;
    }

    private void give(String[] words) {
        ItemStack stack = new ItemStack(item(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
        for (int i = 3; i < words.length; i++) {
            String[] component = words[i].split("=", 2);
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(component[0]));
            if (type == null) throw new IllegalArgumentException("Unknown component: " + component[0]);
            setComponent(stack, type, component[1]);
        }
        out.println("Gave " + stack);
        // Minecraft's give command drops what does not fit at the player's feet; here the leftover
        // is only reported.
        if (!player.getInventory().add(stack)) out.println("The inventory is full: " + stack.getCount() + " left out.");
    }

    private static <T> void setComponent(ItemStack stack, DataComponentType<T> type, String value) {
        stack.set(type, type.codec().decode(new JsonPrimitive(value)));
    }

    private void inventory() {
        out.println("Inventory:");
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.isEmpty()) continue;
            StringBuilder line = new StringBuilder("  slot " + i + ": " + stack);
            stack.getComponents().forEach((type, value) -> line.append(" {").append(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)).append("=").append(sync(type, value)).append("}"));
            out.println(line);
        }
    }

    /** The value as a client reads it after the component's network codec carried it. */
    @SuppressWarnings("unchecked")
    private static <T> T sync(DataComponentType<T> type, Object value) {
        ByteBuf buffer = Unpooled.buffer();
        type.streamCodec().encode(buffer, (T) value);
        return type.streamCodec().decode(buffer);
    }

    private void craft(String[] words) {
        TransientCraftingContainer grid = new TransientCraftingContainer();
        try {
            for (int i = 1, slot = 0; i + 1 < words.length; i += 2, slot++) {
                take(grid, slot, item(words[i]), Integer.parseInt(words[i + 1]));
            }
            CraftingInput input = grid.asCraftInput();
            CustomRecipe recipe = RECIPES.values().stream().filter(r -> r.canCraftInDimensions(3, 3) && r.matches(input, level)).findFirst().orElse(null);
            ItemStack result = recipe == null ? ItemStack.EMPTY : recipe.assemble(input, null);
            if (result.isEmpty()) {
                out.println(recipe == null ? "No recipe matches." : "The recipe gives nothing.");
                return;
            }
            out.println("Result: " + result);
            NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, grid));
            for (int slot = 0; slot < grid.getContainerSize(); slot++) {
                // Each slot loses one item, as in Minecraft's result slot, but the recipe's
                // remaining items are not put back into the grid here.
                grid.getItem(slot).shrink(1);
            }
            giveBack(result);
        } finally {
            for (int slot = 0; slot < grid.getContainerSize(); slot++) {
                giveBack(grid.getItem(slot));
            }
            level.dropped.forEach(stack -> out.println("Dropped on the ground: " + stack));
            level.dropped.clear();
            inventory();
        }
    }

    /** Moves count items from the inventory into the grid slot, or refuses when the player has fewer. */
    private void take(TransientCraftingContainer grid, int slot, Item item, int count) {
        ItemStack taken = new ItemStack(item, 0);
        grid.setItem(slot, taken);
        for (int i = 0; i < player.getInventory().getContainerSize() && taken.getCount() < count; i++) {
            if (player.getInventory().getItem(i).is(item)) taken.setCount(taken.getCount() + player.getInventory().getItem(i).split(count - taken.getCount()).getCount());
        }
        if (taken.getCount() < count) throw new IllegalArgumentException("You have fewer than " + count + " " + item);
    }

    private void giveBack(ItemStack stack) {
        if (!stack.isEmpty() && !player.getInventory().add(stack)) player.drop(stack, false);
    }

    private ItemStack carried(Item item) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (player.getInventory().getItem(i).is(item)) return player.getInventory().getItem(i);
        }
        throw new IllegalArgumentException("You carry no " + item);
    }

    private void bow(int ticks) {
        ItemStack bow = carried(Items.BOW);
        if (player.getProjectile(bow).isEmpty()) {
            out.println("No arrows: the bow is not drawn.");
            return;
        }
        player.startUsingItem(bow);
        player.tickUsingItem(ticks);
        out.println("Pull: " + ItemProperties.getProperty(bow, ResourceLocation.withDefaultNamespace("pull")).call(bow, level, player, 0));
        // BowItem stops the shot when ArrowLooseEvent is cancelled or its charge is negative;
        // neither case is checked here.
        int charge = NeoForge.EVENT_BUS.post(new ArrowLooseEvent(player, bow, bow.getUseDuration(player) - player.getUseItemRemainingTicks())).getCharge();
        player.stopUsingItem();
        ItemStack ammo = player.getProjectile(bow);
        float power = BowItem.getPowerForTime(charge);
        if (ammo.isEmpty() || power < 0.1F) {
            out.println("Too little power: no arrow fired.");
            return;
        }
        // An Arrow is built for any ammo item, while BowItem lets the ammo's ArrowItem create the
        // projectile, so an item's own createArrow is not used here.
        fire(new Arrow(level, player, ammo.split(1), bow), power * 3.0F);
    }

    private void crossbow() {
        ItemStack crossbow = carried(Items.CROSSBOW);
        out.println("Charge duration: " + CrossbowItem.getChargeDuration(crossbow, player) + " ticks");
        ItemStack ammo = player.getProjectile(crossbow);
        if (ammo.isEmpty()) {
            out.println("No arrows: the crossbow is not loaded.");
            return;
        }
        // Fires at once, whereas CrossbowItem first charges for the charge duration and loads the
        // arrow, and only a later use shoots it.
        fire(new Arrow(level, player, ammo.split(1), crossbow), CrossbowItem.ARROW_VELOCITY);
    }

    private void fire(Arrow arrow, float velocity) {
        // Shoots straight along z with no spread, while BowItem aims along the shooter's look with
        // an inaccuracy of 1.
        arrow.shoot(0, 0, 1, velocity);
        level.addFreshEntity(arrow);
        ResourceLocation texture = new TippableArrowRenderer().getTextureLocation(arrow);
        boolean missing = !texture.namespace().equals("minecraft") && Main.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null;
        out.println("Fired " + arrow.getPickupItemStackOrigin() + ": damage " + round(arrow.getBaseDamage()) + ", speed " + round(arrow.getDeltaMovement().length())
                + ", gravity " + (arrow.isNoGravity() ? "off" : "on") + ", synced data " + arrow.getEntityData() + ", texture " + texture + (missing ? " (missing)" : ""));
    }

    private static double round(double value) {
        return Math.round(value * 1000) / 1000.0;
    }

    private void tabs() throws Exception {
        for (Map.Entry<ResourceLocation, CreativeModeTab> entry : BuiltInRegistries.CREATIVE_MODE_TAB.entries().entrySet()) {
            CreativeModeTab tab = entry.getValue();
            out.println("Tab " + entry.getKey() + ": \"" + tab.getDisplayName().getString() + "\" after " + tab.getTabsBefore().stream().map(key -> key.location().toString()).toList());
            out.println("  icon: " + tab.getIconItem());
            for (ItemStack stack : tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false))) {
                out.println("  " + stack + modelNote(BuiltInRegistries.ITEM.getKey(stack.getItem())));
            }
        }
    }

    private static String modelNote(ResourceLocation id) throws Exception {
        try (var model = Main.class.getResourceAsStream("/assets/" + id.namespace() + "/models/item/" + id.path() + ".json")) {
            if (model == null) return " (no item model)";
            JsonObject textures = JsonParser.parseString(new String(model.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("textures");
            ResourceLocation texture = ResourceLocation.parse(textures.get("layer0").getAsString());
            return Main.class.getResource("/assets/" + texture.namespace() + "/textures/" + texture.path() + ".png") == null ? " (no texture " + texture + ")" : "";
        }
    }

    private void config() {
        for (ModContainer mod : ModList.get().getMods().values()) {
            mod.getCustomExtension(IConfigScreenFactory.class).ifPresent(factory -> factory.createScreen(mod, null).render(gui));
        }
    }
}
