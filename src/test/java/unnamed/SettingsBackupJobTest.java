package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.github.libxposed.api.XposedFramework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings backup: the exported backup, picked for import after the settings changed, is previewed
 * and applied by the backup page's tasks and restores them; undo brings the changed ones back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsBackupJobTest {
    @Test
    public void exportedBackupRestoresTheSameSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsViewModel model = new SettingsViewModel(activity, new StorageHelper(activity));
        SettingsStore store = model.settingsStore;
        store.putBoolean("filter_ads", true);
        store.putString("filter_keywords", "spam\ncrypto");
        store.putString("download_method", "third_party");
        store.putString("profile_order", "Media\nPosts");
        Map saved = store.getAll();
        String json = ConfigUtils.exportConfig(store, true);

        store.putBoolean("filter_ads", false);
        store.putString("share_domain", "x.com");
        store.putString("profile_order", "");
        Map changed = store.getAll();

        Uri file = Uri.parse("content://com.example.documents/document/XAi-config.json");
        Shadows.shadowOf(activity.getContentResolver()).registerInputStream(file, new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        BackupPayload payload = (BackupPayload) ((ImportedBackup) new ActionTask(2, 1, model, file).invoke()).parsed;
        assertEquals(3, payload.diff.changedCount);
        new RestoreJob(model, payload, false).invoke();
        assertEquals(saved, new SettingsStore(new StorageHelper(activity)).getAll());

        new DispatchTask(store, payload, 1).run();
        assertEquals(changed, store.getAll());

        // The settings page's backup row opens the page with its export and import entries.
        for (Object row : AppScreens.settingRows(activity, new FontHost(activity, new StorageHelper(activity)))) {
            if (((SettingRow) row).key.equals("settings_backup")) {
                ((SettingRow) row).action.run();
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        StringBuilder page = new StringBuilder();
        AnalyticsJobTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page);
        assertTrue(page.toString(), page.toString().contains("导出备份") && page.toString().contains("导入备份"));
    }

    @Test
    public void restoreWithAnalyticsPutsBackTheTablesAndTheSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalAnalysisStore store = LocalAnalysisStore.instance = LocalAnalysisStore.getInstance(activity);
        store.setEnabled(true);
        store.recordObservation(store.generation, "post-1", "image", "42", "Alice", new ArrayList<>(List.of("cats")), false, 1000);
        assertEquals(1, store.getSnapshot(7).views);
        SettingsViewModel model = new SettingsViewModel(activity, new StorageHelper(activity));
        model.settingsStore.putBoolean("filter_ads", true);
        String backup = model.exportText(true, true);

        store.clearAll();
        model.settingsStore.putBoolean("filter_ads", false);
        BackupPayload parsed = ObjectUtils.parseBackup(model.settingsStore, backup, 2);
        assertTrue(parsed.includesAnalytics);
        new RestoreJob(model, parsed, true).invoke();
        assertEquals(true, model.settingsStore.getAll().get("filter_ads"));
        assertEquals(1, store.getSnapshot(7).views);
        store.close();
    }

    /**
     * From the settings page: the backup row's import page previews a backup holding analytics
     * (the file comes back through X's hooked onActivityResult), its analytics switch is turned on
     * and the preview applied: the settings and the analytics tables are restored.
     */
    @Test
    public void importCardPreviewsAndRestoresABackupWithAnalytics() throws Throwable {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalAnalysisStore store = LocalAnalysisStore.instance = LocalAnalysisStore.getInstance(activity);
        store.setEnabled(true);
        store.recordObservation(store.generation, "post-1", "image", "42", "Alice", new ArrayList<>(List.of("cats")), false, 1000);
        assertEquals(1, store.getSnapshot(7).views); // the queued write has landed before the export reads
        SettingsViewModel model = new SettingsViewModel(activity, new StorageHelper(activity));
        model.settingsStore.putBoolean("filter_ads", true);
        String backup = model.exportText(false, true);
        store.clearAll();
        model.settingsStore.putBoolean("filter_ads", false);
        Uri file = Uri.parse("content://com.example.documents/document/XAi-config.json");
        Shadows.shadowOf(activity.getContentResolver()).registerInputStream(file, new ByteArrayInputStream(backup.getBytes(StandardCharsets.UTF_8)));
        DocumentPicker.module = new io.github.lorvelin.ModuleEntry();

        Cancellable page = SettingsPageJobTest.openFromSettings("settings.settings_backup", -4000);
        SettingsPageJobTest.draw(page);
        SettingsPageJobTest.tap(page.view, SettingsPageJobTest.tagged(page.view.root, "backup.import_settings"));
        SettingsPageJobTest.draw(page);
        SettingsPageJobTest.tap(page.view, SettingsPageJobTest.tagged(page.view.root, "backup.import"));
        Activity host = page.activity;
        int request = Shadows.shadowOf(host).getNextStartedActivityForResult().requestCode;
        XposedFramework.invoke(Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class),
                host, request, Activity.RESULT_OK, new Intent().setData(file));
        // The analytics switch shows with the preview and is enabled once the import task has ended.
        SettingsViewModel shown = ((BackupSettingsContent) page.content).viewModel;
        for (int i = 0; i < 200 && (SettingsPageJobTest.tagged(page.view.root, "backup.restore_analytics") == null || shown.isBusy()); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            SettingsPageJobTest.draw(page);
        }
        SettingsPageJobTest.tap(page.view, SettingsPageJobTest.tagged(page.view.root, "backup.restore_analytics"));
        SettingsPageJobTest.draw(page);
        assertEquals(true, shown.restoreAnalytics.getValue());
        SettingsPageJobTest.tap(page.view, SettingsPageJobTest.tagged(page.view.root, "backup.apply"));
        for (int i = 0; i < 200 && (!Boolean.TRUE.equals(model.settingsStore.getAll().get("filter_ads"))
                || store.getSnapshot(7).views != 1); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, model.settingsStore.getAll().get("filter_ads"));
        assertEquals(1, store.getSnapshot(7).views);
        store.close();
    }
}
