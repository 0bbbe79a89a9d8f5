/*
 * Runs abilities end to end in the test game: Game.join forces Angel or Demon, key commands press
 * G, H or V (slots 1 to 3), and the asserts read health, effects, positions and spawned entities
 * right after.
 */
package com.melmerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.projectile.SmallFireball;

import org.junit.jupiter.api.Test;

class AbilityTest {

    @Test
    void healingPulseHealsPlayersWithinTheRadius() throws Exception {
        Launcher game = Game.start();
        Game.join(game, "Healer", true);
        ServerPlayer near = Game.join(game, "Near", false);
        ServerPlayer far = Game.join(game, "Far", false);
        game.run("pos Far 20 64 0");
        game.run("hurt Near 10");
        game.run("hurt Far 10");
        game.run("key Healer G");
        // Both lose 10 of 20 health; the pulse gives Near 4 back, to 14, while Far at x = 20 is
        // outside the radius and stays at 10.
        assertEquals(14, near.m_21223_(), 1e-4);
        assertEquals(10, far.m_21223_(), 1e-4);
    }

    @Test
    void blindingRadianceSparesAlliesAndStrikesEnemies() throws Exception {
        Launcher game = Game.start();
        Game.join(game, "Radiant", true);
        ServerPlayer ally = Game.join(game, "Ally", true);
        ServerPlayer enemy = Game.join(game, "Enemy", false);
        game.run("key Radiant H");
        assertFalse(ally.effects.containsKey(MobEffects.f_19610_));
        // No tick has run since the press, so the enemy's blindness still has all 60 ticks; the
        // Angel ally gets none.
        assertEquals(60, enemy.effects.get(MobEffects.f_19610_).duration);
    }

    @Test
    void dashesMoveAlongTheLookAndStopShortOfABlock() throws Exception {
        Launcher game = Game.start();
        ServerPlayer angel = Game.join(game, "Dasher", true);
        ServerPlayer demon = Game.join(game, "Stepper", false);
        game.run("key Dasher V");
        // Both look along +x from x = 0; the Angel dash moves 6 blocks.
        assertEquals(6, angel.m_20185_(), 1e-9);
        game.run("block 5 64 0");
        game.run("key Stepper V");
        // The block at x = 5 ends the Demon dash early, at 4.5.
        assertEquals(4.5, demon.m_20185_(), 1e-9);
    }

    @Test
    void demonicSlashDamagesWhatIsInFront() throws Exception {
        Launcher game = Game.start();
        Game.join(game, "Slasher", false);
        ServerPlayer front = Game.join(game, "Front", false);
        ServerPlayer behind = Game.join(game, "Behind", false);
        game.run("pos Front 3 64 0");
        game.run("pos Behind -4 64 0");
        game.run("key Slasher G");
        // Front, 3 blocks along the look, takes 6 damage; Behind, 4 blocks the other way, is not
        // hit.
        assertEquals(14, front.m_21223_(), 1e-4);
        assertEquals(20, behind.m_21223_(), 1e-4);
    }

    @Test
    void hellfireBurstShootsAFireballAlongTheLook() throws Exception {
        Launcher game = Game.start();
        ServerPlayer demon = Game.join(game, "Burner", false);
        game.run("look Burner 0 0 1");
        game.run("key Burner H");
        // Entity 0 is the player, so index 1 is the one thing spawned; the fireball starts one
        // block along the look, at z = 1.
        SmallFireball fireball = (SmallFireball) game.server.entities.get(1);
        assertEquals(demon, fireball.owner);
        assertEquals(1, fireball.direction.f_82481_, 1e-9);
        assertEquals(1, fireball.m_20189_(), 1e-9);
    }

    @Test
    void cooldownRefusesUntilTicksRunItDown() throws Exception {
        Launcher game = Game.start();
        ServerPlayer demon = Game.join(game, "Cooler", false);
        game.run("key Cooler G");
        game.run("tick 20");
        game.run("key Cooler G");
        // 80 left after 20 ticks means a 100-tick cooldown, reported as 80 / 20 = 4 seconds; 80
        // more ticks clear it for the third press.
        assertEquals(List.of("Demonic Slash!", "Demonic Slash on cooldown: 4s"), demon.messages);
        assertEquals(80, Game.cap(demon.client).getAbility1Cooldown());
        game.run("tick 80");
        game.run("key Cooler G");
        assertTrue(demon.messages.get(2).equals("Demonic Slash!"));
    }
}
