package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Browsing analytics: seen posts and feature uses go to the local SQLite ledger, survive a reopen, and show in the report export. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest {
    final DexMapping saved = DexReflectionUtils.cache;

    @After
    public void reset() {
        io.github.libxposed.api.XposedFramework.reset();
        DexReflectionUtils.cache = saved;
    }

    @Test
    public void postsOfXsVisibleItemsEventAreRecordedOnceWhileXIsInFront() throws Throwable {
        android.app.Application app = RuntimeEnvironment.getApplication();
        StartupStatusMap warnings = new StartupStatusMap();
        HostDex.discover();
        HookSupport.installHookGroups(new io.github.lorvelin.ModuleEntry(), app, getClass().getClassLoader(), new StorageHelper(app), warnings);
        assertEquals("true", warnings.get("analytics.visible_observer_ready"));
        LocalAnalysisStore store = LocalAnalysisStore.instance;
        store.setEnabled(true);
        ForegroundTracker tracker = ForegroundTracker.getInstance(app);
        tracker.onActivityResumed(Robolectric.buildActivity(Activity.class).setup().get());
        tracker.hasFocus = true;
        com.x.models.timelines.items.l1 post = new com.x.models.timelines.items.l1("7", "Cats #cats", new com.x.models.kh("Alice", "42"));
        post.media = List.of(new com.x.models.v4(0, null, 90_000L, null, null, null, null, null, null, false, null, null, null, null, null, null, null));
        com.x.models.timelines.items.l1 ad = new com.x.models.timelines.items.l1("8", "Buy", new com.x.models.kh("Shop", "43"));
        ad.e = new Object();
        com.x.models.timelines.items.l1 photo = new com.x.models.timelines.items.l1("9", "Look", new com.x.models.kh("Bob", "44"));
        photo.media = List.of(new com.x.models.p4(null, null, null, null, null, false, null, null, null, null, null));
        com.x.urt.r1 event = new com.x.urt.r1();
        // The post comes bare and in X's list item, where it counts once; a module's posts each count.
        event.a = List.of(post, new com.x.urt.ui.i0(post, "7"), new com.x.models.timelines.items.b1(List.of(ad, photo), null, null, null, 0L, "m", null));
        io.github.libxposed.api.XposedFramework.invoke(com.x.urt.y.class.getMethod("l", com.x.urt.s1.class), new com.x.urt.y(), event);

        ProfileSnapshot snap = store.getSnapshot(7);
        assertEquals(3, snap.views);
        assertEquals(1, snap.advertisementViews);
        org.json.JSONObject report = new org.json.JSONObject(ConfigUtils.buildAnalyticsJson(snap, "7d", null));
        assertEquals("cats", report.getJSONArray("topics").getJSONObject(0).getString("label"));
        assertEquals(Set.of("长视频", "图片帖子", "文字帖子"), labels(report.getJSONArray("types")));
        store.close();
    }

    static Set<String> labels(org.json.JSONArray counts) throws org.json.JSONException {
        Set<String> labels = new java.util.HashSet<>();
        for (int i = 0; i < counts.length(); i++) labels.add(counts.getJSONObject(i).getString("label"));
        return labels;
    }

    @Test
    public void recordedViewsAndFeaturesReachSnapshotAndCsvAfterReopen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalAnalysisStore store = LocalAnalysisStore.instance = LocalAnalysisStore.getInstance(app);
        store.setEnabled(true);
        store.recordObservation(store.generation, "post-1", "image", "42", "Alice", new ArrayList<>(List.of("#cats", "dogs")), false, 1000);
        store.recordObservation(store.generation, "post-2", "text", "42", "Alice", new ArrayList<>(List.of("cats")), true, 0);
        LocalAnalysisStore.recordInteraction("media_download", "媒体下载成功");
        // The snapshot is read on the writer thread after the queued writes: they are committed
        // before close, which drops writes still queued.
        assertEquals(2, store.getSnapshot(7).views);
        store.close();

        LocalAnalysisStore reopened = LocalAnalysisStore.getInstance(app);
        assertTrue(reopened.isCollecting());
        ProfileSnapshot snap = reopened.getSnapshot(7);
        assertEquals(2, snap.views);
        assertEquals(2, snap.uniquePosts);
        assertEquals(1, snap.featureUses);
        assertEquals(1, snap.advertisementViews);
        assertEquals("Alice", ((NamedTimestamp2) snap.authors.get(0)).label);
        String csv = ConfigUtils.buildAnalyticsCsv(snap);
        assertTrue(csv, csv.contains("\"summary\",\"views\",2\r\n"));
        assertTrue(csv, csv.contains("\"daily_views\",\"" + reopened.today() + "\",2\r\n"));
        assertEquals(2, snap.source.weekComparison.currentViews);
        org.json.JSONObject report = new org.json.JSONObject(ConfigUtils.buildAnalyticsJson(snap, "7d", null));
        org.json.JSONArray days = report.getJSONArray("days");
        assertEquals(reopened.today().toString(), days.getJSONObject(days.length() - 1).getString("date"));
        assertEquals(2, days.getJSONObject(days.length() - 1).getInt("views"));
        assertEquals("cats", report.getJSONArray("topics").getJSONObject(0).getString("label"));

        // The settings page's statistics row opens the page and loads the same snapshot.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (Object row : AppScreens.settingRows(activity, new FontHost(activity, new StorageHelper(activity)))) {
            if (((SettingRow) row).key.equals("local_analytics")) {
                ((SettingRow) row).action.run();
            }
        }
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < 200 && !page.toString().contains("浏览 2 次 · 独立帖子 2 · 功能触发 1 次"); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            page.setLength(0);
            texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page);
        }
        assertTrue(page.toString(), page.toString().contains("浏览 2 次 · 独立帖子 2 · 功能触发 1 次"));
        reopened.close();
    }

    /** The texts the page's composition shows, one a line. */
    static void texts(Object view, StringBuilder out) {
        if (view instanceof ComposeView) {
            texts(((ComposeView) view).root, out);
        } else if (view instanceof Key) {
            for (ModifierNode m = ((Key) view).chain.head; m != null; m = m.next) {
                if (m instanceof SelectableDelegate) {
                    out.append(((SelectableDelegate) m).text.text).append('\n');
                }
            }
            for (Key child : ((Key) view).children) {
                texts(child, out);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
