// Stand-in for the host (Minecraft 1.20.1): the game, one server level and its client, run by typed commands.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class Launcher {
    public final ServerLevel server = new ServerLevel();
    public final Level client = new Level(true);
    public final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private final Path playerData;

    public Launcher(Path gameDir) throws Exception {
        Loader.load(gameDir);
        playerData = gameDir.resolve("world/playerdata");
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        Launcher game = new Launcher(Path.of("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) game.run(line);
        }
    }

    /** Runs one command; a wrong one prints a line saying so. */
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            command(a);
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            System.out.println("Missing or wrong argument: " + line);
        } catch (IOException e) {
            System.out.println("Player data failed: " + e);
        }
    }

    private void command(String[] a) throws IOException {
        switch (a[0]) {
            case "join" -> join(a[1], 0, 64, 0, new Vec3(1, 0, 0), null);
            case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "block" -> server.blocks.add(new BlockPos(num(a, 1), num(a, 2), num(a, 3)));
            case "status" -> server.entities.forEach(e -> System.out.println(status(e)));
            case "keys" -> Minecraft.m_91087_().keyMappings.forEach(k -> System.out.println(
                Loader.LANGUAGE.get(k.category) + ": " + Loader.LANGUAGE.get(k.name) + " = " + (char) k.key));
            case "quit", "die", "pos", "look", "key", "hurt", "fall" -> {
                ServerPlayer p = players.get(a[1]);
                if (p == null) System.out.println("No player named " + a[1]);
                else playerCommand(a, p);
            }
            default -> System.out.println("Unknown command: " + a[0]);
        }
    }

    private void playerCommand(String[] a, ServerPlayer p) throws IOException {
        switch (a[0]) {
            case "quit" -> {
                Files.createDirectories(playerData);
                // Only capability data is saved, with Java serialization rather than the
                // compressed NBT file Minecraft writes; health and position are not kept, and
                // rejoining starts at (0, 64, 0).
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(playerData.resolve(p.name + ".dat")))) {
                    out.writeObject(p.saveCaps());
                }
                leave(p);
            }
            case "die" -> {
                leave(p);
                // Respawn is immediate and at the death spot with the same look, unlike Minecraft,
                // which respawns at the spawn point when the client asks.
                join(p.name, p.m_20185_(), p.m_20186_(), p.m_20189_(), p.look, p);
            }
            case "pos" -> p.m_6034_(num(a, 2), num(a, 3), num(a, 4));
            case "look" -> p.look = new Vec3(num(a, 2), num(a, 3), num(a, 4)).normalize();
            case "key" -> {
                Minecraft minecraft = Minecraft.m_91087_();
                minecraft.f_91074_ = p.client;
                minecraft.keyMappings.stream().filter(k -> k.key == a[2].toUpperCase().charAt(0)).forEach(KeyMapping::press);
                // A key command runs exactly one client tick, START then END; Minecraft ticks the
                // client twenty times a second on its own.
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            }
            case "hurt" -> p.m_6469_(new DamageSource("generic", null), (float) num(a, 2));
            default -> p.fall((float) num(a, 2));
        }
    }

    /** A player joins with its saved data, or, after death, as a clone of the one it replaces. */
    private void join(String name, double x, double y, double z, Vec3 look, ServerPlayer original) throws IOException {
        ServerPlayer p = new ServerPlayer(server, client, name);
        for (Player copy : List.of(p, p.client)) {
            copy.m_6034_(x, y, z);
            copy.look = look;
        }
        Path saved = playerData.resolve(name + ".dat");
        if (original != null) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, original, true));
        } else if (Files.exists(saved)) {
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(saved))) {
                p.loadCaps((CompoundTag) in.readObject());
            } catch (ClassNotFoundException e) {
                throw new IOException(e);
            }
        }
        players.put(name, p);
        client.m_7967_(p.client);
        server.m_7967_(p);
    }

    private void leave(ServerPlayer p) {
        players.remove(p.name);
        server.entities.remove(p);
        client.entities.remove(p.client);
        p.invalidateCaps();
    }

    /** Each server tick posts PlayerTickEvent START and END around each player's own tick. */
    public void tick(int n) {
        // Time passes only through this loop, unlike Minecraft's server, which ticks twenty times
        // a second.
        for (int i = 0; i < n; i++) {
            for (Entity e : List.copyOf(server.entities)) {
                if (e instanceof Player p) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
                e.tick();
                if (e instanceof Player p) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
            }
        }
    }

    private static double num(String[] a, int i) {
        return Double.parseDouble(a[i]);
    }

    private static String status(Entity e) {
        if (!(e instanceof ServerPlayer p)) {
            String line = e.m_7755_().getString() + " pos=" + e.m_20182_();
            return e instanceof SmallFireball f ? line + " direction=" + f.direction + " owner=" + f.owner.m_7755_().getString() : line;
        }
        String effects = p.effects.values().stream().map(i -> i.effect.name() + " " + i.duration).collect(Collectors.joining(", "));
        return p.name + " " + role(p) + " | client " + role(p.client) + " | hp=" + p.m_21223_() + "/" + p.m_21233_()
            + " pos=" + p.m_20182_() + " speed=" + p.m_21051_(Attributes.f_22279_).base + " effects=[" + effects + "]";
    }

    /** The mod's role capability, as its saved data holds it. */
    private static String role(Player p) {
        CompoundTag t = (CompoundTag) p.saveCaps().getOrDefault("melmerex:player_role", new CompoundTag());
        return "role=" + t.m_128461_("role") + " cd=" + t.m_128451_("ability1Cooldown") + "/" + t.m_128451_("ability2Cooldown")
            + "/" + t.m_128451_("ability3Cooldown") + " toggle=" + t.m_128471_("toggleActive");
    }
}
