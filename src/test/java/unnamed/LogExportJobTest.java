package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
}
