// NeoForge stand-in, the loader: a Java agent applying the mixins named in mods.toml files.
package net.neoforged.fml.loading;

import java.io.InputStream;
import java.lang.instrument.*;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import net.neoforged.fml.ModList;

/**
 * A Java agent that replaces the NeoForge loader: premain registers the mixin configs listed in
 * every mods.toml, moves Mixin through its INIT and DEFAULT phases, then installs a transformer
 * that runs Mixin on each class as it loads.
 */
public class MixinAgent extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static final HashMap<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformerFactory transformerFactory;

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        ModList.values("mixins", "config").forEach(Mixins::addConfiguration);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        for (var phase : List.of(MixinEnvironment.Phase.INIT, MixinEnvironment.Phase.DEFAULT)) gotoPhase.invoke(null, phase);
        // transformerFactory is set only by offer, so Mixin must have offered the factory before
        // this line.
        IMixinTransformer transformer = transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Redefined classes and the java, jdk, sun, Mixin, ASM and com/google packages
                // pass; null keeps their bytes.
                if (redefined != null || name.matches("(java|jdk|sun|com/sun|org/spongepowered|org/objectweb|com/google)/.*")) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable failure) {
                    failure.printStackTrace();
                    // Any transform failure halts the JVM with status 1.
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
        super.offer(internal);
    }

    public String getName() { return "tm_wagon loader"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, ClassLoader.getSystemClassLoader());
    }

    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }

    public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws ClassNotFoundException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            var node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        } catch (Exception e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public IPropertyKey resolveKey(String name) { return new IPropertyKey() {}; }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public String getPropertyString(IPropertyKey key, String other) { return (String) PROPERTIES.getOrDefault(key, other); }
    @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
    @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T other) { return (T) PROPERTIES.getOrDefault(key, other); }
}
