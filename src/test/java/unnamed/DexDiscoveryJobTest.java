package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.jf.dexlib2.AccessFlags;
import org.jf.dexlib2.Opcode;
import org.jf.dexlib2.Opcodes;
import org.jf.dexlib2.immutable.ImmutableClassDef;
import org.jf.dexlib2.immutable.ImmutableDexFile;
import org.jf.dexlib2.immutable.ImmutableField;
import org.jf.dexlib2.immutable.ImmutableMethod;
import org.jf.dexlib2.immutable.ImmutableMethodImplementation;
import org.jf.dexlib2.immutable.ImmutableMethodParameter;
import org.jf.dexlib2.immutable.instruction.ImmutableInstruction10x;
import org.jf.dexlib2.immutable.instruction.ImmutableInstruction11x;
import org.jf.dexlib2.immutable.instruction.ImmutableInstruction21c;
import org.jf.dexlib2.immutable.reference.ImmutableStringReference;
import org.jf.dexlib2.writer.io.FileDataStore;
import org.jf.dexlib2.writer.pool.DexPool;
import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Host discovery: packaged rules find an obfuscated class and its members in the APK's dex; the cache is reused. */
@RunWith(RobolectricTestRunner.class)
public class DexDiscoveryJobTest {
    /** The host class the dex describes (obfuscated names c, b, d). */
    public static class Host {
        public String b;
        public int e;
        public String c(int x) { return "marker-unique"; }
        public void d() {}
    }

    static final String HOST = "Lunnamed/DexDiscoveryJobTest$Host;";
    static final String RULES = "{\"schema\":1,\"rules\":["
            + "{\"id\":\"feed\",\"kind\":\"class\",\"ownerHint\":\"com.x.Feed\",\"fingerprint\":{\"strings\":[\"marker-unique\"]}},"
            + "{\"id\":\"feed.title\",\"kind\":\"method\",\"ownerRule\":\"feed\",\"ownerHint\":\"com.x.Feed\",\"nameHint\":\"title\",\"descriptor\":\"(I)Ljava/lang/String;\",\"fingerprint\":{}},"
            + "{\"id\":\"feed.label\",\"kind\":\"field\",\"ownerRule\":\"feed\",\"ownerHint\":\"com.x.Feed\",\"nameHint\":\"label\",\"descriptor\":\"Ljava/lang/String;\",\"fingerprint\":{\"fieldTypeExact\":\"Ljava/lang/String;\"}}]}";

    static ImmutableClassDef hostClass() {
        ImmutableMethodImplementation returnsMarker = new ImmutableMethodImplementation(3, List.of(
                new ImmutableInstruction21c(Opcode.CONST_STRING, 0, new ImmutableStringReference("marker-unique")),
                new ImmutableInstruction11x(Opcode.RETURN_OBJECT, 0)), null, null);
        ImmutableMethodImplementation returnsVoid = new ImmutableMethodImplementation(1,
                List.of(new ImmutableInstruction10x(Opcode.RETURN_VOID)), null, null);
        int pub = AccessFlags.PUBLIC.getValue();
        return new ImmutableClassDef(HOST, pub, "Ljava/lang/Object;", null, null, null,
                List.of(new ImmutableField(HOST, "b", "Ljava/lang/String;", pub, null, null, null),
                        new ImmutableField(HOST, "e", "I", pub, null, null, null)),
                List.of(new ImmutableMethod(HOST, "c", List.of(new ImmutableMethodParameter("I", null, null)),
                                "Ljava/lang/String;", pub, null, null, returnsMarker),
                        new ImmutableMethod(HOST, "d", List.of(), "V", pub, null, null, returnsVoid)));
    }

    static ImmutableClassDef otherClass() {
        return new ImmutableClassDef("Lq/z;", AccessFlags.PUBLIC.getValue(), "Ljava/lang/Object;", null, null, null,
                List.of(new ImmutableField("Lq/z;", "b", "Ljava/lang/String;", AccessFlags.PUBLIC.getValue(), null, null, null)), List.of());
    }

    @After
    public void reset() {
        XposedFramework.reset();
    }

    @Test
    public void rulesFindTheHostMembersAndTheCacheIsReused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("host").toFile();
        File dex = new File(dir, "classes.dex");
        DexPool.writeTo(new FileDataStore(dex),
                new ImmutableDexFile(Opcodes.getDefault(), List.of(hostClass(), otherClass())));
        // The host's installed APK holds the dex; the module's APK holds the rules.
        File hostApk = new File(dir, "base.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(hostApk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(Files.readAllBytes(dex.toPath()));
        }
        app.getApplicationInfo().sourceDir = hostApk.getPath();
        File apk = new File(dir, "module.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/host-rules.json"));
            zip.write(RULES.getBytes(StandardCharsets.UTF_8));
        }
        CacheDiscovery.cachedResult = null;
        CacheDiscovery.cacheReady = false;
        StartupStatusMap status = new StartupStatusMap();
        DiscoveryResultConsumer install = new DiscoveryResultConsumer(status, null, app, new ModuleEntry(),
                getClass().getClassLoader(), new StorageHelper(app), "settings");

        CacheDiscovery.resolveHost(app, apk.getPath(), status, null, install);
        for (int i = 0; i < 200 && DexReflectionUtils.cache.classMap.isEmpty(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        DexMapping mapping = DexReflectionUtils.cache;
        assertEquals(Map.of("Lcom/x/Feed;", HOST), mapping.classMap);
        assertEquals(Map.of("Lcom/x/Feed;->title(I)Ljava/lang/String;", "c"), mapping.methodMap);
        assertEquals(Map.of("Lcom/x/Feed;->label", "b"), mapping.fieldMap);
        // Lookups by the readable names reach the host's members.
        Class<?> feed = DexReflectionUtils.loadClassByName(getClass().getClassLoader(), "com.x.Feed");
        assertSame(Host.class, feed);
        assertEquals(Host.class.getMethod("c", int.class), DexReflectionUtils.findMethod(feed, "title", int.class));
        assertEquals(Host.class.getField("b"), DexReflectionUtils.findField(feed, "label"));
        assertEquals("true", status.get("discovery_cache_saved"));
        assertEquals("true", status.get("discovery_ready"));

        // A new process: the cache on disk is read and the dex is not opened again.
        CacheDiscovery.cachedResult = null;
        DexReflectionUtils.cache = new DexMapping(Map.of(), Map.of(), Map.of(), java.util.Set.of(), java.util.Set.of(), java.util.Set.of());
        StartupStatusMap second = new StartupStatusMap();
        CacheDiscovery.resolveHost(app, apk.getPath(), second, null, new DiscoveryResultConsumer(second, null, app, new ModuleEntry(),
                getClass().getClassLoader(), new StorageHelper(app), "settings"));
        assertEquals("缓存命中，本次未打开宿主 APK / DEX", second.get("discovery_dex"));
        assertEquals("已读取有效 Hook 缓存", second.get("compatibility"));
        assertEquals(mapping.methodMap, DexReflectionUtils.cache.methodMap);
    }
}
