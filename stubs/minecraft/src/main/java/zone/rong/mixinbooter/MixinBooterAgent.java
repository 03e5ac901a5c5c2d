// Stand-in for MixinBooter: a launcher agent that boots the real Mixin, queues the configs that the mod's
// late mixin loader (named in the agent argument) hands over, and transforms classes as they load.
package zone.rong.mixinbooter;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class MixinBooterAgent {
    private static final String[] LIBRARIES = { "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "com/llamalad7/", "org/objectweb/", "com/google/", "org/apache/", "org/junit/", "junit/", "org/hamcrest/", "zone/rong/" };

    public static void premain(String lateLoader, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        ILateMixinLoader loader = (ILateMixinLoader) Class.forName(lateLoader).getDeclaredConstructor().newInstance();
        for (String config : loader.getMixinConfigs()) {
            if (loader.shouldMixinConfigQueue(config)) Mixins.addConfiguration(config);
        }
        // The side is fixed to CLIENT whatever process this runs in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        IMixinTransformer transformer = ((MixinBooterService) MixinService.getService()).start();
        MixinExtrasBootstrap.init();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader cl, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                // Bootstrap-loaded classes and redefinitions or retransforms pass through
                // unchanged; null means no change.
                if (cl == null || name == null || redefined != null) return null;
                for (String library : LIBRARIES) if (name.startsWith(library)) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class untransformed.
                    System.err.println("Mixin failed to transform " + name);
                    t.printStackTrace();
                    // Halting stops the run at the first class Mixin cannot apply to.
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
