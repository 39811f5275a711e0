/*
 * Launches Main in a new JVM with the simple_enhancement jar added to the class path, writes
 * console commands to its standard input and checks the combined output. With that mod present,
 * the sixth tier, netherite_diamond_arrow, must be craftable from the alloy, become the tab icon
 * and the last tab entry, and appear as JEI recipe 6.
 */
package com.valvilix.morearrows;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Starts the game in a JVM of its own with the simple_enhancement stand-in loaded. */
class SimpleEnhancementTest {
    @Test
    void alloyIsTheSixthTierMaterialInCraftingJeiAndTheTabIcon() throws Exception {
        String classPath = System.getProperty("java.class.path") + java.io.File.pathSeparator + System.getProperty("simple_enhancement.jar");
        // A separate process is needed because Main.start loads mods only once per JVM; stderr is
        // merged so log lines share the output.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-javaagent:" + System.getProperty("game.jar"), "-cp", classPath, "net.minecraft.client.main.Main")
                .directory(Files.createTempDirectory("game").toFile()).redirectErrorStream(true).start();
        game.getOutputStream().write(String.join("\n", "give simple_enhancement:netherite_diamond_alloy", "give minecraft:arrow 64",
                "craft simple_enhancement:netherite_diamond_alloy 1 minecraft:arrow 64", "tab", "jei", "quit", "").getBytes(StandardCharsets.UTF_8));
        // Closing stdin after quit lets readAllBytes return once the game exits.
        game.getOutputStream().close();
        String output = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : new String[] {"Result: 64 Netherite Diamond Arrow (morearrows:netherite_diamond_arrow)", "icon: 1 Netherite Diamond Arrow",
                "1 Netherite Arrow (morearrows:netherite_arrow)\n  1 Netherite Diamond Arrow (morearrows:netherite_diamond_arrow)\n",
                "Recipe 6:\n  INPUT slot at (19, 10): 1 Netherite Diamond Alloy (simple_enhancement:netherite_diamond_alloy)"}) {
            assertTrue(output.contains(part), () -> "no \"" + part + "\" in:\n" + output);
        }
    }
}
