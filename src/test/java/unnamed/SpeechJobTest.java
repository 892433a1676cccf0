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
}
