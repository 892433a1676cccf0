package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SettingsPageJobTest.draw;
import static unnamed.SettingsPageJobTest.tagged;
import static unnamed.SettingsPageJobTest.tap;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.github.lorvelin.MainActivity;

/** What the settings page and the about page reach as a user opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJoinJobTest {
    /** A setting written outside the page's rows (here straight into the store) is shown at once. */
    @Test
    public void storeWriteRedrawsThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Cancellable page = AppUtils.buildSettingsPage(activity, new StorageHelper(activity), "10.5", new StartupStatusMap());
        Key row = tagged(page.view.root, "settings.filter_ads");
        assertEquals(0, SettingsPageJobTest.blue(draw(page), row));
        new StorageHelper(activity).putBoolean2("filter_ads", true);
        assertTrue(SettingsPageJobTest.blue(draw(page), tagged(page.view.root, "settings.filter_ads")) > 100);
    }

    /**
     * The automation panel opened from the settings page: a choice picked in its single-choice
     * dialog shows on its row; closing the panel closes the dialogs it opened.
     */
    @Test
    public void automationChoiceIsKeptUntilThePanelCloses() {
        Cancellable panel = SettingsPageJobTest.openFromSettings("settings.automation_settings", 200);
        draw(panel);
        tap(panel.view, tagged(panel.view.root, "automation.group.content"));
        draw(panel);
        assertNull(tagged(panel.view.root, "AI 模型"));
        tap(panel.view, tagged(panel.view.root, "正文模式"));
        Cancellable choice = (Cancellable) ShadowDialog.getLatestDialog();
        draw(choice);
        tap(choice.view, tagged(choice.view.root, "AI 模型"));
        assertFalse(choice.isShowing());
        draw(panel);
        assertNotNull(tagged(panel.view.root, "AI 模型"));

        tap(panel.view, tagged(panel.view.root, "正文模式"));
        choice = (Cancellable) ShadowDialog.getLatestDialog();
        draw(choice);
        panel.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(choice.isShowing());
    }

    /** A project link on the module app's about page opens in the browser. */
    @Test
    public void aboutLinkOpensTheProjectPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 2400);
        tap(activity.content.view, tagged(activity.content.view.root, "module.about"));
        Cancellable about = (Cancellable) ShadowDialog.getLatestDialog();
        draw(about);
        tap(about.view, tagged(about.view.root, "about.link.1"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://github.com/example-author/xai", opened.getDataString());
    }
}
