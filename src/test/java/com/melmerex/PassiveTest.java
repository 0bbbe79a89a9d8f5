/*
 * Checks role passives as ticks run and damage lands: Angel damage reduction, open-sky
 * regeneration, speed and fall damage; Demon strength and the extra damage taken below half
 * health; and that config switches turn Demon features off.
 */
package com.melmerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

class PassiveTest {

    @Test
    void angelResistsRegeneratesUnderSkyRunsFastAndFallsSoftly() throws Exception {
        Launcher game = Game.start();
        ServerPlayer angel = Game.join(game, "Seraph", true);
        game.run("hurt Seraph 4");
        // A hit of 4 leaves 17, so the Angel takes only 3; 20 open-sky ticks then restore 0.5.
        assertEquals(17, angel.m_21223_(), 1e-4);
        game.run("tick 20");
        assertEquals(17.5, angel.m_21223_(), 1e-4);
        assertEquals(0.11, angel.m_21051_(Attributes.f_22279_).base, 1e-6);
        game.run("fall Seraph 10");
        // A 10-block fall takes 1.5, from 17.5 to 16.
        assertEquals(16, angel.m_21223_(), 1e-4);
    }

    @Test
    void regenerationStopsUnderABlock() throws Exception {
        Launcher game = Game.start();
        ServerPlayer angel = Game.join(game, "Covered", true);
        game.run("hurt Covered 4");
        game.run("block 0 70 0");
        game.run("tick 20");
        // A block six above the player at y = 64 counts as cover, so there is no regeneration and
        // health stays at 17.
        assertEquals(17, angel.m_21223_(), 1e-4);
    }

    @Test
    void demonGainsStrengthAndFuryBelowHalfHealth() throws Exception {
        Launcher game = Game.start();
        ServerPlayer demon = Game.join(game, "Fiend", false);
        game.run("tick 100");
        assertEquals(120, demon.effects.get(MobEffects.f_19600_).duration);
        game.run("hurt Fiend 12");
        game.run("hurt Fiend 2");
        // The 12 takes the Demon from 20 to 8, below half, so the next hit of 2 is multiplied by
        // 1.4.
        assertEquals(8 - 2 * 1.4, demon.m_21223_(), 1e-4);
    }

    @Test
    void switchedOffFeaturesDoNothing() throws Exception {
        Launcher game = Game.start();
        ServerPlayer demon = Game.join(game, "Idle", false);
        Game.set("enableDemonAbilities", false);
        Game.set("enableDemonPassives", false);
        game.run("key Idle G");
        game.run("tick 100");
        assertTrue(demon.messages.isEmpty());
        assertTrue(demon.effects.isEmpty());
    }
}
