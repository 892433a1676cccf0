package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MiniMax speech: the voice list and the synthesis go to the configured base URL with the account key. */
@RunWith(RobolectricTestRunner.class)
public class SpeechJobTest {
    static final byte[] MP3 = {'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xfb, (byte) 0x90, 0x64};

    @Test
    public void voicesAreListedAndTextIsSynthesized() throws Exception {
        List<String[]> requests = new ArrayList<>();
        StringBuilder hex = new StringBuilder();
        for (byte b : MP3) {
            hex.append(String.format("%02x", b & 0xff));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(new String[] {exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("Authorization"), new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            String answer = exchange.getRequestURI().getPath().endsWith("get_voice")
                    ? "{\"base_resp\":{\"status_code\":0},\"system_voice\":[{\"voice_id\":\"v1\",\"voice_name\":\"Calm\"}],\"voice_cloning\":[{\"voice_id\":\"v2\"}]}"
                    : "{\"base_resp\":{\"status_code\":0},\"data\":{\"status\":2,\"audio\":\"" + hex + "\"}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            Map<String, Object> values = new HashMap<>();
            values.put("tts_provider", "minimax");
            values.put("tts_minimax_api_key", "mm-key");
            values.put("tts_minimax_voice_id", "v1");
            values.put("tts_minimax_base_url", "http://127.0.0.1:" + server.getAddress().getPort());
            ConfigStore settings = new ConfigStore();
            settings.putAll(values);

            // The settings screen's refresh: the account's voices, by name where they have one.
            MutableState loading = StateFactory.mutableStateOf(Boolean.FALSE);
            MutableState message = StateFactory.mutableStateOf(null);
            MutableState voices = StateFactory.mutableStateOf(null);
            SpeechExportSession session = new SpeechExportSession(Robolectric.buildActivity(Activity.class).setup().get());
            new VoiceRefreshAction(session, loading, settings, "minimax", message, voices).invoke();
            for (int i = 0; i < 100 && Boolean.TRUE.equals(loading.getValue()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("已读取 2 个音色", message.getValue());
            assertEquals("Calm", ((VoiceOption) ((List) voices.getValue()).get(0)).name);
            assertEquals("POST /v1/get_voice", requests.get(0)[0]);
            assertEquals("all", new JSONObject(requests.get(0)[2]).getString("voice_type"));

            AudioResponse audio = MiniMaxSpeechUtils.synthesize(new SpeechHttpClient(), "你好", new MinimaxTtsConfig(new OptionsMap(values)), null);
            assertArrayEquals(MP3, audio.bytes);
            assertEquals(".mp3", audio.extension());
            String[] sent = requests.get(1);
            assertEquals("POST /v1/t2a_v2", sent[0]);
            assertEquals("Bearer mm-key", sent[1]);
            JSONObject body = new JSONObject(sent[2]);
            assertEquals("你好", body.getString("text"));
            assertEquals("v1", body.getJSONObject("voice_setting").getString("voice_id"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * The speech settings page's "合成并试听": a third-party GET provider is asked at its synthesis
     * address for the preview text in the chosen voice; a MiniMax setup without a key says so.
     */
    @Test
    public void previewAsksTheProviderForTheTextAndNamesAMissingKey() throws Exception {
        List<String> asked = new ArrayList<>();
        HttpServer server = audioServer(asked);
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            StorageHelper storage = thirdPartyGet(base + "/tts?voice={voice}&text={text}", base);
            // The audio is fetched and checked; Robolectric's media retriever reads no track
            // from it, so the check ends the run.
            preview("生成的语音文件无效");
            assertEquals("/tts?voice=7&text=你好，这是 XAi 文本转语音试听。", asked.get(0));

            storage.putString("tts_provider", "minimax");
            storage.putString("tts_minimax_api_key", "");
            storage.putString("tts_minimax_base_url", base);
            preview("MiniMax 语音配置无效：请设置有效的 MiniMax API Key");
            assertEquals(1, asked.size());
        } finally {
            server.stop(0);
        }
    }

    /**
     * The speech page's "写入 GET 模板" writes the template's parameters back: a plus in its query
     * stays the space it stands for, so the preview asks with that space.
     */
    @Test
    public void writtenGetParametersKeepAPlusAsASpace() throws Exception {
        List<String> asked = new ArrayList<>();
        HttpServer server = audioServer(asked);
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            thirdPartyGet(base + "/tts?voice=zh+{voice}&text={text}", base);
            Cancellable speech = SettingsPageJobTest.openFromSettings("settings.tts_provider", 200);
            tapText(speech, "合成参数");
            tapText(speech, "写入 GET 模板");
            tapText(speech, "‹ 返回");
            tapText(speech, "speech.preview.start");
            for (int i = 0; i < 200 && asked.isEmpty(); i++) {
                Thread.sleep(25);
                SettingsPageJobTest.draw(speech);
            }
            assertEquals("/tts?voice=zh 7&text=你好，这是 XAi 文本转语音试听。", asked.get(0));
            speech.dismiss();
        } finally {
            server.stop(0);
        }
    }

    /** Stores a third-party GET speech setup with template, the voice list at base and voice 7. */
    static StorageHelper thirdPartyGet(String template, String base) {
        StorageHelper storage = new StorageHelper(Robolectric.buildActivity(Activity.class).setup().get());
        storage.putString("tts_provider", "third_party");
        storage.putString("tts_get_template", template);
        storage.putString("tts_voice_get_template", base + "/voices");
        storage.putString("tts_selected_voice", "7");
        return storage;
    }

    /** Serves the MP3 for every request on 127.0.0.1, recording each request's path and query in asked. */
    static HttpServer audioServer(List<String> asked) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
            exchange.sendResponseHeaders(200, MP3.length);
            exchange.getResponseBody().write(MP3);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Scrolls page until a node tagged or labelled tag shows, and taps it. */
    static void tapText(Cancellable page, String tag) {
        SettingsPageJobTest.draw(page);
        for (int i = 0; i < 5 && SettingsPageJobTest.tagged(page.view.root, tag) == null; i++) {
            SettingsPageJobTest.drag(page.view, 2000, 400);
            SettingsPageJobTest.draw(page);
        }
        SettingsPageJobTest.tap(page.view, SettingsPageJobTest.tagged(page.view.root, tag));
        SettingsPageJobTest.draw(page);
    }

    /** Opens the speech page from the settings page, taps its preview and waits for message. */
    static void preview(String message) throws InterruptedException {
        Cancellable speech = SettingsPageJobTest.openFromSettings("settings.tts_provider", 200);
        SettingsPageJobTest.draw(speech);
        for (int i = 0; i < 5 && SettingsPageJobTest.tagged(speech.view.root, "speech.preview.start") == null; i++) {
            SettingsPageJobTest.drag(speech.view, 2000, 400);
            SettingsPageJobTest.draw(speech);
        }
        SettingsPageJobTest.tap(speech.view, SettingsPageJobTest.tagged(speech.view.root, "speech.preview.start"));
        for (int i = 0; i < 200 && SettingsPageJobTest.tagged(speech.view.root, message) == null; i++) {
            Thread.sleep(25);
            SettingsPageJobTest.draw(speech);
        }
        StringBuilder shown = new StringBuilder();
        AnalyticsJobTest.texts(speech.getWindow().getDecorView(), shown);
        org.junit.Assert.assertNotNull(shown.toString(), SettingsPageJobTest.tagged(speech.view.root, message));
        speech.dismiss();
    }
}
