package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AI chat and analysis: a chat round goes to the model's endpoint and is kept as context of the next. */
@RunWith(RobolectricTestRunner.class)
public class AiChatJobTest {
    final List<String[]> requests = new ArrayList<>();
    int status = 200;
    boolean cutShort;
    HttpServer server;

    ModelConfig startModel() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new String[] {exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("Authorization"), exchange.getRequestHeaders().getFirst("X-Trace"), body});
            String answer = ": keep-alive\n\ndata: {\"choices\":[{\"index\":0,\"delta\":{\"role\":\"assistant\",\"content\":\"Hi \"}}]}\n\n"
                    + "data: {\"choices\":[{\"index\":0,\"delta\":{\"content\":\"there\"},\"finish_reason\":\"stop\"}]}\r\n\r\ndata: [DONE]\n\n";
            if (cutShort) {
                answer = answer.substring(0, answer.indexOf("data: {", 30));
            }
            byte[] bytes = (status == 200 ? answer : "{\"error\":\"down\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", status == 200 ? "text/event-stream" : "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return new ModelConfig(new JSONObject().put("id", "m1").put("name", "Local").put("modelName", "gpt-test")
                .put("apiEndpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1")
                .put("allowInsecureHttp", true).put("apiKey", "sk-test").put("responseMode", "streaming")
                .put("customHeaders", "{\"X-Trace\":\"t1\"}"));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void chatRoundsAreSentWithTheirContextAndStored() throws Exception {
        ModelConfig model = startModel();
        File dir = Files.createTempDirectory("chat").toFile();
        HistoryCache history = new HistoryCache(dir, model);
        RequestController client = new RequestController(history, null);

        AnalyticsSection first = (AnalyticsSection) new AttachmentTask(Collections.emptyList(), client, false, "Hello", model, history, null).invoke();
        assertEquals("Hi there", ((VisibleTurn) first.first).reply);
        String[] sent = requests.get(0);
        assertEquals("POST", sent[0]);
        assertEquals("/v1/chat/completions", sent[1]);
        assertEquals("Bearer sk-test", sent[2]);
        assertEquals("t1", sent[3]);
        JSONObject body = new JSONObject(sent[4]);
        assertEquals("gpt-test", body.getString("model"));
        assertTrue(body.getBoolean("stream"));

        AnalyticsSection second = (AnalyticsSection) new AttachmentTask(Collections.emptyList(), client, false, "Again", model, history, null).invoke();
        assertEquals(2, ((List) second.second).size());
        JSONArray messages = new JSONObject(requests.get(1)[4]).getJSONArray("messages");
        assertEquals("Hello", messages.getJSONObject(0).getString("content"));
        assertEquals("Hi there", messages.getJSONObject(1).getString("content"));
        assertEquals("Again", messages.getJSONObject(2).getString("content"));
    }

    @Test
    public void analysisFailuresKeepTheirKind() throws Exception {
        ModelConfig model = startModel();
        status = 503;
        AnalysisRun run = new AnalysisRun(new AgentConfigWriter(List.of(model), model.id), "Local", "{\"days\":7}",
                null, TelemetryUtils.startSpan("analytics_ai_analysis", "explicit_user_analysis"));
        AnalysisFailedException failure = assertThrows(AnalysisFailedException.class, run::fetchResponse);
        assertEquals(1, failure.kind);
        assertEquals(503, failure.httpStatus);
        assertTrue(new JSONObject(requests.get(0)[4]).toString().contains("days"));
        // A stream that ends before the model finished is incomplete, not an answer.
        status = 200;
        cutShort = true;
        run = new AnalysisRun(new AgentConfigWriter(List.of(model), model.id), "Local", "{\"days\":7}",
                null, TelemetryUtils.startSpan("analytics_ai_analysis", "explicit_user_analysis"));
        assertEquals(8, assertThrows(AnalysisFailedException.class, run::fetchResponse).kind);
    }
}
