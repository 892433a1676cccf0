package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.SettingsPageJobTest.draw;
import static unnamed.SettingsPageJobTest.tagged;
import static unnamed.SettingsPageJobTest.tap;
import static unnamed.SettingsPageJobTest.y;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The pages and editors that rows of the settings page open, used as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsPagesJobTest {
    Activity activity;
    HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Opens the settings page, scrolls (without a fling) until the row is in the window and taps it. */
    Dialog open(String rowTag) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Cancellable page = AppUtils.buildSettingsPage(activity, new StorageHelper(activity), "10.5", new StartupStatusMap());
        draw(page);
        for (int i = 0; i < 30 && y(tagged(page.view.root, rowTag)) > 2000; i++) {
            slowDrag(page.view, 1800, 800);
            draw(page);
        }
        tap(page.view, tagged(page.view.root, rowTag));
        return ShadowDialog.getLatestDialog();
    }

    static void slowDrag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, 540, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1400, MotionEvent.ACTION_MOVE, 540, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 540, toY, 0));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    String stored(String key) {
        return new StorageHelper(activity).getString2(key);
    }

    static void type(Cancellable dialog, Key field, int delete, String text) {
        tap(dialog.view, field);
        InputConnection input = dialog.view.onCreateInputConnection(new EditorInfo());
        input.deleteSurroundingText(delete, 0);
        input.commitText(text, 1);
        draw(dialog);
    }

    static void await(Cancellable screen, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            draw(screen);
        }
        assertTrue(done.getAsBoolean());
    }

    static String texts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        AnalyticsJobTest.texts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The first view under root of the type, or showing text. */
    static View view(View root, Class type, String text) {
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = view(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types text into a plain text editor dialog and confirms it. */
    static void confirm(Dialog editor, String text) {
        ((EditText) view(editor.getWindow().getDecorView(), EditText.class, null)).setText(text);
        view(editor.getWindow().getDecorView(), TextView.class, "确定").performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The statistics page in a short window: its rows stand one under another, a tap reaches the
     * row under the finger (记录本地数据 opens no other dialog), and a drag scrolls the page to
     * its last row, whose tap opens the clear confirmation.
     */
    @Test
    public void analyticsPageStacksItsRowsAndScrolls() throws Exception {
        Cancellable page = (Cancellable) open("settings.local_analytics");
        draw(page, 600);
        Key enabled = tagged(page.view.root, "analytics.enabled");
        assertTrue(y(tagged(page.view.root, "analytics.refresh")) > y(enabled) + 40);
        assertTrue(y(tagged(page.view.root, "analytics.clear")) > 600);
        tap(page.view, enabled);
        assertSame(page, ShadowDialog.getLatestDialog());
        // The switch reloads the page's snapshot off the main thread; the drag comes after it.
        Thread.sleep(500);
        draw(page, 600);
        slowDrag(page.view, 500, 100);
        draw(page, 600);
        assertTrue(page.isShowing());
        Key clear = tagged(page.view.root, "analytics.clear");
        assertTrue(y(clear) < 560);
        tap(page.view, clear);
        assertNotSame(page, ShadowDialog.getLatestDialog());
    }

    /** The statistics page's title follows the tab: the AI tab is titled as such, and back returns to the overview's title. */
    @Test
    public void analyticsTitleFollowsTheTab() throws Exception {
        Cancellable page = (Cancellable) open("settings.local_analytics");
        // The AI row is enabled once the first snapshot has loaded off the main thread.
        for (int i = 0; i < 200 && tagged(page.view.root, "analytics.ai") != null; i++) {
            tap(page.view, tagged(page.view.root, "analytics.ai"));
            Thread.sleep(25);
            draw(page);
        }
        assertNotNull(tagged(page.view.root, "analytics.analyze"));
        assertNotNull(tagged(page.view.root, "自述与 AI 解读"));
        assertNull(tagged(page.view.root, "本地数据分析"));
        tap(page.view, tagged(page.view.root, "‹ 返回"));
        draw(page);
        assertNotNull(tagged(page.view.root, "本地数据分析"));
    }

    /**
     * A value that a later export would refuse is refused where it is entered, with the check's
     * message: the translation language row and the automation page's maximum length.
     */
    @Test
    public void valuesTheExportRefusesAreNotStored() throws Exception {
        Dialog editor = open("settings.translation_target_language");
        confirm(editor, "klingon!!");
        assertTrue(editor.isShowing());
        assertEquals("不支持的翻译目标语言：klingon!!", String.valueOf(((EditText) view(editor.getWindow().getDecorView(), EditText.class, null)).getError()));
        assertEquals("", stored("translation_target_language"));
        confirm(editor, "en");
        assertFalse(editor.isShowing());
        assertEquals("en", stored("translation_target_language"));

        new StorageHelper(activity).putString2("automation_comment_max_length", "200");
        new StorageHelper(activity).putString2("automation_reply_max_length", "200");
        Cancellable panel = (Cancellable) open("settings.automation_settings");
        draw(panel);
        tap(panel.view, tagged(panel.view.root, "automation.group.limits"));
        draw(panel);
        type(panel, tagged(panel.view.root, "200"), 3, "5000");
        tap(panel.view, tagged(panel.view.root, "automation.save"));
        await(panel, () -> texts(panel).contains("保存失败"));
        assertTrue(texts(panel), texts(panel).contains("4000"));
        assertEquals("200", stored("automation_comment_max_length"));
        assertEquals("200", stored("automation_reply_max_length"));
        assertNotNull(ConfigUtils.exportConfig(new SettingsStore(new StorageHelper(activity)), false));
    }

    /** The automation page's delay takes the range its label states (2–3600): 1 is refused, 2 is saved. */
    @Test
    public void automationDelayFollowsItsLabel() throws Exception {
        Cancellable panel = (Cancellable) open("settings.automation_settings");
        draw(panel);
        tap(panel.view, tagged(panel.view.root, "automation.group.limits"));
        draw(panel);
        Key delay = tagged(panel.view.root, "3");
        type(panel, delay, 1, "1");
        tap(panel.view, tagged(panel.view.root, "automation.save"));
        await(panel, () -> texts(panel).contains("保存失败"));
        assertEquals("3", stored("automation_reply_delay_seconds"));
        type(panel, delay, 1, "2");
        tap(panel.view, tagged(panel.view.root, "automation.save"));
        await(panel, () -> "2".equals(stored("automation_reply_delay_seconds")));
    }

    /**
     * The download settings row opens the download page: its switches store the direct save, the
     * custom name and (under its entries) the download menu; back leaves the entries first.
     */
    @Test
    public void downloadPageStoresItsSwitches() {
        Cancellable page = (Cancellable) open("settings.download_settings");
        draw(page);
        StorageHelper storage = new StorageHelper(activity);
        tap(page.view, tagged(page.view.root, "downloads.direct"));
        assertTrue(storage.getBoolean("download_official_direct"));
        tap(page.view, tagged(page.view.root, "downloads.custom_name"));
        assertTrue(storage.getBoolean("download_custom_name"));
        tap(page.view, tagged(page.view.root, "downloads.entries"));
        draw(page);
        tap(page.view, tagged(page.view.root, "downloads.router"));
        assertTrue(storage.getBoolean("enable_download_router"));
        tap(page.view, tagged(page.view.root, "‹ 返回"));
        draw(page);
        assertTrue(page.isShowing());
        assertNotNull(tagged(page.view.root, "downloads.entries"));
    }

    /** The file name template row's check refuses an empty template on the field; a valid one is stored as typed. */
    @Test
    public void fileNameTemplateIsCheckedAndStoredAsTyped() {
        Cancellable page = (Cancellable) open("settings.download_settings");
        draw(page);
        tap(page.view, tagged(page.view.root, "downloads.template"));
        Dialog editor = ShadowDialog.getLatestDialog();
        String before = stored("download_name_template");
        confirm(editor, " ");
        assertTrue(editor.isShowing());
        assertEquals("文件名模板不能为空", String.valueOf(((EditText) view(editor.getWindow().getDecorView(), EditText.class, null)).getError()));
        assertEquals(before, stored("download_name_template"));
        confirm(editor, "#author#_#aid#_#index#");
        assertFalse(editor.isShowing());
        assertEquals("#author#_#aid#_#index#", stored("download_name_template"));
    }

    /** How many save buttons stand under node. */
    static int saves(Key node) {
        int n = 0;
        for (ModifierNode m = node.chain.head; m != null; m = m.next) {
            n += m instanceof TaggedElement.Node && "third_party.save".equals(((TaggedElement.Node) m).tag) ? 1 : 0;
        }
        for (Key child : node.children) {
            n += saves(child);
        }
        return n;
    }

    /** The third-party download panel, opened from the download page with the third-party method set, drawn. */
    Cancellable thirdPartyPanel() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new StorageHelper(activity).putString2("download_method", "third_party");
        Cancellable page = (Cancellable) open("settings.download_settings");
        draw(page);
        tap(page.view, tagged(page.view.root, "downloads.third_party"));
        Cancellable panel = (Cancellable) ShadowDialog.getLatestDialog();
        draw(panel);
        return panel;
    }

    /** The third-party download panel draws once, and a field section opens its fields. */
    @Test
    public void thirdPartyPanelDrawsOnceAndOpensItsSections() {
        Cancellable panel = thirdPartyPanel();
        assertEquals(1, saves(panel.view.root));
        tap(panel.view, tagged(panel.view.root, "third_party.request"));
        draw(panel);
        assertNotNull(tagged(panel.view.root, "third_party.field.third_party_get_template"));
        assertEquals(1, saves(panel.view.root));
    }

    /** The naming section opens with the default fields; moving the first one down is saved in that order. */
    @Test
    public void namingFieldsSectionMovesAFieldAndSavesTheOrder() {
        Cancellable panel = thirdPartyPanel();
        tap(panel.view, tagged(panel.view.root, "命名字段"));
        draw(panel);
        tap(panel.view, tagged(panel.view.root, "下移"));
        draw(panel);
        tap(panel.view, tagged(panel.view.root, "third_party.save"));
        draw(panel);
        assertEquals("[\"data.id\",\"data.author.nickname\"]", stored("third_party_naming_fields"));
    }

    /**
     * A preset editor's manual entry: what is typed goes through the row's own check (a domain
     * row refuses a non-domain with its message) and is stored when valid.
     */
    @Test
    public void presetEditorTakesManualEntryThroughTheRowsCheck() {
        Cancellable editor = (Cancellable) open("settings.share_domain");
        draw(editor);
        assertNull(tagged(editor.view.root, "preset.manual.field"));
        tap(editor.view, tagged(editor.view.root, "preset.manual"));
        draw(editor);
        type(editor, tagged(editor.view.root, "preset.manual.field"), 0, "not a domain");
        tap(editor.view, tagged(editor.view.root, "应用"));
        draw(editor);
        assertTrue(editor.isShowing());
        assertNotNull(tagged(editor.view.root, "editor.error"));
        assertEquals("", stored("share_domain"));
        type(editor, tagged(editor.view.root, "preset.manual.field"), 12, "example.org");
        tap(editor.view, tagged(editor.view.root, "应用"));
        assertFalse(editor.isShowing());
        assertEquals("example.org", stored("share_domain"));
    }

    /**
     * Settings that hooks read have their rows: the reply order's preset editor and the feature
     * overrides' editor (which refuses JSON its parser refuses); the browser mode, which nothing
     * acts on, has none.
     */
    @Test
    public void rowsSetWhatTheHooksRead() {
        Cancellable presets = (Cancellable) open("settings.reply_sort");
        draw(presets);
        tap(presets.view, tagged(presets.view.root, "preset.option.Recency"));
        tap(presets.view, tagged(presets.view.root, "应用"));
        assertEquals("Recency", stored("reply_sort"));
        Cancellable page = AppUtils.buildSettingsPage(activity, new StorageHelper(activity), "10.5", new StartupStatusMap());
        draw(page);
        assertNotNull(tagged(page.view.root, "settings.translation_target_language"));
        assertNull(tagged(page.view.root, "settings.browser_mode"));
        assertNull(tagged(page.view.root, "settings.download_name_template"));

        Dialog overrides = open("settings.feature_overrides");
        confirm(overrides, "{\"some_flag\": true}");
        assertTrue(overrides.isShowing());
        assertEquals("", stored("feature_overrides"));
        confirm(overrides, "{\"some_flag\": {\"type\": \"BOOLEAN\", \"value\": true}}");
        assertFalse(overrides.isShowing());
        assertEquals(1, ((java.util.Map) FeatureOverrideParser.parse(stored("feature_overrides")).second).size());
    }

    /**
     * A model added on the AI settings page: its list of models is fetched from the provider's
     * address (a local server), the picked one fills the model name and the editor still draws;
     * once saved, the open AI page counts it.
     */
    @Test
    public void fetchedModelIsPickedAndTheSavedModelShowsOnTheOpenPage() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/models", exchange -> {
            byte[] bytes = "{\"data\":[{\"id\":\"local-a\"},{\"id\":\"local-b\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        Cancellable page = (Cancellable) open("settings.ai_model_settings_v2");
        draw(page);
        tap(page.view, tagged(page.view.root, "ai.add"));
        Cancellable providers = (Cancellable) ShadowDialog.getLatestDialog();
        draw(providers);
        tap(providers.view, tagged(providers.view.root, "Ollama"));
        Cancellable editor = (Cancellable) ShadowDialog.getLatestDialog();
        draw(editor);
        tap(editor.view, tagged(editor.view.root, "ai.group.interface"));
        draw(editor);
        type(editor, tagged(editor.view.root, "http://127.0.0.1:11434/v1"), 30, "http://127.0.0.1:" + server.getAddress().getPort() + "/v1");
        tap(editor.view, tagged(editor.view.root, "‹ 返回"));
        draw(editor);
        tap(editor.view, tagged(editor.view.root, "ai.group.parameters"));
        draw(editor);
        tap(editor.view, tagged(editor.view.root, "允许不安全 HTTP"));
        tap(editor.view, tagged(editor.view.root, "‹ 返回"));
        draw(editor);
        tap(editor.view, tagged(editor.view.root, "ai.group.interface"));
        draw(editor);
        tap(editor.view, tagged(editor.view.root, "ai.fetchModels"));
        await(editor, () -> ShadowDialog.getLatestDialog() != editor);
        Cancellable models = (Cancellable) ShadowDialog.getLatestDialog();
        draw(models);
        tap(models.view, tagged(models.view.root, "local-b"));
        draw(editor);
        assertNotNull(tagged(editor.view.root, "local-b"));
        assertNotNull(tagged(editor.view.root, "获取模型列表"));

        tap(editor.view, tagged(editor.view.root, "‹ 返回"));
        draw(editor);
        tap(editor.view, tagged(editor.view.root, "ai.config.save"));
        await(page, () -> tagged(page.view.root, "共 1 项，管理接口与参数") != null);
    }
}
