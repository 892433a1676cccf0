package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.SettingsPageJobTest.draw;
import static unnamed.SettingsPageJobTest.tagged;
import static unnamed.SettingsPageJobTest.tap;

import android.app.Application;
import android.content.SharedPreferences;
import com.sun.net.httpserver.HttpServer;
import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** DM reply events submitted to the engine: the reply is drafted, sent through X and logged in the ledger. */
@RunWith(RobolectricTestRunner.class)
public class AutomationJobTest {
    /** X's send callback and its result classes. */
    public interface Callback { Object invoke(Object result); }
    public static final class Sent {}
    public static final class Refused {}

    /**
     * A DM conversation of X: send(text, callback), which X confirms, and the live delivery of a
     * message (thread, message, sender id, sender handle, text, sent at, outgoing).
     */
    public static final class Conversation {
        final List<String> sent = new ArrayList<>();
        public void send(String text, Callback callback) {
            sent.add(text);
            callback.invoke(new Sent());
        }
        public void deliver(String thread, String message, String sender, String handle, String text, long at, boolean outgoing) {}
    }

    final Application app = RuntimeEnvironment.getApplication();
    final StorageHelper store = new StorageHelper(app);
    final Conversation conversation = new Conversation();

    AutomationEngine engine(SharedPreferences.Editor settings) throws Exception {
        settings.putBoolean("automation_enabled", true).putBoolean("automation_dm_reply_enabled", true)
                .putString("automation_reply_delay_seconds", "2").putString("automation_reply_preview_seconds", "2").commit();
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
        for (int i = 0; i < 200 && engine.history.size() == before; i++) Thread.sleep(100);
        return event;
    }

    @After
    public void restore() {
        if (EngineHolder.current != null) EngineHolder.current.close();
        EngineHolder.current = null;
        XposedFramework.reset();
    }

    /**
     * From the startup's hook groups: X delivers DMs to a conversation, the one that passes the
     * keyword filter is answered through the conversation's send, confirmed and recorded in the
     * ledger; another matching one over the daily limit is skipped; the panel shows the record.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deliveredDmsAreAnsweredThroughXWithinTheDailyLimitAndShownInThePanel() throws Throwable {
        ((SharedPreferences) store.value).edit().putBoolean("automation_enabled", true).putBoolean("automation_dm_reply_enabled", true)
                .putString("automation_reply_delay_seconds", "2").putString("automation_reply_preview_seconds", "2")
                .putString("automation_reply_cooldown_seconds", "0").putString("automation_reply_daily_limit", "1")
                .putString("automation_reply_filter_mode", "include").putString("automation_reply_filter_keywords", "hello")
                .putString("automation_reply_fixed_text", "Thanks, got it!").commit();
        // The mapping the packaged rules give when they find this stand-in X (its members keep their names).
        Map<String, Class<?>> x = Map.of(ApplicationHookGroupTask.DM_CONVERSATION, Conversation.class, ApplicationHookGroupTask.SEND_CALLBACK, Callback.class,
                ApplicationHookGroupTask.SEND_SENT, Sent.class, ApplicationHookGroupTask.SEND_REFUSED, Refused.class,
                ApplicationHookGroupTask.SEND_OTHER_REFUSED, Refused.class);
        Map<String, String> classes = new HashMap<>(), methods = new HashMap<>();
        PaintRuleSet rules = PaintRuleSet.parse(java.nio.file.Files.readAllBytes(java.nio.file.Path.of("src/main/assets/host-rules.json")));
        for (Object item : ((Map) rules.ruleMap).values()) {
            FingerprintRule rule = (FingerprintRule) item;
            if (rule.kind.equals("class") && x.containsKey(rule.id)) {
                classes.put(rule.describe(), "L" + x.get(rule.id).getName().replace('.', '/') + ";");
            } else if (x.containsKey(rule.ownerRule)) {
                methods.put(rule.describe(), rule.nameHint);
            }
        }
        assertEquals(5, classes.size());
        DexMapping saved = DexReflectionUtils.cache;
        DexReflectionUtils.cache = new DexMapping(classes, methods, Map.of(), classes.keySet(), methods.keySet(), Set.of());
        StartupStatusMap warnings = new StartupStatusMap();
        try {
            HookSupport.installHookGroups(new ModuleEntry(), app, getClass().getClassLoader(), store, warnings);
        } finally {
            DexReflectionUtils.cache = saved;
        }
        assertNotNull(warnings.get("automation"));
        AutomationEngine engine = EngineHolder.current;
        assertNotNull(engine);

        java.lang.reflect.Method deliver = Conversation.class.getMethod("deliver", String.class, String.class, String.class,
                String.class, String.class, long.class, boolean.class);
        long now = System.currentTimeMillis();
        XposedFramework.invoke(deliver, conversation, "thread-1", "m1", "u-alice", "alice", "hello there", now, false);
        XposedFramework.invoke(deliver, conversation, "thread-1", "m2", "u-alice", "alice", "what's up", now, false);
        XposedFramework.invoke(deliver, conversation, "thread-1", "m3", "u-alice", "alice", "hello again", now, false);
        for (int i = 0; i < 200 && engine.history.size() < 2; i++) Thread.sleep(100);

        assertEquals(List.of("Thanks, got it!"), conversation.sent);
        List<HistoryEntry> history = new ArrayList<>(engine.history);
        assertEquals(2, history.size());
        assertEquals(SendState.SKIPPED, history.get(0).status);
        assertEquals("hello again", history.get(0).label);
        assertEquals(SendState.CONFIRMED, history.get(1).status);
        assertEquals("hello there", history.get(1).label);
        assertEquals(1, ((Map) engine.ledger.entries).size());
        LedgerEntry record = (LedgerEntry) ((Map) engine.ledger.entries).values().iterator().next();
        assertEquals(2, record.state);
        assertEquals(2, record.mode);

        Cancellable panel = SettingsPageJobTest.openFromSettings("settings.automation_settings", 200);
        draw(panel);
        tap(panel.view, tagged(panel.view.root, "automation.group.records"));
        draw(panel);
        String time = DateTimeFormatter.ofPattern("MM-dd HH:mm:ss").withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(record.timestamp));
        assertNotNull(tagged(panel.view.root, time + " · 私信回复 · CONFIRMED · " + record.hash.substring(0, 10)));
        panel.dismiss();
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
