package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Executable;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** AI translation: the host's translate request opens the module's panel, which translates the post with the chosen model. */
@RunWith(RobolectricTestRunner.class)
public class TranslationJobTest {
    /** Stand-ins of the host's translate callback, its target and its request. */
    static class HostCallback {
        byte a;
        Object c = new HostTarget();
    }

    static class HostTarget {
    }

    static class HostRequest {
        CharSequence text = "Bonjour";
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

            TranslationRequestHook hook = new TranslationRequestHook(HostTarget.class, storage, HostCallback.class.getDeclaredField("c"),
                    HostCallback.class.getDeclaredField("a"), HostRequest.class, tracker, new StartupStatusMap(),
                    UiComposeUtils.class.getMethod("openTranslationUi", ActivityTracker.class, StorageHelper.class, StartupStatusMap.class, String.class),
                    HostRequest.class.getDeclaredField("text"), null, 1);
            Object callback = new HostCallback();
            Object request = new HostRequest();
            XposedInterface.Chain chain = new XposedInterface.Chain() {
                public Executable getExecutable() { return null; }
                public Object getThisObject() { return callback; }
                public List<Object> getArgs() { return List.of(request); }
                public Object getArg(int index) { return request; }
                public Object proceed() { return "host translation"; }
                public Object proceed(Object[] args) { return "host translation"; }
            };
            // With the switch off, X's own translation runs.
            assertEquals("host translation", hook.intercept(chain));
            storage.putBoolean2("replace_translator", true);
            Object result = hook.intercept(chain);
            assertNotEquals("host translation", result);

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
