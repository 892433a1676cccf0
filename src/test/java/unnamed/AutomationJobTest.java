package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DM reply events submitted to the engine: the reply is drafted, sent through X and logged in the ledger. */
@RunWith(RobolectricTestRunner.class)
public class AutomationJobTest {
    /** X's send callback and its result classes. */
    public interface Callback { Object invoke(Object result); }
    public static final class Sent {}
    public static final class Refused {}

    /** A DM conversation of X: send(text, callback), which X confirms. */
    public static final class Conversation {
        final List<String> sent = new ArrayList<>();
        public void send(String text, Callback callback) {
            sent.add(text);
            callback.invoke(new Sent());
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final StorageHelper store = new StorageHelper(app);
    final Conversation conversation = new Conversation();

    AutomationEngine engine(SharedPreferences.Editor settings) throws Exception {
        settings.putBoolean("automation_enabled", true).putBoolean("automation_dm_reply_enabled", true)
                .putString("automation_reply_delay_seconds", "0").putString("automation_reply_preview_seconds", "0").commit();
        ReflectiveSendBridge bridge = new ReflectiveSendBridge(Conversation.class.getMethod("send", String.class, Callback.class),
                Callback.class, null, Sent.class, Refused.class, Refused.class);
        AutomationEngine engine = new AutomationEngine(app, store, bridge);
        bridge.engine = engine;
        return engine;
    }

    AutomationReply submit(AutomationEngine engine, String id, String text) throws Exception {
        AutomationReply event = new AutomationReply(2, "thread-1", "message-" + id, "alice", "event-" + id, "", text,
                System.currentTimeMillis(), false, false, "", () -> true, conversation, "");
        int before = engine.history.size();
        engine.submit(event);
        for (int i = 0; i < 100 && engine.history.size() == before; i++) Thread.sleep(100);
        return event;
    }

    @Test
    public void aSubmittedDmReplyIsDraftedSentAndConfirmedInTheLedger() throws Exception {
        AutomationEngine engine = engine(((SharedPreferences) store.value).edit()
                .putString("automation_reply_fixed_text", "  Thanks, got it!  "));
        String key = submit(engine, "9", "hello there").buildKey();

        assertEquals(List.of("Thanks, got it!"), conversation.sent);
        assertEquals(SendState.CONFIRMED, engine.history.peekFirst().status);
        assertEquals(2, ((LedgerEntry) ((Map) engine.ledger.entries).get(key)).state);
        engine.close();
        // The ledger is stored: a new engine reads the entry back.
        AutomationEngine reloaded = engine(((SharedPreferences) store.value).edit());
        assertEquals(2, ((LedgerEntry) ((Map) reloaded.ledger.entries).get(key)).state);
        reloaded.close();
    }

    @Test
    public void aiRepliesCarryTheConfirmedRoundsAsContext() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> requests = new CopyOnWriteArrayList<>();
        server.createContext("/", ex -> {
            requests.add(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] body = ("{\"choices\":[{\"message\":{\"role\":\"assistant\",\"content\":\"AI says " + requests.size() + "\"}}]}").getBytes("UTF-8");
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String models = "{\"version\":2,\"activeId\":\"m1\",\"configs\":[{\"id\":\"m1\",\"name\":\"M\",\"modelName\":\"gpt\",\"apiKey\":\"k\","
                + "\"apiEndpoint\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/v1/chat/completions\",\"allowInsecureHttp\":true}]}";
        try {
            AutomationEngine engine = engine(((SharedPreferences) store.value).edit()
                    .putString("automation_reply_mode", "ai").putString("ai_model_settings_v2", models));
            submit(engine, "1", "hello there");
            submit(engine, "2", "how are you");
            engine.close();

            assertEquals(List.of("AI says 1", "AI says 2"), conversation.sent);
            assertTrue(requests.get(1), requests.get(1).contains("{\"role\":\"user\",\"content\":\"hello there\"},"
                    + "{\"role\":\"assistant\",\"content\":\"AI says 1\"},{\"role\":\"user\",\"content\":\"how are you\"}"));
        } finally {
            server.stop(0);
        }
    }
}
