/*
 * Checks the role capability on each player's server and client copies: assignment by angelChance
 * on join, role and cooldowns kept through quit and rejoin and through death, and the toggle state
 * reaching the client.
 */
package com.melmerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melmerex.role.PlayerRole;

import host.Launcher;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class RoleTest {

    @Test
    void joiningAssignsRoleByChanceAndSyncsTheClient() throws Exception {
        Launcher game = Game.start();
        ServerPlayer angel = Game.join(game, "RoleAngel", true);
        ServerPlayer demon = Game.join(game, "RoleDemon", false);
        assertEquals(PlayerRole.ANGEL, Game.cap(angel).getRole());
        // The client copy is asserted separately, so this fails unless the role was also delivered
        // to it.
        assertEquals(PlayerRole.ANGEL, Game.cap(angel.client).getRole());
        assertEquals(PlayerRole.DEMON, Game.cap(demon).getRole());
        assertEquals(PlayerRole.DEMON, Game.cap(demon.client).getRole());
    }

    @Test
    void roleAndCooldownsKeepThroughSavedDataAndRespawn() throws Exception {
        Launcher game = Game.start();
        Game.join(game, "Keeper", true);
        game.run("key Keeper G");
        game.run("quit Keeper");
        // The rejoin is set to roll Demon, so Angel proves the saved role was loaded; no tick ran,
        // so the cooldown is still 200.
        ServerPlayer back = Game.join(game, "Keeper", false);
        assertEquals(PlayerRole.ANGEL, Game.cap(back).getRole());
        assertEquals(200, Game.cap(back).getAbility1Cooldown());

        game.run("die Keeper");
        ServerPlayer respawned = game.players.get("Keeper");
        // Death builds a new ServerPlayer through the Clone event, and role and cooldown must
        // carry over to it and to its client copy.
        assertNotSame(back, respawned);
        assertEquals(PlayerRole.ANGEL, Game.cap(respawned).getRole());
        assertEquals(200, Game.cap(respawned).getAbility1Cooldown());
        assertEquals(200, Game.cap(respawned.client).getAbility1Cooldown());
    }

    @Test
    void toggleFlipsAndReachesTheClient() throws Exception {
        Launcher game = Game.start();
        ServerPlayer demon = Game.join(game, "Toggler", false);
        game.run("key Toggler R");
        assertTrue(Game.cap(demon.client).isToggleActive());
        game.run("key Toggler R");
        // Each R press flips the toggle and sends a message, so two presses end where it began,
        // off.
        assertEquals("[Winged Leap Activated, Winged Leap Deactivated]", demon.messages.toString());
        assertEquals(false, Game.cap(demon.client).isToggleActive());
    }
}
