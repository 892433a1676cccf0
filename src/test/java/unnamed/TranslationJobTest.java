package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.compose.foundation.gestures.n3;

import com.sun.net.httpserver.HttpServer;
import com.x.urt.items.post.translate.e;
import com.x.urt.items.post.translate.h;

import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * AI translation: the translation group (ContextHookGroupTask kind 1) installed from the stand-in X
 * as discovered; X's translate request opens the module's panel, which translates the post with
 * the chosen model.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationJobTest {
    @After
    public void reset() {
        XposedFramework.reset();
        DexReflectionUtils.cache = new DexMapping(Map.of(), Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
        n3.translated = null;
    }

    @Test
    public void hostTranslateRequestIsTranslatedByTheChosenModel() throws Throwable {
        List<String> requests = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + exchange.getRequestHeaders().getFirst("Authorization") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = "{\"choices\":[{\"message\":{\"role\":\"assistant\",\"content\":\"  こんにちは  \"}}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            ActivityTracker tracker = ActivityTracker.get(RuntimeEnvironment.getApplication());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            StorageHelper storage = new StorageHelper(activity);
            JSONObject model = new JSONObject().put("id", "t1").put("name", "Translator").put("modelName", "tr-model")
                    .put("apiEndpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/")
                    .put("allowInsecureHttp", true).put("apiKey", "sk-tr").put("systemPrompt", "Target: {target_language_code}");
            storage.putString(AgentConfigWriter.KEY, new JSONObject().put("version", 2).put("activeId", "t1")
                    .put("configs", new JSONArray().put(model)).toString());
            storage.putString("translation_target_language", "ja");

            StartupStatusMap status = new StartupStatusMap();
            HostDex.discover();
            new ContextHookGroupTask(new ModuleEntry(), RuntimeEnvironment.getApplication(), getClass().getClassLoader(), storage, status, 1).run();
            assertTrue(status.get("translation.grok").toString().contains("Hook"));
            n3 callback = new n3((byte) 0, new e());
            h request = new h("Bonjour");
            Method invoke = n3.class.getMethod("invoke", Object.class);
            // With the switch off, X's own translation runs.
            XposedFramework.invoke(invoke, callback, request);
            assertSame(request, n3.translated);
            n3.translated = null;
            storage.putBoolean2("replace_translator", true);
            XposedFramework.invoke(invoke, callback, request);
            assertNull(n3.translated);

            TranslationCallback panel = ((TranslationScreenLambda) ((Cancellable) ShadowDialog.getLatestDialog()).content).presenter;
            for (int i = 0; i < 100 && panel.translatedState.getValue() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(null, panel.statusText.getValue());
            assertEquals("こんにちは", panel.translatedState.getValue());
            assertEquals(1, requests.size());
            String sent = requests.get(0);
            assertTrue(sent, sent.startsWith("POST /v1/chat/completions Bearer sk-tr {"));
            JSONArray messages = new JSONObject(sent.substring(sent.indexOf('{'))).getJSONArray("messages");
            assertTrue(messages.getJSONObject(0).getString("content").endsWith("Target: ja"));
            assertTrue(messages.getJSONObject(1).getString("content").endsWith("Bonjour"));
        } finally {
            server.stop(0);
        }
    }
}
