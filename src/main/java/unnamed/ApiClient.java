package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client of the AI model endpoints: sends one conversation turn to the endpoint the model
 * config names, in its protocol (OpenAI Chat Completions or Responses, Claude Messages, Gemini),
 * streaming or not, and keeps each scope's earlier rounds when asked to.
 */
public final class ApiClient {
    /** Runs model requests off the main thread. */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(4, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }
    /** Longest response body read. */
    public static final int MAX_BODY = 8 * 1024 * 1024;

    /** Earlier rounds per scope: user and assistant text, alternating. */
    private final Map history = new HashMap();
    private HttpURLConnection connection;
    /** Receives the progress lines of a streamed answer; may be null. */
    public Consumer listener;
    private boolean cancelled;

    public ApiClient() {
    }

    /** The base URL of the endpoint: the configured one without a trailing slash, else the protocol's default. */
    public static String resolveBase(String endpoint, String protocol) {
        String base = endpoint == null ? "" : endpoint.trim();
        if (base.isEmpty()) {
            switch (protocol) {
                case "anthropic":
                    base = "https://api.anthropic.com/v1";
                    break;
                case "gemini":
                    base = "https://generativelanguage.googleapis.com/v1beta";
                    break;
                default:
                    base = "https://api.openai.com/v1";
            }
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        for (String suffix : new String[]{"/chat/completions", "/responses", "/messages"}) {
            if (base.endsWith(suffix)) {
                base = base.substring(0, base.length() - suffix.length());
            }
        }
        return base;
    }

    public static String buildUrl(String base, String path) {
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    /** Authentication of the protocol, then the model's own headers. */
    public static void applyHeaders(HttpURLConnection connection, ModelConfig config) {
        connection.setRequestProperty("Accept", "application/json");
        if (!config.apiKey.isEmpty()) {
            switch (config.protocol) {
                case "anthropic":
                    connection.setRequestProperty("x-api-key", config.apiKey);
                    break;
                case "gemini":
                    connection.setRequestProperty("x-goog-api-key", config.apiKey);
                    break;
                default:
                    connection.setRequestProperty("Authorization", "Bearer " + config.apiKey);
            }
        }
        if ("anthropic".equals(config.protocol)) {
            connection.setRequestProperty("anthropic-version", "2023-06-01");
        }
        Map headers = config.buildHeaders();
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                connection.setRequestProperty((String) e.getKey(), (String) e.getValue());
            }
        }
    }

