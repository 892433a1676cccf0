package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.jf.dexlib2.AccessFlags;
import org.jf.dexlib2.Opcodes;
import org.jf.dexlib2.immutable.ImmutableClassDef;
import org.jf.dexlib2.immutable.ImmutableDexFile;
import org.jf.dexlib2.immutable.ImmutableField;
import org.jf.dexlib2.immutable.ImmutableMethod;
import org.jf.dexlib2.immutable.ImmutableMethodParameter;
import org.jf.dexlib2.writer.io.FileDataStore;
import org.jf.dexlib2.writer.pool.DexPool;

/**
 * The stand-in X as discovery sees it: an APK whose classes.dex declares every stand-in X class of
 * the test sources (the packages androidx/, com/, kotlinx/ and xtarget/ of the test classes: X's classes under
 * the names the code gives, and under xtarget/ those the code leaves unnamed) beside a few hundred
 * unrelated classes (JUnit's), with their fields, constructors and methods. The packaged host rules
 * (target/resources.ap_) scan it as the module start does, and the X-side job tests install that
 * mapping.
 */
public final class HostDex {
    static final File TEST_CLASSES = new File("target/test-classes");
    static ScanResult scanned;

    private HostDex() {
    }

    static String descriptor(Class<?> type) {
        if (type.isArray()) return "[" + descriptor(type.getComponentType());
        if (!type.isPrimitive()) return "L" + type.getName().replace('.', '/') + ";";
        return String.valueOf("ZBCSIJFDV".charAt(List.of(boolean.class, byte.class, char.class, short.class,
                int.class, long.class, float.class, double.class, void.class).indexOf(type)));
    }

    static List<ImmutableMethodParameter> parameters(Class<?>[] types) {
        List<ImmutableMethodParameter> list = new ArrayList<>();
        for (Class<?> type : types) list.add(new ImmutableMethodParameter(descriptor(type), null, null));
        return list;
    }

    static ImmutableClassDef define(Class<?> type) {
        String name = descriptor(type);
        List<ImmutableField> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!field.isSynthetic()) fields.add(new ImmutableField(name, field.getName(), descriptor(field.getType()), field.getModifiers(), null, null, null));
        }
        List<ImmutableMethod> methods = new ArrayList<>();
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (!constructor.isSynthetic()) methods.add(new ImmutableMethod(name, "<init>", parameters(constructor.getParameterTypes()), "V", constructor.getModifiers() | AccessFlags.CONSTRUCTOR.getValue(), null, null, null));
        }
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isSynthetic()) methods.add(new ImmutableMethod(name, method.getName(), parameters(method.getParameterTypes()), descriptor(method.getReturnType()), method.getModifiers(), null, null, null));
        }
        List<String> interfaces = new ArrayList<>();
        for (Class<?> face : type.getInterfaces()) interfaces.add(descriptor(face));
        Class<?> parent = type.getSuperclass();
        return new ImmutableClassDef(name, type.getModifiers() & ~Modifier.STATIC, parent == null ? "Ljava/lang/Object;" : descriptor(parent),
                interfaces, null, null, fields, methods);
    }

    /** X's APK: a classes.dex declaring each class with its fields, constructors and methods. */
    public static File apk(File dir, List<Class<?>> classes) throws Exception {
        List<ImmutableClassDef> defs = new ArrayList<>();
        for (Class<?> type : classes) defs.add(define(type));
        File dex = new File(dir, "classes.dex");
        DexPool.writeTo(new FileDataStore(dex), new ImmutableDexFile(Opcodes.getDefault(), defs));
        File apk = new File(dir, "base.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(Files.readAllBytes(dex.toPath()));
        }
        return apk;
    }

    /** Every stand-in X class of the test sources, by name. */
    public static List<Class<?>> standIns() throws Exception {
        TreeSet<String> names = new TreeSet<>();
        for (String root : new String[] {"androidx", "com", "kotlinx", "xtarget"}) {
            Path dir = new File(TEST_CLASSES, root).toPath();
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.walk(dir)) {
                files.map(path -> TEST_CLASSES.toPath().relativize(path).toString())
                        .filter(path -> path.endsWith(".class"))
                        .forEach(path -> names.add(path.substring(0, path.length() - 6).replace(File.separatorChar, '.')));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) classes.add(Class.forName(name, false, HostDex.class.getClassLoader()));
        return classes;
    }

    /** A few hundred classes unrelated to X: those of the JUnit jar on the test class path. */
    public static List<Class<?>> unrelated() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (JarFile jar = new JarFile(new File(org.junit.Test.class.getProtectionDomain().getCodeSource().getLocation().toURI()))) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements() && classes.size() < 300) {
                String name = entries.nextElement().getName();
                if (!name.endsWith(".class") || name.contains("module-info")) continue;
                try {
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, HostDex.class.getClassLoader());
                    define(type);
                    classes.add(type);
                } catch (Throwable unreadable) {
                    // A class whose members name a type that is not on the class path is left out.
                }
            }
        }
        return classes;
    }

    /** X's APK with every stand-in and the unrelated classes. */
    public static File hostApk(File dir) throws Exception {
        List<Class<?>> classes = new ArrayList<>(standIns());
        classes.addAll(unrelated());
        return apk(dir, classes);
    }

    /**
     * LSPosed's part of the module start: X (this stand-in) installed as com.twitter.android, and
     * the package load handed to module with the build's archive (target/resources.ap_) as its own.
     */
    public static void loadPackage(android.content.Context base, io.github.libxposed.api.XposedModule module, ClassLoader loader) throws Exception {
        android.content.pm.ApplicationInfo moduleInfo = new android.content.pm.ApplicationInfo(base.getApplicationInfo());
        moduleInfo.sourceDir = new File("target/resources.ap_").getAbsolutePath();
        base.getApplicationInfo().sourceDir = hostApk(Files.createTempDirectory("x").toFile()).getPath();
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = "com.twitter.android";
        installed.applicationInfo = new android.content.pm.ApplicationInfo(base.getApplicationInfo());
        org.robolectric.Shadows.shadowOf(base.getPackageManager()).installPackage(installed);
        android.content.pm.ApplicationInfo hostInfo = new android.content.pm.ApplicationInfo(base.getApplicationInfo());
        hostInfo.packageName = "com.twitter.android";
        io.github.libxposed.api.XposedFramework.loadPackage(module, moduleInfo, "com.twitter.android", hostInfo, loader);
    }

    /** The packaged rules' scan of the stand-in X, made once. */
    public static ScanResult scan() throws Exception {
        if (scanned == null) {
            PaintRuleSet rules = CacheDiscovery.readHostRules(new File("target/resources.ap_"));
            scanned = new ScanResult.Scanner().s(List.of(hostApk(Files.createTempDirectory("x").toFile())), rules, "stand-in X", null);
        }
        return scanned;
    }

    /** Publishes the scan's mapping as discovery's consumer does, and returns it. */
    public static DexMapping discover() throws Exception {
        ScanResult result = scan();
        DexReflectionUtils.cache = new DexMapping(result.classMap, result.methodMap, result.fieldMap,
                result.classTargets, result.methodTargets, result.fieldTargets);
        return DexReflectionUtils.cache;
    }

    /** The rules that did not match exactly one member of the stand-in X, with their candidates. */
    public static String unresolved() throws Exception {
        StringBuilder out = new StringBuilder();
        for (Object item : scan().matches) {
            ScanResult.Match match = (ScanResult.Match) item;
            if (!match.isUnique()) out.append(match.rule.id).append(" -> ").append(match.candidates).append('\n');
        }
        return out.toString();
    }
}
