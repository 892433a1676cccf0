package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Browsing analytics: seen posts and feature uses go to the local SQLite ledger, survive a reopen, and show in the report export. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest {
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