    /** The body of the response (the error body for a failed status), as UTF-8. */
    public static String readBody(HttpURLConnection connection, int code) throws IOException {
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (out.size() + n > MAX_BODY) {
                    throw new IOException("响应过大");
                }
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /** The model ids of a models-list response, sorted and without duplicates. */
    public static List parseModels(String protocol, String body) throws JSONException {
        JSONObject root = new JSONObject(body);
        JSONArray items = root.optJSONArray("gemini".equals(protocol) ? "models" : "data");
        if (items == null) {
            items = root.optJSONArray("models");
        }
        java.util.TreeSet ids = new java.util.TreeSet();
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                String id = item.optString("id", item.optString("name", ""));
                if (id.startsWith("models/")) {
                    id = id.substring("models/".length());
                }
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return new ArrayList(ids);
    }

    /** Aborts the request in flight. */
    public void cancel() {
        HttpURLConnection open;
        synchronized (this) {
            cancelled = true;
            open = connection;
        }
        if (open != null) {
            open.disconnect();
        }
    }

    public String send(String scope, String message, List images, AgentConfigWriter config, String systemPrompt, boolean keepHistory, String attachmentText) throws Exception {
        return send(scope, message, images, config, systemPrompt, keepHistory, attachmentText, new RequestOptions(), 16000);
    }

    /**
     * Sends message (with attachmentText as a separate block and images) to the config's current
     * model and returns the answer text. Throws HttpTranslationException on a failed status.
     */
    public String send(String scope, String message, List images, AgentConfigWriter config, String systemPrompt, boolean keepHistory, String attachmentText, RequestOptions options, int maxChars) throws Exception {
        ModelConfig model = config.currentModel();
        model.validate(false);
        if (attachmentText != null && attachmentText.length() > maxChars) {
            throw new IllegalArgumentException("附带文字超过 " + maxChars + " 字符");
        }
        String system = systemPrompt == null || systemPrompt.isEmpty() ? model.systemPrompt : systemPrompt;
        String user = attachmentText == null || attachmentText.isEmpty() ? message : message + "\n\n" + attachmentText;
        List rounds;
        synchronized (history) {
            rounds = keepHistory && history.containsKey(scope) ? new ArrayList((List) history.get(scope)) : new ArrayList();
        }
        int keep = Math.max(0, model.contextRounds) * 2;
        while (rounds.size() > keep) {
            rounds.remove(0);
        }
        String answer = complete(model, system, rounds, user, images, options.allowStreaming);
        if (keepHistory) {
            rounds.add(user);
            rounds.add(answer);
            synchronized (history) {
                history.put(scope, rounds);
            }
        }
        return answer;
    }

    /**
     * Sends one turn to the model's endpoint: the earlier rounds (user and assistant text,
     * alternating), then user with its images, under the system prompt; returns the answer text.
     */
    public String complete(ModelConfig model, String system, List rounds, String user, List images, boolean allowStreaming) throws Exception {
        String base = resolveBase(model.apiEndpoint, model.protocol);
        boolean stream = model.isStreaming() && allowStreaming;
        String url;
        JSONObject body;
        switch (model.protocol) {
            case "anthropic":
                url = buildUrl(base, "messages");
                body = new JSONObject().put("model", model.modelName).put("max_tokens", model.maxTokensEnabled ? model.maxTokens : 4096)
                        .put("messages", messages(rounds, user, images, "anthropic"));
                if (!system.isEmpty()) {
                    body.put("system", system);
                }
                break;
            case "gemini":
                url = buildUrl(base, "models/" + model.modelName + (stream ? ":streamGenerateContent?alt=sse" : ":generateContent"));
                body = new JSONObject().put("contents", messages(rounds, user, images, "gemini"));
                if (!system.isEmpty()) {
                    body.put("systemInstruction", new JSONObject().put("parts", new JSONArray().put(new JSONObject().put("text", system))));
                }
                break;
            case "responses":
                url = buildUrl(base, "responses");
                body = new JSONObject().put("model", model.modelName).put("input", messages(rounds, user, images, "responses")).put("store", false);
                if (!system.isEmpty()) {
                    body.put("instructions", system);
                }
                break;
            default:
                url = buildUrl(base, "chat/completions");
                JSONArray list = new JSONArray();
                if (!system.isEmpty()) {
                    list.put(new JSONObject().put("role", "system").put("content", system));
                }
                JSONArray rest = messages(rounds, user, images, "chat_completions");
                for (int i = 0; i < rest.length(); i++) {
                    list.put(rest.get(i));
                }
                body = new JSONObject().put("model", model.modelName).put("messages", list);
        }
        if (stream && !"gemini".equals(model.protocol)) {
            body.put("stream", true);
        }
        applyParameters(body, model);
        return post(url, body.toString(), model, stream);
    }

    private static void applyParameters(JSONObject body, ModelConfig model) throws JSONException {
        boolean gemini = "gemini".equals(model.protocol);
        JSONObject target = body;
        if (gemini) {
            target = new JSONObject();
        }
        if (model.temperatureEnabled) {
            target.put("temperature", model.temperature);
        }
        if (model.topPEnabled) {
            target.put(gemini ? "topP" : "top_p", model.topP);
        }
        if (model.maxTokensEnabled) {
            switch (model.protocol) {
                case "gemini":
                    target.put("maxOutputTokens", model.maxTokens);
                    break;
                case "responses":
                    target.put("max_output_tokens", model.maxTokens);
                    break;
                case "chat_completions":
                    target.put("max_tokens", model.maxTokens);
                    break;
                default:
            }
        }
        if (gemini && !"default".equals(model.reasoningEffort)) {
            target.put("thinkingConfig", new JSONObject().put("thinkingLevel", model.reasoningEffort));
        }
        if (gemini && target.length() > 0) {
            body.put("generationConfig", target);
        }
        if (!"default".equals(model.reasoningEffort)) {
            if ("chat_completions".equals(model.protocol)) {
                body.put("reasoning_effort", model.reasoningEffort);
            } else if ("responses".equals(model.protocol)) {
                body.put("reasoning", new JSONObject().put("effort", model.reasoningEffort));
            } else if ("anthropic".equals(model.protocol)) {
                body.put("output_config", new JSONObject().put("effort", model.reasoningEffort));
            }
        }
        JSONObject custom = model.buildCustomParams();
        if (custom != null) {
            merge(body, custom);
        }
    }

    /**
     * Puts each key of custom into target; where both hold a JSON object under a key, the objects
     * are merged the same way (so custom generationConfig.topK keeps the built thinkingConfig, as
     * ModelConfig's check of the nested effort paths expects).
     */
    private static void merge(JSONObject target, JSONObject custom) throws JSONException {
        Iterator keys = custom.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = custom.get(key);
            if (value instanceof JSONObject && target.opt(key) instanceof JSONObject) {
                merge(target.getJSONObject(key), (JSONObject) value);
            } else {
                target.put(key, value);
            }
        }
    }

