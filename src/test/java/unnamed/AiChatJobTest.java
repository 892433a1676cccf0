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
    /** The answer's text in place of "Hi there". */
    String reply;
    HttpServer server;

    ModelConfig startModel() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new String[] {exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("Authorization"), exchange.getRequestHeaders().getFirst("X-Trace"), body});
            String answer = ": keep-alive\n\ndata: {\"choices\":[{\"index\":0,\"delta\":{\"role\":\"assistant\",\"content\":\"Hi \"}}]}\n\n"
                    + "data: {\"choices\":[{\"index\":0,\"delta\":{\"content\":\"there\"},\"finish_reason\":\"stop\"}]}\r\n\r\ndata: [DONE]\n\n";
            if (exchange.getRequestURI().getPath().endsWith("/messages")) {
                answer = "{\"content\":[{\"type\":\"text\",\"text\":\"ok\"}]}";
            } else if (exchange.getRequestURI().getPath().endsWith(":generateContent")) {
                answer = "{\"candidates\":[{\"content\":{\"parts\":[{\"text\":\"ok\"}]}}]}";
            }
            if (reply != null) {
                answer = "data: {\"choices\":[{\"index\":0,\"delta\":{\"content\":" + JSONObject.quote(reply)
                        + "},\"finish_reason\":\"stop\"}]}\n\ndata: [DONE]\n\n";
            }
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

    /** The reasoning effort that the model editor offers for Anthropic and Gemini goes into their requests. */
    @Test
    public void reasoningEffortReachesAnthropicAndGemini() throws Exception {
        JSONObject base = startModel().toJson().put("responseMode", "non_streaming");
        RequestController client = new RequestController(null, null);
        for (String[] option : new String[][] {{"anthropic", "high"}, {"gemini", "low"}}) {
            ModelConfig model = new ModelConfig(new JSONObject(base.toString()).put("protocol", option[0]).put("reasoningEffort", option[1]));
            assertEquals("ok", client.request("chat", "Hello", null, new AgentConfigWriter(List.of(model), model.id), "", false, ""));
        }
        assertEquals("high", new JSONObject(requests.get(0)[4]).getJSONObject("output_config").getString("effort"));
        assertEquals("low", new JSONObject(requests.get(1)[4]).getJSONObject("generationConfig").getJSONObject("thinkingConfig").getString("thinkingLevel"));
    }

    /** Gemini custom parameters merge into the generationConfig built from the editor's options, keeping the reasoning effort. */
    @Test
    public void geminiCustomParametersKeepTheReasoningEffort() throws Exception {
        ModelConfig model = new ModelConfig(startModel().toJson().put("responseMode", "non_streaming").put("protocol", "gemini")
                .put("reasoningEffort", "low").put("customParameters", "{\"generationConfig\":{\"topK\":5}}"));
        assertEquals("ok", new RequestController(null, null).request("chat", "Hello", null, new AgentConfigWriter(List.of(model), model.id), "", false, ""));
        JSONObject config = new JSONObject(requests.get(0)[4]).getJSONObject("generationConfig");
        assertEquals(5, config.getInt("topK"));
        assertEquals("low", config.getJSONObject("thinkingConfig").getString("thinkingLevel"));
    }

    /** A refused attachment (Logger.warn's IOException) shows its own text in the chat. */
    @Test
    public void refusedAttachmentShowsItsReason() throws Exception {
        ModelConfig model = startModel();
        File file = File.createTempFile("notes", ".bin");
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Throwable refused = assertThrows(java.io.IOException.class, () -> new AttachmentTask(List.of(new PendingAttachment(android.net.Uri.fromFile(file), "notes.bin", 3)),
                new RequestController(null, null), false, "Hello", model, null, activity).invoke());
        assertEquals("支持 UTF-8 文本、DOCX 和 PDF 文件", AiChatHelper.describeError(refused));
        assertTrue(requests.isEmpty());
    }

    /**
     * The analytics page's "请求 AI 分析" (LogViewModel.analyze): the statistics go to the model
     * under the instructions for the reply, and the reply is kept as the shown analysis.
     */
    @Test
    public void analysisReplyIsAskedForAndKept() throws Exception {
        ModelConfig model = startModel();
        JSONObject answer = new JSONObject();
        for (String key : HookSupport.overviewSectionKeys) {
            answer.put(key, key + " 段");
        }
        for (String key : HookSupport.portraitSectionKeys) {
            answer.put(key, "喜欢猫图");
        }
        reply = "```json\n" + answer + "\n```";
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        StorageHelper storage = new StorageHelper(activity);
        storage.putString(AgentConfigWriter.KEY, new JSONObject().put("version", 2).put("activeId", "m1")
                .put("configs", new JSONArray().put(model.toJson())).toString());
        LogViewModel page = new LogViewModel(activity, storage);
        page.reload();
        for (int i = 0; i < 200 && (page.isLoading() || page.getSelectedItem() == null); i++) {
            Thread.sleep(25);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        page.analyze();
        for (int i = 0; i < 200 && page.selectedRecord.getValue() == null; i++) {
            Thread.sleep(25);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("分析完成", page.statusText.getValue());
        AiAnalysis shown = (AiAnalysis) page.selectedRecord.getValue();
        assertEquals("喜欢猫图", shown.label);
        assertEquals("trend 段", shown.browsingTrend);
        JSONArray messages = new JSONObject(requests.get(0)[4]).getJSONArray("messages");
        assertEquals(AiAnalysis.instructions(), messages.getJSONObject(0).getString("content"));
        assertTrue(AiAnalysis.instructions().contains("hours（浏览时段分布）、portraitTitle、portrait、contrasts（前后对照）"));
        assertEquals(7, new JSONObject(messages.getJSONObject(1).getString("content")).getJSONObject("range").getInt("days"));
        page.closed = true;
        page.cancelPending();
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
