// Stand-in for the host (Forge 47): the mod loader, which loads each mod named in a META-INF/mods.toml on the classpath.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.SetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Loader {
    /** The en_us.json translations of the loaded mods. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private static boolean loaded;

    /** Loads the mods once in this process; the game is a client with its own server, so Dist.CLIENT. */
    public static synchronized void load(Path gameDir) throws Exception {
        // Mods load once per process, so later Launchers reuse the first game folder's setup;
        // Forge loads mods afresh each time the game starts.
        if (loaded) return;
        loaded = true;
        ClassLoader classLoader = Loader.class.getClassLoader();
        for (URL url : Collections.list(classLoader.getResources("META-INF/mods.toml"))) {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) FileSystems.newFileSystem(uri, Map.of());
            Path root = Path.of(uri).getParent().getParent();
            List<Class<?>> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class"))
                    .<Class<?>>map(f -> forName(f.substring(0, f.length() - 6).replace('/', '.').replace('\\', '.'), classLoader)).toList();
            }
            List<Config> mods = new TomlParser().parse(url).get("mods");
            for (Config mod : mods) loadMod(mod.get("modId"), classes, gameDir, classLoader);
        }
    }

    private static void loadMod(String modId, List<Class<?>> classes, Path gameDir, ClassLoader classLoader) throws Exception {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        FMLJavaModLoadingContext.current = context;
        IEventBus modBus = context.getModEventBus();
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
            .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
        modClass.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        loadConfigs(gameDir);
        try (InputStream in = classLoader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            // The regex reads only flat string pairs and stops at an escaped quote, unlike the
            // JSON parser Minecraft uses for language files.
            Matcher entry = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (entry.find()) LANGUAGE.put(entry.group(1), entry.group(2));
        }
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().keyMappings));
        for (SetupEvent setup : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
            modBus.post(setup).runWork();
        }
    }

    /** Reads each registered config from config/ under the game folder, as the host does when the file changes. */
    public static void loadConfigs(Path gameDir) throws IOException {
        for (Map.Entry<String, ForgeConfigSpec> config : ModLoadingContext.get().configs.entrySet()) {
            config.getValue().load(gameDir.resolve("config").resolve(config.getKey()));
        }
    }

    private static Class<?> forName(String name, ClassLoader classLoader) {
        try {
            return Class.forName(name, false, classLoader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