    private static JSONArray messages(List rounds, String user, List images, String protocol) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < rounds.size(); i++) {
            boolean assistant = i % 2 == 1;
            out.put(message(protocol, assistant, (String) rounds.get(i), null));
        }
        out.put(message(protocol, false, user, images));
        return out;
    }

    private static JSONObject message(String protocol, boolean assistant, String text, List images) throws JSONException {
        JSONArray parts = new JSONArray();
        switch (protocol) {
            case "gemini":
                parts.put(new JSONObject().put("text", text));
                if (images != null) {
                    for (Object image : images) {
                        String[] data = imageData(image);
                        parts.put(new JSONObject().put("inline_data", new JSONObject().put("mime_type", data[0]).put("data", data[1])));
                    }
                }
                return new JSONObject().put("role", assistant ? "model" : "user").put("parts", parts);
            case "anthropic":
                parts.put(new JSONObject().put("type", "text").put("text", text));
                if (images != null) {
                    for (Object image : images) {
                        String[] data = imageData(image);
                        parts.put(new JSONObject().put("type", "image").put("source", new JSONObject().put("type", "base64").put("media_type", data[0]).put("data", data[1])));
                    }
                }
                return new JSONObject().put("role", assistant ? "assistant" : "user").put("content", parts);
            case "responses":
                parts.put(new JSONObject().put("type", assistant ? "output_text" : "input_text").put("text", text));
                if (images != null) {
                    for (Object image : images) {
                        String[] data = imageData(image);
                        parts.put(new JSONObject().put("type", "input_image").put("image_url", "data:" + data[0] + ";base64," + data[1]));
                    }
                }
                return new JSONObject().put("role", assistant ? "assistant" : "user").put("content", parts);
            default:
                if (images == null || images.isEmpty()) {
                    return new JSONObject().put("role", assistant ? "assistant" : "user").put("content", text);
                }
                parts.put(new JSONObject().put("type", "text").put("text", text));
                for (Object image : images) {
                    String[] data = imageData(image);
                    parts.put(new JSONObject().put("type", "image_url").put("image_url", new JSONObject().put("url", "data:" + data[0] + ";base64," + data[1])));
                }
                return new JSONObject().put("role", assistant ? "assistant" : "user").put("content", parts);
        }
    }

    /** Mime type and base64 data of an image: a data URL, raw bytes (JPEG) or base64 text. */
    private static String[] imageData(Object image) {
        if (image instanceof byte[]) {
            return new String[]{"image/jpeg", Base64.getEncoder().encodeToString((byte[]) image)};
        }
        String text = String.valueOf(image);
        if (text.startsWith("data:") && text.contains(";base64,")) {
            int comma = text.indexOf(";base64,");
            return new String[]{text.substring(5, comma), text.substring(comma + 8)};
        }
        return new String[]{"image/jpeg", text};
    }

    private String post(String url, String body, ModelConfig model, boolean stream) throws Exception {
        HttpURLConnection open = (HttpURLConnection) new URL(url).openConnection();
        synchronized (this) {
            if (cancelled) {
                cancelled = false;
            }
            connection = open;
        }
        try {
            int timeout = Math.max(1, model.timeoutSeconds) * 1000;
            open.setConnectTimeout(timeout);
            open.setReadTimeout(timeout);
            open.setInstanceFollowRedirects(false);
            open.setRequestMethod("POST");
            open.setDoOutput(true);
            open.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            applyHeaders(open, model);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            open.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = open.getOutputStream()) {
                out.write(bytes);
            }
            int code = open.getResponseCode();
            if (stream && code >= 200 && code < 300) {
                return readStream(open, model, timeout);
            }
            String text = readBody(open, code);
            checkCancelled();
            if (code < 200 || code >= 300) {
                throw new HttpTranslationException(1, code, -1);
            }
            return extractText(model.protocol, new JSONObject(text));
        } catch (IOException e) {
            checkCancelled();
            throw e;
        } finally {
            synchronized (this) {
                if (connection == open) {
                    connection = null;
                }
            }
            open.disconnect();
        }
    }

    /**
     * Reads a streamed answer with the event-stream reader of the protocol: the reader checks the
     * stop request and the deadline around every read; a stream it refuses becomes the
     * HttpTranslationException of its kind (1 failed or cut short, 2 empty, 3 too long, 4 malformed).
     */
    private String readStream(HttpURLConnection open, ModelConfig model, int timeout) throws Exception {
        PendingRequest pending = new PendingRequest();
        pending.connection = open;
        long deadline = System.nanoTime() + timeout * 1_000_000L;
        RequestExecutor check = (request, connection) -> {
            synchronized (this) {
                if (cancelled) {
                    throw new java.util.concurrent.CancellationException("请求已停止");
                }
            }
            if (System.nanoTime() > deadline) {
                throw new java.net.SocketTimeoutException("模型响应超时");
            }
        };
        Consumer lines = listener;
        try (InputStream in = open.getInputStream()) {
            return ApiHelpers.readResponseStream(model.protocol, in, MAX_BODY, new HookInstaller(check, pending, open, 0), line -> {
                if (lines != null) {
                    lines.accept(line);
                }
            });
        } catch (StreamException e) {
            checkCancelled();
            throw new HttpTranslationException(e.code == 1 ? 5 : e.code, open.getResponseCode(), e.length);
        } catch (java.util.concurrent.CancellationException e) {
            checkCancelled();
            throw e;
        }
    }

    private synchronized void checkCancelled() throws InterruptedException {
        if (cancelled) {
            cancelled = false;
            throw new InterruptedException("请求已停止");
        }
    }

    /** The answer text of a complete (non-streaming) response. */
    public static String extractText(String protocol, JSONObject root) throws JSONException {
        StringBuilder out = new StringBuilder();
        switch (protocol) {
            case "anthropic": {
                JSONArray content = root.getJSONArray("content");
                for (int i = 0; i < content.length(); i++) {
                    JSONObject block = content.getJSONObject(i);
                    if ("text".equals(block.optString("type"))) {
                        out.append(block.optString("text"));
                    }
                }
                break;
            }
            case "gemini": {
                JSONArray parts = root.getJSONArray("candidates").getJSONObject(0).getJSONObject("content").optJSONArray("parts");
                for (int i = 0; parts != null && i < parts.length(); i++) {
                    JSONObject part = parts.getJSONObject(i);
                    if (!part.optBoolean("thought")) {
                        out.append(part.optString("text"));
                    }
                }
                break;
            }
            case "responses": {
                if (root.has("output_text")) {
                    return root.getString("output_text");
                }
                JSONArray output = root.getJSONArray("output");
                for (int i = 0; i < output.length(); i++) {
                    JSONArray content = output.getJSONObject(i).optJSONArray("content");
                    for (int j = 0; content != null && j < content.length(); j++) {
                        JSONObject block = content.getJSONObject(j);
                        if ("output_text".equals(block.optString("type"))) {
                            out.append(block.optString("text"));
                        }
                    }
                }
                break;
            }
            default: {
                Object content = root.getJSONArray("choices").getJSONObject(0).getJSONObject("message").opt("content");
                if (content instanceof JSONArray) {
                    JSONArray parts = (JSONArray) content;
                    for (int i = 0; i < parts.length(); i++) {
                        out.append(parts.getJSONObject(i).optString("text"));
                    }
                } else if (content != null && content != JSONObject.NULL) {
                    out.append(content);
                }
            }
        }
        return out.toString();
    }
}
