package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.jf.dexlib2.Opcode;
import org.jf.dexlib2.builder.MethodImplementationBuilder;
import org.jf.dexlib2.builder.instruction.BuilderInstruction10x;
import org.jf.dexlib2.builder.instruction.BuilderInstruction21c;
import org.jf.dexlib2.builder.instruction.BuilderInstruction31t;
import org.jf.dexlib2.builder.instruction.BuilderInstruction35c;
import org.jf.dexlib2.builder.instruction.BuilderInstruction45cc;
import org.jf.dexlib2.builder.instruction.BuilderPackedSwitchPayload;
import org.jf.dexlib2.immutable.ImmutableClassDef;
import org.jf.dexlib2.immutable.ImmutableDexFile;
import org.jf.dexlib2.immutable.ImmutableMethod;
import org.jf.dexlib2.immutable.ImmutableMethodParameter;
import org.jf.dexlib2.immutable.reference.ImmutableMethodProtoReference;
import org.jf.dexlib2.immutable.reference.ImmutableMethodReference;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Discovery reads method code through the dex reader's instructions and DexReferenceCollector:
 * opcodes are matched by opcode name, opcodeHash hashes the collector's dump (payloads included),
 * invokeShapes by prototype shape, and an invoke-polymorphic naming a method past index 32767 reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DexOrphanJoinTest {
    public static class Feed {
        public void run() {}
    }

    public static class Decoy {
        public void run() {}
    }

    static final String FEED = "Lunnamed/DexOrphanJoinTest$Feed;";
    static final String DECOY = "Lunnamed/DexOrphanJoinTest$Decoy;";
    static final String DUMP = "CONST_STRING\nINVOKE_VIRTUAL\nINVOKE_POLYMORPHIC\nPACKED_SWITCH\nRETURN_VOID\n"
            + "NOP\nPACKED_SWITCH_PAYLOAD\n";

    static ImmutableClassDef withRun(String type, boolean switches) {
        ImmutableMethodReference go = new ImmutableMethodReference("Lq/B;", "go", List.of("Lq/B;", "I"), "V");
        ImmutableMethodReference invoke = new ImmutableMethodReference("Ljava/lang/invoke/MethodHandle;", "invoke",
                List.of("[Ljava/lang/Object;"), "Ljava/lang/Object;");
        MethodImplementationBuilder code = new MethodImplementationBuilder(4);
        code.addInstruction(new BuilderInstruction21c(Opcode.CONST_STRING, 0, new ImmutableStringReference("join-marker")));
        code.addInstruction(new BuilderInstruction35c(Opcode.INVOKE_VIRTUAL, 2, 1, 2, 0, 0, 0, go));
        code.addInstruction(new BuilderInstruction45cc(Opcode.INVOKE_POLYMORPHIC, 1, 1, 0, 0, 0, 0, invoke,
                new ImmutableMethodProtoReference(List.of("I"), "V")));
        if (switches) {
            code.addInstruction(new BuilderInstruction31t(Opcode.PACKED_SWITCH, 0, code.getLabel("table")));
        }
        code.addInstruction(new BuilderInstruction10x(Opcode.RETURN_VOID));
        if (switches) {
            code.addLabel("table");
            code.addInstruction(new BuilderPackedSwitchPayload(0, List.of(code.getLabel("table"))));
        }
        return new ImmutableClassDef(type, 1, "Ljava/lang/Object;", null, null, null, List.of(),
                List.of(new ImmutableMethod(type, "run", List.of(), "V", 1, null, null, code.getMethodImplementation()),
                        new ImmutableMethod(type, "p", List.of(new ImmutableMethodParameter("I", null, null)), "V",
                                0x401, null, null, null)));
    }

    @After
    public void reset() {
        XposedFramework.reset();
        DexReflectionUtils.cache = new DexMapping(Map.of(), Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
    }

    /** Puts the classes in the host APK's dex and the rules in a module APK, whose path it returns. */
    static String install(List classes, String rules) throws Exception {
        File dir = Files.createTempDirectory("host").toFile();
        File dex = new File(dir, "classes.dex");
        DexPool.writeTo(new FileDataStore(dex), new ImmutableDexFile(org.jf.dexlib2.Opcodes.forApi(28), classes));
        File hostApk = new File(dir, "base.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(hostApk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(Files.readAllBytes(dex.toPath()));
        }
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = hostApk.getPath();
        File apk = new File(dir, "module.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/host-rules.json"));
            zip.write(rules.getBytes(StandardCharsets.UTF_8));
        }
        return apk.getPath();
    }

    /** Runs discovery as a new process would (no result in memory) and waits for the install. */
    StartupStatusMap discover(String apk, ScanUiController ui) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheDiscovery.cachedResult = null;
        CacheDiscovery.cacheReady = false;
        StartupStatusMap status = new StartupStatusMap();
        CacheDiscovery.resolveHost(app, apk, status, ui, new DiscoveryResultConsumer(status, ui, app,
                new ModuleEntry(), getClass().getClassLoader(), new StorageHelper(app), "settings"));
        for (int i = 0; i < 300 && status.get("discovery_ready") == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return status;
    }

    @Test
    public void codeRulesMatchThroughTheInstructionReader() throws Exception {
        // 33000 methods of a class sorted before java/lang/invoke push MethodHandle.invoke past index 32767.
        ArrayList padding = new ArrayList();
        for (int i = 0; i < 33000; i++) {
            padding.add(new ImmutableMethod("La/Pad;", "m" + i, List.of(), "V", 0x401, null, null, null));
        }
        String rules = "{\"schema\":1,\"rules\":["
                + "{\"id\":\"feed\",\"kind\":\"class\",\"ownerHint\":\"com.x.Feed\",\"fingerprint\":{\"strings\":[\"join-marker\"],"
                + "\"opcodes\":[\"PACKED_SWITCH_PAYLOAD\",\"INVOKE_VIRTUAL\"],\"invokeShapes\":[\"(L;I)V\"],"
                + "\"invokeTargets\":[\"Ljava/lang/invoke/MethodHandle;->invoke([Ljava/lang/Object;)Ljava/lang/Object;\"]}},"
                + "{\"id\":\"feed.start\",\"kind\":\"method\",\"ownerRule\":\"feed\",\"ownerHint\":\"com.x.Feed\",\"nameHint\":\"start\","
                + "\"descriptor\":\"()V\",\"fingerprint\":{\"opcodeHash\":\""
                + PaintRuleSet.sha256Hex(DUMP.getBytes(StandardCharsets.UTF_8)) + "\"}}]}";
        StartupStatusMap status = discover(install(List.of(withRun(FEED, true), withRun(DECOY, false),
                new ImmutableClassDef("La/Pad;", 0x401, "Ljava/lang/Object;", null, null, null, List.of(), padding)), rules), null);

        assertEquals("true", status.get("discovery_ready"));
        assertEquals(Map.of("Lcom/x/Feed;", FEED), DexReflectionUtils.cache.classMap);
        assertEquals(Map.of("Lcom/x/Feed;->start()V", "run"), DexReflectionUtils.cache.methodMap);
    }

    @Test
    public void aScanIsShownAndAResultFromTheDiskCacheIsNot() throws Exception {
        String apk = install(List.of(withRun(FEED, true)), "{\"schema\":1,\"rules\":[{\"id\":\"feed\",\"kind\":\"class\","
                + "\"ownerHint\":\"com.x.Feed\",\"fingerprint\":{\"strings\":[\"join-marker\"]}}]}");
        Application app = RuntimeEnvironment.getApplication();

        StartupStatusMap cold = discover(apk, new ScanUiController(app, new StartupStatusMap()));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("true", cold.get("discovery_cache_saved"));

        StartupStatusMap cached = discover(apk, new ScanUiController(app, new StartupStatusMap()));
        assertEquals("已读取有效 Hook 缓存", cached.get("compatibility"));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
