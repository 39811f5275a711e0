/*
 * Drives the mod end to end by typing console commands into a Main and checking the text it
 * prints. The static start() in @BeforeAll points System.err at LOG and then loads the mods, which
 * Main.start does only once per JVM, so mod log lines are read from LOG. Each test's Main prints
 * into its own bytes buffer, and run() clears that buffer before each batch of commands. JUnit
 * makes a new instance for every test, so each test gets a fresh Main with its own level and
 * player, while the registries, Main.RECIPES and the config file are shared.
 * configFileScreenAndReload edits the real config file and restores it in a finally block.
 */
package com.valvilix.morearrows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.TippableArrowRenderer;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ArrowLooseEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Plays the jobs through the stand-in game's own start and console. */
class GameTest {
    /**
     * Static so it outlives test instances: start() points System.err at it once for the class,
     * and configFileScreenAndReload resets it so it holds only the reload's output.
     */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    /**
     * The autoflushing UTF-8 stream writes into bytes, so a command's text is readable as soon as
     * run returns.
     */
    private final Main game = new Main(new PrintStream(bytes, true, StandardCharsets.UTF_8));

    @BeforeAll
    static void start() throws Exception {
        // Redirected before Main.start() so that log lines written while the mods load land in
        // LOG.
        System.setErr(new PrintStream(LOG, true, StandardCharsets.UTF_8));
        Main.start();
    }

