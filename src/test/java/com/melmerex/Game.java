package com.melmerex;

import com.melmerex.capability.IPlayerRole;
import com.melmerex.capability.PlayerRoleProvider;

import host.Launcher;
import host.Loader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Boots the stand-in game once in a temporary game folder; each test gets a new world with the
 * default config.
 */
class Game {
    static final Path DIR;
    static final Path CONFIG;

    static {
        try {
            DIR = Files.createTempDirectory("melmerex");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CONFIG = DIR.resolve("config/melmerex-common.toml");
    }

    static Launcher start() throws Exception {
        Launcher launcher = new Launcher(DIR);
        Files.deleteIfExists(CONFIG);
        Loader.loadConfigs(DIR);
        return launcher;
    }

    /** Edits one key in the config file, as a player would, and has the host read it again. */
    static void set(String key, Object value) throws Exception {
        Files.writeString(CONFIG, Files.readString(CONFIG).replaceAll("(?m)^(\\s*" + key + " = ).*$", "$1" + value));
        Loader.loadConfigs(DIR);
    }

    static ServerPlayer join(Launcher launcher, String name, boolean angel) throws Exception {
        set("angelChance", angel ? 1.0 : 0.0);
        launcher.run("join " + name);
        return launcher.players.get(name);
    }

    static IPlayerRole cap(Player player) {
        return PlayerRoleProvider.getPlayerRole(player).orElse(null);
    }
}
