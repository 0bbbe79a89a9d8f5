/*
 * Checks what loading the mod leaves behind: the generated config file, the four registered key
 * mappings with their translated category, and that edited config values are read back, with an
 * out-of-range one corrected.
 */
package com.melmerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melmerex.config.ModConfig;

import host.Loader;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void loadWritesEveryConfigKeyAndRegistersTheKeys() throws Exception {
        Game.start();
        String toml = Files.readString(Game.CONFIG);
        // 24 key = value lines under 8 [section] headers; adding or removing a config entry
        // changes these counts.
        assertEquals(24, toml.lines().filter(line -> line.matches("\\s*\\w+ = .+")).count());
        assertEquals(8, toml.lines().filter(line -> line.startsWith("[")).count());
        assertTrue(toml.contains("# Chance to be assigned Angel (0.0 - 1.0). Remainder becomes Demon chance."));
        assertEquals("[key.melmerex.ability1 71, key.melmerex.ability2 72, key.melmerex.ability3 86, key.melmerex.toggle 82]",
            Minecraft.m_91087_().keyMappings.stream().map(k -> k.name + " " + k.key).toList().toString());
        assertEquals("Angel & Demon", Loader.LANGUAGE.get(Minecraft.m_91087_().keyMappings.get(0).category));
    }

    @Test
    void editedValuesAreUsedAndWrongOnesCorrected() throws Exception {
        Game.start();
        Game.set("healingPulseRadius", 3);
        Game.set("healingPulseCooldown", 9000);
        assertEquals(3.0, ModConfig.HEALING_PULSE_RADIUS.get());
        // 9000 is outside the allowed range, so the value falls back to the default 200, and that
        // is written back to the file.
        assertEquals(200, ModConfig.HEALING_PULSE_COOLDOWN.get());
        assertTrue(Files.readString(Game.CONFIG).contains("healingPulseCooldown = 200"));
    }
}