    private String run(String... commands) {
        // Cleared first so the result holds only these commands' output; all the commands run on
        // one Main, so earlier gives stock later crafts and shots.
        bytes.reset();
        for (String command : commands) game.run(command);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static void assertHas(String output, String... parts) {
        // The message supplier builds the full output text only when a part is missing.
        for (String part : parts) assertTrue(output.contains(part), () -> "no \"" + part + "\" in:\n" + output);
    }

    private Arrow lastArrow() {
        // The last element of level.entities is taken as the newest entity; the cast fails if it
        // is not an Arrow.
        return (Arrow) game.level.entities.get(game.level.entities.size() - 1);
    }

    @Test
    void loadsTheModAndConstructsItsClasses() {
        // The init line is logged during start(), so it appears in LOG and not in a game's own
        // output.
        assertHas(LOG.toString(StandardCharsets.UTF_8), "More Arrows mod initialized.");
        assertHas(run("config"), "morearrows-common.toml");
    }

    @Test
    void registersFiveArrowsWithNamesAndNoSixthTierWithoutItsMod() {
        assertHas(run("give morearrows:copper_arrow", "give morearrows:iron_arrow", "give morearrows:gold_arrow", "give morearrows:diamond_arrow", "give morearrows:netherite_arrow"),
                "1 Copper Arrow", "1 Iron Arrow", "1 Gold Arrow", "1 Diamond Arrow", "1 Netherite Arrow");
        // Without the mod that supplies its material, netherite_diamond_arrow is not registered,
        // so Main.item rejects it.
        assertHas(run("give morearrows:netherite_diamond_arrow"), "Unknown item: morearrows:netherite_diamond_arrow");
    }

    @Test
    void creativeTabListsTheArrowsInOrderAfterCombat() {
        // Checks the order copper, iron, gold, diamond, netherite, the netherite icon, and combat
        // as the tab placed before this one.
        assertHas(run("tab"), "Tab morearrows:morearrows_tab: \"More Arrows\" after [minecraft:combat]\n  icon: 1 Netherite Arrow",
                "1 Copper Arrow (morearrows:copper_arrow)\n  1 Iron Arrow (morearrows:iron_arrow)\n  1 Gold Arrow (morearrows:gold_arrow)\n  1 Diamond Arrow (morearrows:diamond_arrow)\n  1 Netherite Arrow (morearrows:netherite_arrow)\n");
    }

    @Test
    void craftsOneBatchAndGivesBackTheRest() {
        String output = run("give minecraft:copper_ingot 3", "give minecraft:arrow 20", "craft minecraft:copper_ingot 3 minecraft:arrow 20");
        // Copper takes 1 ingot per 16 arrows: 3 ingots and 20 arrows make one batch of 16, and 2
        // ingots and 4 arrows go back to the inventory.
        assertHas(output, "Result: 16 Copper Arrow", "slot 0: 2 Copper Ingot", "slot 1: 4 Arrow", "slot 2: 16 Copper Arrow");
        // Splitting on "slot" gives one more piece than there are occurrences, so this asserts
        // that exactly three inventory slots are listed.
        assertEquals(3, output.split("slot").length - 1);
    }

    @Test
    void otherGridsGiveNothing() {
        // Stock for every case below; each failed craft returns its grid to the inventory in
        // Main.craft's finally block, so the counts still hold for the next line.
        run("give minecraft:copper_ingot 2", "give minecraft:iron_ingot 1", "give minecraft:arrow 20", "give minecraft:bow");
        assertHas(run("craft minecraft:arrow 20"), "No recipe matches.");
        assertHas(run("craft minecraft:copper_ingot 1 minecraft:iron_ingot 1 minecraft:arrow 20"), "No recipe matches.");
        assertHas(run("craft minecraft:bow 1 minecraft:arrow 20"), "No recipe matches.");
        // Two separate ingot slots do not match, even though together they hold 2 ingots.
        assertHas(run("craft minecraft:copper_ingot 1 minecraft:copper_ingot 1 minecraft:arrow 20"), "No recipe matches.");
        // The shape matches, but 15 arrows are fewer than one batch of 16, so the result is empty
        // and the ingots come back.
        assertHas(run("craft minecraft:copper_ingot 2 minecraft:arrow 15"), "The recipe gives nothing.", "slot 0: 2 Copper Ingot");
        // Main.take throws before any recipe is tried.
        assertHas(run("craft minecraft:copper_ingot 5 minecraft:arrow 20"), "You have fewer than 5 minecraft:copper_ingot");
    }

    @Test
    void leftoversDropWhenTheInventoryIsFull() {
        // Fills slots 0 to 35 with full diamond stacks so that leftovers cannot go back into the
        // inventory.
        for (int i = 0; i < 36; i++) game.player.getInventory().setItem(i, new ItemStack(Items.DIAMOND, 64));
        TransientCraftingContainer grid = new TransientCraftingContainer();
        grid.setItem(0, new ItemStack(Items.COPPER_INGOT, 3));
        grid.setItem(4, new ItemStack(Items.ARROW, 20));
        // The event is posted directly, not through Main.craft, so the mod's handler must take one
        // batch of 1 ingot and 16 arrows, then empty the grid and drop the rest.
        NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(game.player, new ItemStack(ModItems.getArrowItem(ArrowType.COPPER), 16), grid));
        assertEquals("[2 Copper Ingot (minecraft:copper_ingot), 4 Arrow (minecraft:arrow)]", game.level.dropped.toString());
        assertTrue(grid.getItem(0).isEmpty() && grid.getItem(4).isEmpty());
    }

    @Test
    void bowShootsTheHighestTierWithScaledStats() {
        run("give minecraft:bow", "give morearrows:iron_arrow 10", "give morearrows:diamond_arrow 5", "give minecraft:arrow 20");
        // The diamond arrows are chosen over the iron ones in an earlier slot; synced entry 1
        // holds the tier index, 3 for diamond and -1 for a plain arrow.
        assertHas(run("bow 20"), "Pull: 1.0", "Fired 1 Diamond Arrow (morearrows:diamond_arrow): damage 4.0, speed 3.0, gravity on, synced data {0=0, 1=3}, texture morearrows:textures/entity/diamond_arrow.png\n");
        // Half pull halves the damage to 2.0, while the speed only falls to 2.7.
        assertHas(run("bow 10"), "Pull: 0.5", "damage 2.0, speed 2.7");
        // 40 ticks is past full draw, so the values stay at their full-pull maximum.
        assertHas(run("bow 40"), "damage 4.0, speed 3.0");
        // Three diamond shots leave 2 diamond arrows, and the iron and plain arrows are untouched.
        assertHas(run("inv"), "slot 1: 10 Iron Arrow", "slot 2: 2 Diamond Arrow", "slot 3: 20 Arrow");
    }

