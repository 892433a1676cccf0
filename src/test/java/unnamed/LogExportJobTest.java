package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** Logs: events go to the journal and a log export writes them, redacted, to the document the user picked. */
@RunWith(RobolectricTestRunner.class)
public class LogExportJobTest {
    @Test
    public void loggedEventsAreExportedRedactedToThePickedDocument() throws Exception {
        Analytics.attach(RuntimeEnvironment.getApplication());
        Analytics.logEvent("media_download", "save_bundle", "SUCCESS", "saved for me@example.org password=hunter2");
        Analytics.logFailure(6, "translation", "request", "http_error", new IllegalStateException("boom"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri document = Uri.parse("content://com.example.documents/document/xai-log.txt");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Shadows.shadowOf(activity.getContentResolver()).registerOutputStream(document, out);
        long token = LogExporter.exportTokens.acquireToken(activity);
        LogExporter.handleExportResult(activity, token, Activity.RESULT_OK, new Intent().setData(document));
        for (int i = 0; i < 100 && LogExporter.exportTokens.isTokenValid(token); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("the export finished and freed its token", LogExporter.exportTokens.isTokenValid(token));
        // The result dialog is posted after the token is freed; it shows before the viewer opens.
        for (int i = 0; i < 100 && org.robolectric.shadows.ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        String text = out.toString(StandardCharsets.UTF_8);
        assertTrue(text, text.contains("save_bundle") && text.contains("http_error") && text.contains("IllegalStateException"));
        assertFalse(text, text.contains("hunter2") || text.contains("me@example.org"));

        // The about page's log row opens the viewer with the same redacted lines.
        new ActivityAction(activity, 0).invoke();
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < 200 && !page.toString().contains("save_bundle\n"); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            page.setLength(0);
            AnalyticsJobTest.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), page);
        }
        assertTrue(page.toString(), page.toString().contains("save_bundle\nsaved for [email redacted] password=[redacted]\n"));
    }

    /** An activity of X, which receives the picker's result. */
    public static class XActivity extends Activity {
        @Override
        public String getPackageName() {
            return "com.twitter.android";
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Inside X (log_export group run): the viewer copies its lines and its export control writes the picked document. */
    @Test
    @Config(application = io.github.lorvelin.ModuleStartTest.HostApplication.class)
    public void viewerCopiesAndExportsTheLog() throws Throwable {
        ShadowApplication.setProcessName("com.twitter.android");
        Analytics.attach(RuntimeEnvironment.getApplication());
        Analytics.logEvent("media_download", "save_bundle", "SUCCESS", "saved for me@example.org");
        for (int i = 0; i < 60; i++) {
            Analytics.logEvent("timeline", "filler", "OBSERVED", "row " + i); // a long list: the controls stay in reach
        }
        new ModuleHookAction(new io.github.lorvelin.ModuleEntry(), 0).run();
        XActivity x = Robolectric.buildActivity(XActivity.class).setup().get();
        new ActivityAction(x, 0).invoke();
        Cancellable viewer = (Cancellable) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < 200 && !page.toString().contains("row 59\n"); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            page.setLength(0);
            AnalyticsJobTest.texts(viewer.getWindow().getDecorView(), page);
        }
        SettingsPageJobTest.draw(viewer);
        SettingsPageJobTest.tap(viewer.view, SettingsPageJobTest.tagged(viewer.view.root, "logs.copy"));
        String copied = ((ClipboardManager) x.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("\"save_bundle\"") && copied.contains("[email redacted]"));

        SettingsPageJobTest.tap(viewer.view, SettingsPageJobTest.tagged(viewer.view.root, "logs.export"));
        Intent picker = Shadows.shadowOf(x).getNextStartedActivityForResult().intent;
        assertTrue(picker.getStringExtra(Intent.EXTRA_TITLE), picker.getStringExtra(Intent.EXTRA_TITLE).startsWith("XAi-logs-"));
        Uri document = Uri.parse("content://com.example.documents/document/xai-log.jsonl");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Shadows.shadowOf(x.getContentResolver()).registerOutputStream(document, out);
        io.github.libxposed.api.XposedFramework.invoke(XActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class),
                x, 22604, Activity.RESULT_OK, new Intent().setData(document));
        for (int i = 0; i < 100 && !out.toString(StandardCharsets.UTF_8).contains("save_bundle"); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("save_bundle"));
        io.github.libxposed.api.XposedFramework.reset();
    }
}
