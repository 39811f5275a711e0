// Stand-in for NeoForge's mod loading: finds the mods, constructs them, fires registration and loads their configs.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.MixinAgent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.*;

public class ModLoader {
    /** Annotation descriptor to the names of the mod classes that carry it, as NeoForge's scan data. */
    private static final Map<String, List<String>> ANNOTATED = new HashMap<>();

    public static void load() throws Exception {
        for (Map.Entry<URL, Config> toml : MixinAgent.modsTomls().entrySet()) {
            Path root = rootOf(toml.getKey());
            for (Config mod : toml.getValue().<List<Config>>get("mods")) {
                String modId = mod.get("modId");
                ModList.get().getMods().put(modId, new ModContainer(modId, root, BusBuilder.builder().build()));
            }
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                    scan(Files.readAllBytes(file));
                }
            }
        }
        List<Class<?>> modClasses = classesWith(Mod.class);
        for (ModContainer container : ModList.get().getMods().values()) {
            for (Class<?> modClass : modClasses) {
                Mod mod = modClass.getAnnotation(Mod.class);
                if (mod.value().equals(container.getModId()) && List.of(mod.dist()).contains(Dist.CLIENT)) construct(modClass, container);
            }
        }
        // Every @EventBusSubscriber class joins the game bus here, with no check of side or bus;
        // NeoForge honours the annotation's side and bus settings.
        classesWith(EventBusSubscriber.class).forEach(NeoForge.EVENT_BUS::register);
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            // Only registration and config loading run here; NeoForge also fires its setup events,
            // such as FMLCommonSetupEvent, which no listener receives in this stub.
            ModList.get().getMods().values().forEach(container -> container.getEventBus().post(new RegisterEvent(registry)));
        }
        loadConfigs(false);
    }

    /** Reads every registered config file, as on start or when NeoForge sees the file change. */
    public static void loadConfigs(boolean reloading) throws Exception {
        for (ModContainer container : ModList.get().getMods().values()) {
            for (ModConfig config : container.getConfigs()) {
                config.getSpec().load(Path.of("config", config.getFileName()));
                container.getEventBus().post(reloading ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
            }
        }
    }

    public static List<Class<?>> classesWith(Class<?> annotation) throws ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        for (String name : ANNOTATED.getOrDefault(Type.getDescriptor(annotation), List.of())) {
            classes.add(Class.forName(name));
        }
        return classes;
    }

    private static void construct(Class<?> modClass, ModContainer container) throws Exception {
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] arguments = new Object[constructor.getParameterCount()];
        for (int i = 0; i < arguments.length; i++) {
            Class<?> type = constructor.getParameterTypes()[i];
            // Any parameter type other than IEventBus or ModContainer is given Dist.CLIENT here,
            // where NeoForge refuses a mod constructor with unsupported parameters.
            arguments[i] = type == IEventBus.class ? container.getEventBus() : type == ModContainer.class ? container : Dist.CLIENT;
        }
        constructor.newInstance(arguments);
    }

    private static void scan(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                ANNOTATED.computeIfAbsent(descriptor, key -> new ArrayList<>()).add(reader.getClassName().replace('/', '.'));
                return null;
            }
        }, ClassReader.SKIP_CODE);
    }

    private static Path rootOf(URL toml) throws Exception {
        String url = toml.toString();
        if (url.startsWith("jar:")) {
            return FileSystems.newFileSystem(Path.of(new java.net.URI(url.substring(4, url.indexOf("!/"))))).getPath("/");
        }
        return Path.of(toml.toURI()).getParent().getParent();
    }
}