    @Test
    void crossbowChargeFollowsTheHighestTierAndShootsAtFullFactor() {
        run("give minecraft:crossbow", "give morearrows:iron_arrow 10", "give morearrows:diamond_arrow 1");
        // The carried diamond arrows set the charge to 25 ticks, because the highest tier decides
        // it.
        assertHas(run("crossbow"), "Charge duration: 25 ticks", "Fired 1 Diamond Arrow (morearrows:diamond_arrow): damage 4.0, speed 3.0");
        // A second game gets an inventory without diamond arrows but writes into the same bytes
        // buffer.
        Main other = new Main(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        other.run("give minecraft:crossbow");
        other.run("give morearrows:iron_arrow 10");
        bytes.reset();
        other.run("crossbow");
        // With iron as the highest tier, the charge takes 38 ticks; the shot still has full speed
        // 3.0 but iron's 3.5 damage.
        assertHas(bytes.toString(StandardCharsets.UTF_8), "Charge duration: 38 ticks", "damage 3.5, speed 3.0");
    }

    @Test
    void vanillaArrowsKeepVanillaValuesAndWeakOrEmptyShotsFireNothing() {
        run("give minecraft:bow", "give minecraft:arrow 1");
        // One tick gives power (0.05² + 2·0.05)/3 ≈ 0.034, below the 0.1 cutoff, so the arrow
        // stays in the inventory.
        assertHas(run("bow 1"), "Too little power: no arrow fired.");
        // 10 ticks give power (0.25 + 1)/3 ≈ 0.417 and speed 3 × 0.417 = 1.25, so the plain arrow
        // keeps its vanilla values.
        assertHas(run("bow 10"), "Pull: 0.5", "Fired 1 Arrow (minecraft:arrow): damage 2.0, speed 1.25, gravity on, synced data {0=0, 1=-1}, texture minecraft:textures/entity/projectiles/arrow.png\n");
        // The only arrow was fired by the previous command, so the draw is refused.
        assertHas(run("bow 20"), "No arrows: the bow is not drawn.");
    }

    @Test
    void pullIsDividedByTheTierDrawTicks() {
        run("give minecraft:bow", "give morearrows:gold_arrow 1");
        // A pull of 0.5 after 5 ticks shows that gold's draw takes 10 ticks rather than the bow's
        // 20.
        assertHas(run("bow 5"), "Pull: 0.5", "damage 1.0, speed 2.835");
    }

    @Test
    void arrowRulesForChargeRejoinAndTexture() {
        run("give minecraft:bow", "give morearrows:gold_arrow 3");
        // An arrow added without a bow shot still gets the gold tier's 2.0 damage and type index 2
        // when it joins the level.
        Arrow unrecorded = new Arrow(game.level, game.player, new ItemStack(ModItems.getArrowItem(ArrowType.GOLD)), new ItemStack(Items.BOW));
        game.level.addFreshEntity(unrecorded);
        assertEquals(2.0, unrecorded.getBaseDamage());
        assertEquals(2, unrecorded.getEntityData().get(ArrowTypeAccessor.get()));
        run("bow 6");
        Arrow shot = lastArrow();
        double damage = shot.getBaseDamage();
        // Posting the loose event again and re-adding the same arrow must not scale its damage a
        // second time.
        NeoForge.EVENT_BUS.post(new ArrowLooseEvent(game.player, game.player.getInventory().getItem(0), 1));
        game.level.addFreshEntity(shot);
        assertEquals(damage, shot.getBaseDamage());
        // An index one past the last ArrowType falls back to the plain arrow texture.
        shot.getEntityData().set(ArrowTypeAccessor.get(), ArrowType.values().length);
        assertEquals(TippableArrowRenderer.NORMAL_ARROW_LOCATION, new TippableArrowRenderer().getTextureLocation(shot));
    }

    @Test
    void arrowTypeComponentIsSavedAndSyncedByLowercasedName() {
        // The name is given in lower case and is listed as the upper-case constant after the
        // network codec round trip in Main.inventory.
        assertHas(run("give morearrows:iron_arrow 1 morearrows:arrow_type=reinforced_netherite", "inv"), "slot 0: 1 Iron Arrow (morearrows:iron_arrow) {morearrows:arrow_type=REINFORCED_NETHERITE}");
        // A name that is not an ArrowType constant fails to decode, so give prints the error.
        assertHas(run("give morearrows:iron_arrow 1 morearrows:arrow_type=netherite_diamond_arrow"), "Unknown element name: netherite_diamond_arrow");
    }

    @Test
    void configFileScreenAndReload() throws Exception {
        Path file = Path.of("config", "morearrows-common.toml");
        String original = Files.readString(file);
        // Every tier has a section, the sixth included, even though the sixth tier's mod is not
        // loaded here.
        for (String section : new String[] {"copper_arrow", "iron_arrow", "gold_arrow", "diamond_arrow", "netherite_arrow", "netherite_diamond_arrow"}) {
            assertHas(original, "[" + section + "]");
        }
        // The config screen shows copper's values under its section name, with its crossbow
        // multiplier just before the iron section.
        assertHas(run("config"), "  [copper_arrow]\n    Draw Ticks = 40\n    Speed Multiplier = 1.0", "Crossbow Charge Multiplier = 2.0\n  [iron_arrow]");
        try {
            // Lowers the first craftAmount from 16 to 4 and sets the first drawTicks of 30 to 999.
            Files.writeString(file, original.replaceFirst("craftAmount = 16", "craftAmount = 4").replaceFirst("drawTicks = 30", "drawTicks = 999"));
            // Cleared so that only the reload's log lines are checked.
            LOG.reset();
            run("reload");
            assertHas(LOG.toString(StandardCharsets.UTF_8), "More Arrows config reloaded.");
            // The 999 is not taken: IRON's draw ticks stay 30.
            assertEquals(30, Config.getDrawTicks(ArrowType.IRON));
            // With batches of 4, 3 ingots and 10 arrows make two batches, 8 arrows, leaving 1
            // ingot and 2 arrows.
            assertHas(run("give minecraft:copper_ingot 3", "give minecraft:arrow 10", "craft minecraft:copper_ingot 3 minecraft:arrow 10"), "Result: 8 Copper Arrow", "slot 1: 2 Arrow");
            // The JEI recipe also reads the reloaded amount.
            assertHas(run("jei"), "Recipe 1:\n  INPUT slot at (19, 10): 1 Copper Ingot (minecraft:copper_ingot)\n  INPUT slot at (51, 10): 4 Arrow (minecraft:arrow)\n  OUTPUT slot at (101, 10): 4 Copper Arrow");
        } finally {
            // Restores the file and reloads it so later tests see the defaults.
            Files.writeString(file, original);
            run("reload");
        }
    }

    @Test
    void jeiShowsOneRecipePerTierWithCatalystAndDrawing() {
        // Recipe 5 is netherite: 1 ingot and 64 arrows make 64 Netherite Arrows.
        assertHas(run("jei"), "Category morearrows:arrow_crafting: \"Arrow Crafting\", 130x36", "Catalyst: 1 Crafting Table",
                "Recipe 5:\n  INPUT slot at (19, 10): 1 Netherite Ingot", "64 Arrow (minecraft:arrow)\n  OUTPUT slot at (101, 10): 64 Netherite Arrow",
                "slot frame at (100, 9)\n  text \"+\" at (40, 15) colour 0xFF404040\n  text \"→\" at (90, 15)");
        // There is no sixth recipe while the sixth tier's material mod is absent.
        assertTrue(!run("jei").contains("Recipe 6:"));
    }
}
