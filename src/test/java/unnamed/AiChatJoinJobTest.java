package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The AI chat screen as the AI model settings open it ("测试当前模型"): a typed prompt is
 * sent to the model and its turn shown; reopened, the screen shows the stored turns and sends them
 * along as context of the next prompt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiChatJoinJobTest {
    final List<String> bodies = new ArrayList<>();
    HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void chatScreenSendsPromptsAndShowsItsTurns() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = "data: {\"choices\":[{\"index\":0,\"delta\":{\"content\":\"Hi there\"},\"finish_reason\":\"stop\"}]}\n\ndata: [DONE]\n\n"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StorageHelper storage = new StorageHelper(activity);
        JSONObject model = new JSONObject().put("id", "m1").put("name", "Local").put("modelName", "gpt-test")
                .put("apiEndpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1")
                .put("allowInsecureHttp", true).put("apiKey", "sk-test").put("responseMode", "streaming");
        storage.putString(AgentConfigWriter.KEY, new JSONObject().put("version", 2).put("activeId", "m1")
                .put("configs", new JSONArray().put(model)).toString());

        Cancellable chat = openChat(activity, storage);
        await(chat, () -> SettingsPageJobTest.tagged(chat.view.root, "ai.chat.send") != null
                && SettingsPageJobTest.tagged(chat.view.root, "正在读取本地历史…") == null);
        send(chat, "Hello");
        await(chat, () -> SettingsPageJobTest.tagged(chat.view.root, "AI：Hi there") != null);
        assertEquals("Hello", new JSONObject(bodies.get(0)).getJSONArray("messages").getJSONObject(0).getString("content"));
        assertNotNull(SettingsPageJobTest.tagged(chat.view.root, "我：Hello"));
        chat.cancel();

        Cancellable again = openChat(activity, storage);
        await(again, () -> SettingsPageJobTest.tagged(again.view.root, "AI：Hi there") != null);
        assertNull(SettingsPageJobTest.tagged(again.view.root, "正在读取本地历史…"));
        send(again, "Again");
        await(again, () -> bodies.size() == 2 && SettingsPageJobTest.tagged(again.view.root, "我：Again") != null);
        JSONArray messages = new JSONObject(bodies.get(1)).getJSONArray("messages");
        assertEquals("Hi there", messages.getJSONObject(1).getString("content"));
        assertEquals("Again", messages.getJSONObject(2).getString("content"));

        // The last of the five buttons, 清空聊天记录, keeps its width (the row wraps) and clears.
        Key clear = SettingsPageJobTest.tagged(again.view.root, "清空聊天记录");
        assertTrue(clear.measured.centerX > 0);
        SettingsPageJobTest.tap(again.view, clear);
        await(again, () -> SettingsPageJobTest.tagged(again.view.root, "聊天记录已清空") != null);
        assertNull(SettingsPageJobTest.tagged(again.view.root, "AI：Hi there"));
    }

    /**
     * Runs the "测试当前模型" action of the AI model settings for the active model, as its button
     * does (the AI settings dialog itself does not compose yet, so the button cannot be tapped).
     */
    static Cancellable openChat(Activity activity, StorageHelper storage) {
        AgentConfigWriter models = AgentConfigWriter.loadConfig(new SettingsStore(storage));
        MutableState message = StateFactory.mutableStateOf(null);
        new TestChatAction(null, models.find(models.activeId), new ArrayList(), activity, message, 1).invoke();
        assertNull(message.getValue());
        return (Cancellable) ShadowDialog.getLatestDialog();
    }

    static void send(Cancellable chat, String text) {
        SettingsPageJobTest.draw(chat);
        SettingsPageJobTest.tap(chat.view, SettingsPageJobTest.tagged(chat.view.root, "ai.chat.prompt"));
        chat.view.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        SettingsPageJobTest.draw(chat);
        SettingsPageJobTest.tap(chat.view, SettingsPageJobTest.tagged(chat.view.root, "ai.chat.send"));
    }

    /** Draws the screen until done holds (the chat's work runs off the main thread). */
    static void await(Cancellable screen, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            SettingsPageJobTest.draw(screen);
        }
        assertTrue(done.getAsBoolean());
    }
}
