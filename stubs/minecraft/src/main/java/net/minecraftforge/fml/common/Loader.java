// Stand-in for Forge 1.12.2: loads a mod: makes its @Mod class, subscribes the @Mod.EventBusSubscriber classes found among
// the mod's own classes (read with ASM, so that nothing else is loaded), runs the pre-init handlers,
// fires the item registry event and reads the mod's language file.
package net.minecraftforge.fml.common;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Loader {
    private static final Set<String> MODS = new LinkedHashSet<>();

    public static boolean isModLoaded(String modid) { return MODS.contains(modid); }

    /** Loads the mod whose @Mod class is given, and returns its instance. */
    public static Object loadMod(Class<?> modClass) throws Exception {
        String modid = modClass.getAnnotation(Mod.class).modid();
        Object mod = modClass.getDeclaredConstructor().newInstance();
        // Subscribers are registered on every side here; Forge skips a subscriber class whose
        // annotation does not list the side that is running.
        for (String name : subscriberClasses(modClass)) MinecraftForge.EVENT_BUS.register(Class.forName(name));
        FMLPreInitializationEvent event = new FMLPreInitializationEvent();
        for (Method m : modClass.getMethods())
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(mod, event);
        // Only the item registry is posted here, and again on each loadMod call, so an earlier
        // mod's item handlers run once more; Forge posts one Register event for each registry,
        // once for all mods.
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
        I18n.load(modid);
        MODS.add(modid);
        return mod;
    }

    /** The names of the classes beside the mod class (same directory tree or jar) marked @Mod.EventBusSubscriber. */
    private static List<String> subscriberClasses(Class<?> modClass) throws Exception {
        String self = modClass.getName().replace('.', '/') + ".class";
        URL url = modClass.getClassLoader().getResource(self);
        List<String> found = new ArrayList<>();
        if (url.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    JarEntry entry = e.nextElement();
                    if (entry.getName().endsWith(".class")) try (InputStream in = jar.getInputStream(entry)) { check(in, found); }
                }
            }
        } else {
            Path root = Paths.get(url.toURI());
            for (int i = self.split("/").length; i > 0; i--) root = root.getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator)
                    try (InputStream in = Files.newInputStream(file)) { check(in, found); }
            }
        }
        return found;
    }

    private static void check(InputStream in, List<String> found) throws IOException {
        ClassReader reader = new ClassReader(in);
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (descriptor.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) found.add(reader.getClassName().replace('/', '.'));
                return null;
            }
        }, ClassReader.SKIP_CODE);
    }
}
