// Stand-in for the mod loader (Fabric/Forge) that would normally apply the mixins:
// a Java agent that boots the real Mixin library and weaves classes as they load.
package modloader;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private MixinAgent() {}

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        Mixins.addConfiguration("dotcoinmod.mixins.json");
        // Client and integrated server share this JVM; without a side the "client" mixins are refused.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // As Fabric does: move to the DEFAULT phase, else no mixin is ever applied (silently).
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                // Only net/minecraft/ classes are woven here, while a mod loader passes every
                // class it loads through Mixin.
                if (className == null || !className.startsWith("net/minecraft/")) return null;
                try {
                    String name = className.replace('/', '.');
                    byte[] out = transformer.transformClassBytes(name, name, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM swallows exceptions from transformers and loads the class unwoven: be loud.
                    System.err.println("!!! MIXIN FAILED on " + className + " - the class loads WITHOUT its mixins !!!");
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
