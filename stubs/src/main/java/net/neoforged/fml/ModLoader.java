// Stand-in for FML's mod loading: finds each mod on the classpath by its META-INF/neoforge.mods.toml, scans
// its classes for @Mod and @EventBusSubscriber as the game does, constructs the mod with its event bus,
// subscribes the annotated classes, fires registration, then common and client setup. Loads once per run.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Bootstrap;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static IEventBus modBus;

    private ModLoader() {
    }

    public static synchronized void load() {
        if (modBus != null) {
            return;
        }
        Bootstrap.bootStrap();
        modBus = BusBuilder.builder().build();
        try {
            Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources(MODS_TOML);
            while (tomls.hasMoreElements()) {
                loadMod(tomls.nextElement());
            }
            for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
                modBus.post(new RegisterEvent(registry));
            }
            modBus.post(new FMLCommonSetupEvent());
            // Loading stops after client setup here; the game goes on to inter-mod messaging and
            // the load-complete event.
            modBus.post(new FMLClientSetupEvent());
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    public static synchronized IEventBus modBus() {
        load();
        return modBus;
    }

    private static void loadMod(URL toml) throws IOException, URISyntaxException, ReflectiveOperationException {
        List<String> modIds = new ArrayList<>();
        try (InputStream in = toml.openStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The mods' own ids, not those of the dependencies listed after them.
            Matcher m = MOD_ID.matcher(text.split("\\[\\[dependencies", 2)[0]);
            while (m.find()) {
                modIds.add(m.group(1));
            }
        }
        List<Class<?>> classes = scanClasses(toml);
        for (String modId : modIds) {
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                // A subscriber that leaves modid empty matches no mod here and is skipped, where
                // the game falls back to the owning mod's id. Only classes that list the client
                // side are registered, because this loader always acts as the client.
                if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                }
            }
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    construct(type, new ModContainer());
                }
            }
        }
    }

    private static void construct(Class<?> type, ModContainer container) throws ReflectiveOperationException {
        Map<Class<?>, Object> available = Map.of(IEventBus.class, modBus, ModContainer.class, container, Dist.class, Dist.CLIENT);
        for (Constructor<?> constructor : type.getConstructors()) {
            Object[] args = new Object[constructor.getParameterCount()];
            boolean matches = true;
            for (int i = 0; i < args.length; i++) {
                args[i] = available.get(constructor.getParameterTypes()[i]);
                matches &= args[i] != null;
            }
            if (matches) {
                constructor.newInstance(args);
                return;
            }
        }
        throw new IllegalStateException("No usable constructor on mod class " + type.getName());
    }

    private static List<Class<?>> scanClasses(URL toml) throws IOException, URISyntaxException, ClassNotFoundException {
        URI uri = toml.toURI();
        Path root;
        FileSystem jar = null;
        if (uri.getScheme().equals("jar")) {
            jar = FileSystems.newFileSystem(uri, Map.of());
            root = jar.getPath("/");
        } else {
            root = Path.of(uri).getParent().getParent();
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.');
                name = name.substring(0, name.length() - ".class".length());
                if (!name.endsWith("module-info")) {
                    classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                }
            }
        } finally {
            if (jar != null) {
                jar.close();
            }
        }
        return classes;
    }
}
