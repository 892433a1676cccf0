package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;
import io.github.lorvelin.scan.RestartRelayActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jf.dexlib2.AccessFlags;
import org.jf.dexlib2.Opcode;
import org.jf.dexlib2.immutable.ImmutableClassDef;
import org.jf.dexlib2.immutable.ImmutableMethod;
import org.jf.dexlib2.immutable.ImmutableMethodImplementation;
import org.jf.dexlib2.immutable.ImmutableMethodParameter;
import org.jf.dexlib2.immutable.instruction.ImmutableInstruction11x;
import org.jf.dexlib2.immutable.instruction.ImmutableInstruction21c;
import org.jf.dexlib2.immutable.reference.ImmutableStringReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * A cold scan inside X shows the scan page with its progress and outcome; its restart control asks
 * the module's relay, which waits for X's process to end, reopens X and redraws its dialog; a
 * relay request that fails the handshake is never answered.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanRestartJobTest {
    static final String SWITCHES = "Lxtarget/FeatureSwitchesRepositoryImpl;";
    static final String RULES = "{\"schema\":1,\"rules\":["
            + "{\"id\":\"com.x.featureswitches.a\",\"kind\":\"class\",\"ownerHint\":\"com.x.featureswitches.a\",\"fingerprint\":{\"strings\":[\"switch-marker\"]}},"
            + "{\"id\":\"com.x.featureswitches.a#b(Ljava/lang/String;Z)Z\",\"kind\":\"method\",\"ownerHint\":\"com.x.featureswitches.a\",\"ownerRule\":\"com.x.featureswitches.a\",\"nameHint\":\"b\",\"descriptor\":\"(Ljava/lang/String;Z)Z\",\"fingerprint\":{}},"
            + "{\"id\":\"com.x.featureswitches.a#c(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;\",\"kind\":\"method\",\"ownerHint\":\"com.x.featureswitches.a\",\"ownerRule\":\"com.x.featureswitches.a\",\"nameHint\":\"c\",\"descriptor\":\"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;\",\"fingerprint\":{}}]}";
    static final String ACTION = "io.github.examplemaker.xai.action.RESTART_HOST";

    @After
    public void reset() {
        XposedFramework.reset();
        DexReflectionUtils.cache = new DexMapping(Map.of(), Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
    }

    /** X's feature-switch class as its dex describes it (the getters of the stand-in xtarget.FeatureSwitchesRepositoryImpl). */
    static ImmutableClassDef switches() {
        int pub = AccessFlags.PUBLIC.getValue();
        return new ImmutableClassDef(SWITCHES, pub, "Ljava/lang/Object;", null, null, null, List.of(), List.of(
                new ImmutableMethod(SWITCHES, "b", List.of(new ImmutableMethodParameter("Ljava/lang/String;", null, null),
                        new ImmutableMethodParameter("Z", null, null)), "Z", pub, null, null,
                        new ImmutableMethodImplementation(4, List.of(new ImmutableInstruction21c(Opcode.CONST_STRING, 0,
                                new ImmutableStringReference("switch-marker")), new ImmutableInstruction11x(Opcode.RETURN, 3)), null, null)),
                new ImmutableMethod(SWITCHES, "c", List.of(new ImmutableMethodParameter("Ljava/lang/String;", null, null),
                        new ImmutableMethodParameter("Ljava/lang/String;", null, null)), "Ljava/lang/String;", pub, null, null,
                        new ImmutableMethodImplementation(4, List.of(new ImmutableInstruction11x(Opcode.RETURN_OBJECT, 3)), null, null))));
    }

    static String shown(Object dialog) {
        SettingsPageJobTest.draw((Cancellable) dialog);
        StringBuilder out = new StringBuilder();
        AnalyticsJobTest.texts(((Cancellable) dialog).getWindow().getDecorView(), out);
        return out.toString();
    }

    /** X installed with a launcher activity; returns its uid. */
    static int installX(Application app) throws Exception {
        ComponentName launcher = new ComponentName("com.twitter.android", "com.twitter.android.StartActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return app.getPackageManager().getApplicationInfo("com.twitter.android", 0).uid;
    }

    @Test
    public void coldScanPageRestartsXThroughTheRelay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String apk = DexOrphanJoinTest.install(List.of(switches()), RULES);
        StartupStatusMap status = new StartupStatusMap();
        ScanUiController ui = new ScanUiController(app, status);
        app.registerActivityLifecycleCallbacks(ui);
        Activity x = Robolectric.buildActivity(Activity.class).setup().get();
        CacheDiscovery.cachedResult = null;
        CacheDiscovery.cacheReady = false;
        CacheDiscovery.resolveHost(app, apk, status, ui, new DiscoveryResultConsumer(status, ui, app, new ModuleEntry(),
                getClass().getClassLoader(), new StorageHelper(app), "settings"));

        // The page opens at once, and each phase the scan reports reaches it before the outcome.
        List<String> phases = new ArrayList<>();
        for (int i = 0; i < 600 && status.get("discovery_ready") == null; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
                continue;
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (ui.page != null && ui.page.progress().active && !phases.contains(ui.page.progress().message)) {
                phases.add(ui.page.progress().message);
            }
        }
        assertEquals("首次安装或安装身份变化，正在后台解析 DEX", phases.get(0));
        assertTrue(phases.toString(), phases.contains("匹配规则 1/3") && phases.get(phases.size() - 1).equals("保存 Hook 缓存"));
        Cancellable page = ui.page;
        String text = shown(page);
        assertTrue(text, text.contains("XAi\nXAi 兼容扫描完成：") && text.contains("100%\n重启 X\n稍后"));
        assertEquals("completed", status.get("scan_ui_state"));

        // 重启 X asks the module's relay, with the scan's install identity.
        SettingsPageJobTest.tap(page.view, SettingsPageJobTest.tagged(page.view.root, "scan.restart"));
        Intent request = shadowOf(x).getNextStartedActivity();
        assertEquals(new ComponentName("io.github.sampledev.xai", RestartRelayActivity.class.getName()), request.getComponent());
        assertEquals(ui.identity, request.getStringExtra("xai.restart.identity"));

        // The relay (X's origin and process as the platform reports them) arms X's restart; X ends its process.
        int uid = installX(app);
        PendingIntent origin = request.getParcelableExtra("xai.restart.origin", PendingIntent.class);
        shadowOf(origin).setCreatorPackage("com.twitter.android");
        shadowOf(origin).setCreatorUid(uid);
        ShadowApplication.setProcessName("com.twitter.android");
        // Robolectric's ResultReceiver.send does not cross the parcel: the relay is handed X's receiver
        // itself, as the binder delivers its calls.
        request.putExtra("xai.restart.receiver", (ResultReceiver) ((RestartController) ui.restartHost.secondary).timeoutTask);
        RestartRelayActivity relay = Robolectric.buildActivity(RestartRelayActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Object dialog = ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog), shown(dialog).contains("正在重启 X\n等待 X 进程安全退出。\n取消"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("X ended its process", ShadowProcess.wasKilled(android.os.Process.myPid()));

        // X's process gone, the relay reopens X and its dialog follows; unacknowledged, it offers a retry.
        relay.deathWatcher.binderDied();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(dialog), shown(dialog).contains("正在重新打开 X，并等待启动确认。"));
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals("com.twitter.android", launch.getComponent().getPackageName());
        assertEquals(request.getStringExtra("xai.restart.token"), launch.getStringExtra("xai.restart.token"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(shown(dialog), shown(dialog).contains("自动重启尚未完成\nX 没有确认启动。请手动点击 X 图标。\n重试\n关闭"));
    }

    @Test
    public void aRefusedRelayRequestIsNotAnsweredAnAcceptedOneThatFailsIs() throws Exception {
        List<String> replies = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                replies.add(code + " " + data.getString("xai.restart.reason"));
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        // X installed, without a launcher activity.
        android.content.pm.PackageInfo host = new android.content.pm.PackageInfo();
        host.packageName = "com.twitter.android";
        host.applicationInfo = new android.content.pm.ApplicationInfo();
        host.applicationInfo.packageName = host.packageName;
        host.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(host);
        int uid = app.getPackageManager().getApplicationInfo("com.twitter.android", 0).uid;
        String identity = "ab".repeat(32);
        PendingIntent origin = PendingIntent.getActivity(app, 1, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        shadowOf(origin).setCreatorPackage("com.twitter.android");
        shadowOf(origin).setCreatorUid(uid);
        Bundle process = new Bundle();
        process.putBinder("xai.restart.process", new Binder());
        Intent request = new Intent(ACTION).putExtra("xai.restart.token", "not-a-token")
                .putExtra("xai.restart.identity", identity).putExtra("xai.restart.origin", origin)
                .putExtra("xai.restart.receiver", receiver).putExtras(process);

        RestartRelayActivity refused = Robolectric.buildActivity(RestartRelayActivity.class, request).create().get();
        assertTrue(refused.isFinishing());
        assertNull(refused.receiver);
        assertEquals(List.of(), replies);

        // A handshake that passes but cannot prepare X's launcher is reported to X.
        request.putExtra("xai.restart.token", "0123abcd-0123-4567-89ab-0123456789ab");
        Robolectric.buildActivity(RestartRelayActivity.class, request).create();
        assertEquals(List.of("2 无法准备 X 启动入口：IllegalStateException"), replies);
    }
}
