/*
 * Holds one AI model configuration read from JSON, with a default for each absent key, and writes
 * it back with toJson. validate checks the fields in a fixed order and stops at the first
 * Logger.fail. Its last steps build the custom headers and parameters, so their JSON text is
 * checked too. reasoningEffortsFor and validateNestedParam tie the chosen reasoning effort to the
 * protocol. They keep custom parameters from setting the same effort field. The static helpers for
 * URLs, JSON text and avatar data URLs serve validate and can be called on their own.
 */
package unnamed;

import java.net.URI;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ModelConfig {
    	/**
    	 * PROTOCOL_IDS and PROTOCOL_LABELS are parallel by index; for example "anthropic" at index
    	 * 2 pairs with "Claude Messages". The response mode arrays pair the same way.
    	 */
    	public static final String[] PROTOCOL_IDS = {"chat_completions", "responses", "anthropic", "gemini"};
    	public static final String[] PROTOCOL_LABELS = {"OpenAI Chat Completions", "OpenAI Responses", "Claude Messages", "Gemini"};
    	public static final String[] RESPONSE_MODE_IDS = {"non_streaming", "streaming"};
    	public static final String[] RESPONSE_MODE_LABELS = {"非流式", "流式"};
    	/**
    	 * The union of all efforts; reasoningEffortsFor narrows it per protocol, and validate
    	 * checks against both.
    	 */
    	public static final String[] REASONING_EFFORTS = {"default", "none", "minimal", "low", "medium", "high", "xhigh", "max"};
    	public final String id, name, provider, protocol, responseMode, reasoningEffort, apiEndpoint, apiKey, modelName;
    	public final String modelsEndpoint, systemPrompt, customHeaders, customParameters;
    	public final int contextRounds, timeoutSeconds, maxTokens;
    	public final boolean allowInsecureHttp, temperatureEnabled, maxTokensEnabled, topPEnabled;
	    public final boolean messageContactEnabled;
	    public final String messageContactName, messageContactAvatar;
    	public final double temperature, topP;
    	/** The same as contextRounds: how many rounds the stored chat history keeps. */
    	public final int historyLimit;
    	/** The same as modelName and apiEndpoint. */
    	public final String model, endpoint;
    	/** The same as id and name. */
    	public final String ref, displayName;
    	public ModelConfig(JSONObject j) {
        		// Every string field is trimmed on read except systemPrompt, which keeps its
        		// whitespace.
        		id = j.optString("id", "").trim();
        		name = j.optString("name", "").trim();
        		provider = j.optString("provider", "custom").trim();
        		protocol = j.optString("protocol", "chat_completions").trim();
        		// Only an absent key falls back to non_streaming; a present but empty value stays
        		// empty and later fails validate.
        		responseMode = j.has("responseMode")
                ? j.optString("responseMode", "").trim()
                : "non_streaming";
            	reasoningEffort = j.has("reasoningEffort")
                ? j.optString("reasoningEffort", "").trim()
                : "default";
        		apiEndpoint = j.optString("apiEndpoint", "").trim();
        		apiKey = j.optString("apiKey", "").trim();
        		modelName = j.optString("modelName", "").trim();
        		modelsEndpoint = j.optString("modelsEndpoint", "").trim();
        		systemPrompt = j.optString("systemPrompt", "");
        		// The defaults of 10 rounds and 30 seconds lie inside the ranges validate accepts,
        		// 0 to 50 and 5 to 120.
        		contextRounds = j.optInt("contextRounds", 10);
        		timeoutSeconds = j.optInt("timeoutSeconds", 30);
        		allowInsecureHttp = j.optBoolean("allowInsecureHttp", false);
        		temperatureEnabled = j.optBoolean("temperatureEnabled", false);
        		temperature = j.optDouble("temperature", 0.7);
        		maxTokensEnabled = j.optBoolean("maxTokensEnabled", false);
        		maxTokens = j.optInt("maxTokens", 1024);
        		topPEnabled = j.optBoolean("topPEnabled", false);
        		topP = j.optDouble("topP", 1.0);
        		customHeaders = j.optString("customHeaders", "{}").trim();
        		customParameters = j.optString("customParameters", "{}").trim();
		        messageContactEnabled = j.optBoolean("messageContactEnabled", false);
		        messageContactName = j.optString("messageContactName", "").trim();
		        messageContactAvatar = j.optString("messageContactAvatar", "").trim();
		        historyLimit = contextRounds;
		        model = modelName;
		        endpoint = apiEndpoint;
		        ref = id;
		        displayName = name;
    	}
    	public static ModelConfig fromJson(JSONObject j) { if (j == null) { Logger.fail("模型配置为空"); return null; } return new ModelConfig(j); }
    	/**
    	 * Returns a fresh array on each call, so a caller may change it without touching
    	 * REASONING_EFFORTS. An unknown protocol allows only "default".
    	 */
    	public static String[] reasoningEffortsFor(String protocol) {
        		switch (protocol) {
            			case "chat_completions":
            			case "responses":
                return REASONING_EFFORTS.clone();
            			case "anthropic":
                return new String[]{"default", "low", "medium", "high", "xhigh", "max"};
            			case "gemini":
                return new String[]{"default", "minimal", "low", "medium", "high"};
            			default:
                return new String[]{"default"};
        		}
    	}
    	/**
    	 * Walks path through nested objects and returns silently as soon as a key is missing. It
    	 * throws when the last key is present, or when an intermediate value is not an object. For
    	 * path reasoning, effort: {"reasoning":{"summary":"auto"}} passes,
    	 * {"reasoning":{"effort":"low"}} throws the conflict error for label "reasoning.effort",
    	 * and {"reasoning":"x"} throws the must-be-object error.
    	 */
    	public static void validateNestedParam(JSONObject root, String... path) {
        		StringBuilder label = new StringBuilder();
        		for (int i = 0; i < path.length; i++) {
            				if (i > 0) {
                					label.append('.');
            				}
            				label.append(path[i]);
            				if (!root.has(path[i])) {
                					return;
            				}
            				if (i == path.length - 1) {
                					throw new IllegalArgumentException(
                    							"推理强度与自定义参数 " + label + " 冲突，请移除该参数或将推理强度设为“模型默认”");
            				}
            				Object next = root.opt(path[i]);
            				if (!(next instanceof JSONObject)) {
                					throw new IllegalArgumentException(
                        							"自定义参数 " + label + " 必须是 JSON 对象，或将推理强度设为“模型默认”");
            				}
            				root = (JSONObject) next;
        		}
    	}
    	public static JSONObject parseJsonObject(String raw, String label) {
        	// Text over 16000 characters is refused before parsing; an empty string parses as an
        	// empty object.
        	if (raw.length() > 16000) { Logger.fail(label + "过长"); return null; }
        	try { return new JSONObject(raw.isEmpty() ? "{}" : raw); }
        	catch (Exception x) { Logger.fail(label + "必须是 JSON 对象"); return null; }
	    }
	    public static byte[] decodeAvatarData(String value) {
	        // No value means no avatar, so an empty array is returned rather than an error.
	        if (value == null || value.isEmpty()) return new byte[0];
	        String prefix = value.startsWith("data:image/jpeg;base64,")
	                ? "data:image/jpeg;base64," : value.startsWith("data:image/png;base64,")
	                ? "data:image/png;base64," : "";
	        // Base64 length of a 16 KiB image
	        int maxGeneratedEncodedLength = (16384 + 2) / 3 * 4;
	        // Only the two data URL prefixes are accepted. The encoded length is checked before
	        // decoding, so oversized text is refused without being decoded.
	        if (prefix.isEmpty() || value.length() > prefix.length() + maxGeneratedEncodedLength) {
	            Logger.fail("联系人头像需要 16 KiB 以内的内嵌 JPEG 或 PNG 图片");
	            return null;
	        }
	        try {
	            byte[] d = Base64.getDecoder().decode(value.substring(prefix.length()));
	            boolean jpeg = prefix.equals("data:image/jpeg;base64,");
	            // JPEG data must start with FF D8 FF; PNG data must start with the 8-byte PNG
	            // signature 89 50 4E 47 0D 0A 1A 0A.
	            boolean signature = jpeg
	                    ? d.length >= 3 && (d[0] & 0xff) == 0xff
	                    && (d[1] & 0xff) == 0xd8 && (d[2] & 0xff) == 0xff
	                    : d.length >= 8 && d[0] == (byte) 0x89 && d[1] == 'P'
	                    && d[2] == 'N' && d[3] == 'G' && d[4] == '\r'
	                    && d[5] == '\n' && d[6] == 0x1a && d[7] == '\n';
	            // The decoded size is rechecked against 16384 bytes. Invalid Base64 throws
	            // IllegalArgumentException from the decoder, and it lands in the same handler as a
	            // bad signature.
	            if (!signature || d.length > 16384)
	                throw new IllegalArgumentException();
	            return d;
	        } catch (IllegalArgumentException x) {
	            Logger.fail("联系人头像内容无效或超过 16 KiB");
	            return null;
	        }
	    }

	    /**
	     * requirePresetModel only decides whether an empty modelName is refused; every other check
	     * runs either way.
	     */
	    public final void validate(boolean requirePresetModel) {
        	if (id.isEmpty() || id.length() > 128) { Logger.fail("模型配置标识无效"); return; }
        	if (name.isEmpty() || name.length() > 80) { Logger.fail("配置名称需要 1 至 80 个字符"); return; }
	        if (messageContactName.length() > 80
	                || messageContactName.codePoints().anyMatch(new CodePointPredicate(2))) {
	            Logger.fail("联系人名字最多 80 个字符，不能包含换行或控制字符"); return;
	        }
	        // Called only for its checks; the decoded bytes are not kept.
	        decodeAvatarData(messageContactAvatar);
        	if (!Arrays.asList(PROTOCOL_IDS).contains(protocol)) { Logger.fail("接口协议无效"); return; }
        	if (!"non_streaming".equals(responseMode) && !"streaming".equals(responseMode)) { Logger.fail("响应方式无效"); return; }
        	if (!Arrays.asList(REASONING_EFFORTS).contains(reasoningEffort)) { Logger.fail("推理强度无效"); return; }
        	// The general list is not enough: gemini with "xhigh" passes the check above but fails
        	// here.
        	if (!Arrays.asList(reasoningEffortsFor(protocol)).contains(reasoningEffort)) {
            		Logger.fail(StringConcat.join("当前接口协议不适用推理强度：", reasoningEffort));
            		return;
        	}
        	validateUrl(apiEndpoint, allowInsecureHttp);
        	// The models endpoint is optional; when present it must meet the same rules as the API
        	// endpoint.
        	if (!modelsEndpoint.isEmpty()) validateUrl(modelsEndpoint, allowInsecureHttp);
        	if (requirePresetModel && modelName.isEmpty()) { Logger.fail("请填写或获取模型名称"); return; }
        	if (modelName.length() > 256 || modelName.contains("\r") || modelName.contains("\n")) { Logger.fail("模型名称无效"); return; }
        	if (apiKey.length() > 8192 || apiKey.contains("\r") || apiKey.contains("\n")) { Logger.fail("API 密钥格式无效"); return; }
        	if (contextRounds < 0 || contextRounds > 50) { Logger.fail("上下文轮数应为 0 至 50"); return; }
        	if (timeoutSeconds < 5 || timeoutSeconds > 120) { Logger.fail("超时应为 5 至 120 秒"); return; }
        	if (temperatureEnabled) {
            		// Claude Messages caps temperature at 1.0, the others at 2.0. isFinite is
            		// needed because NaN fails both range comparisons and would otherwise pass.
            		double max = "anthropic".equals(protocol) ? 1.0 : 2.0;
            		if (!Double.isFinite(temperature) || temperature < 0 || temperature > max) { Logger.fail("温度超出当前协议范围"); return; }
        	}
        	if (maxTokensEnabled && (maxTokens < 1 || maxTokens > 131072)) { Logger.fail("最大输出 Token 应为 1 至 131072"); return; }
        	if (topPEnabled && (!Double.isFinite(topP) || topP < 0 || topP > 1)) { Logger.fail("Top P 应为 0 至 1"); return; }
	        // Both are built only to validate the custom JSON; the results are discarded.
	        buildHeaders();
        	buildCustomParams();
    	}
    	public static void validateUrl(String raw, boolean allowInsecureHttp) {
        		try { URI u = URI.create(raw.trim());
            			boolean https = "https".equalsIgnoreCase(u.getScheme()) || ("http".equalsIgnoreCase(u.getScheme()) && allowInsecureHttp);
            			if (!https || u.getHost() == null || u.getUserInfo() != null || u.getFragment() != null || u.getQuery() != null) throw new IllegalArgumentException();
        		} catch (RuntimeException x) { Logger.fail("API 地址无效，请填写 HTTPS 地址或启用 HTTP"); }
    	}
    	public final Map<String, String> buildHeaders() {
        		JSONObject j = parseJsonObject(customHeaders, "请求头");
        		// More than 32 entries are refused before any header is examined.
        		if (j.length() > 32) { Logger.fail("自定义请求头最多 32 项"); return null; }
        		LinkedHashMap<String, String> out = new LinkedHashMap<>();
        		Iterator<String> keys = j.keys();
        		while (keys.hasNext()) {
            			String key = keys.next();
            			Object v = j.opt(key);
            			// Names must use only HTTP token characters, and values must be JSON
            			// strings, so numbers or nested objects are refused.
            			if (!key.matches("[!#$%&'*+.^_`|~0-9A-Za-z-]+") || !(v instanceof String)) { Logger.fail("请求头名称或值无效"); return null; }
            			// CR or LF in a value would split it into extra header lines. Host,
            			// Content-Length and Connection are refused in any letter case.
            			if (((String) v).length() > 8192 || ((String) v).contains("\r") || ((String) v).contains("\n") || key.equalsIgnoreCase("Host") || key.equalsIgnoreCase("Content-Length") || key.equalsIgnoreCase("Connection")) { Logger.fail("请求头不支持该名称或值"); return null; }
            			// Header names are case-insensitive in HTTP, so "x-a" after "X-A" counts
            			// as a duplicate even though the JSON keys differ.
            			for (String existing : out.keySet()) if (existing.equalsIgnoreCase(key)) { Logger.fail("请求头名称重复"); return null; }
            			out.put(key, (String) v);
        		}
        		// The LinkedHashMap keeps the JSON key order, and the returned view cannot be
        		// modified.
        		return Collections.unmodifiableMap(out);
    	}
    	public final JSONObject buildCustomParams() {
        		JSONObject p = parseJsonObject(customParameters, "自定义参数");
        		// These keys are the message, model and streaming fields that the protocol request
        		// body sets itself, so custom parameters may not replace them.
        		String[] reserved = {"model", "messages", "input", "stream", "contents", "system", "systemInstruction", "instructions", "store"};
        		for (String key : reserved) if (p.has(key)) { Logger.fail(StringConcat.join("自定义参数不能覆盖协议字段：", key)); return null; }
        		// The conflict checks apply only when an explicit effort is chosen; with
        		// "default", custom parameters may set these fields freely.
        		if (!"default".equals(reasoningEffort)) {
            				switch (protocol) {
                					case "chat_completions": validateNestedParam(p, "reasoning_effort"); break;
                					case "responses": validateNestedParam(p, "reasoning", "effort"); break;
                					case "anthropic": validateNestedParam(p, "output_config", "effort"); break;
	                					// Gemini can take its thinking setting as either a level
	                					// or a budget, so both paths are checked.
	                					case "gemini": validateNestedParam(p, "generationConfig", "thinkingConfig", "thinkingLevel");
		                    validateNestedParam(p, "generationConfig", "thinkingConfig", "thinkingBudget");
                    /* fall through */
	                				default: break;
            				}
        		}
        		return p;
    	}
	    /**
	     * Writes the same keys the constructor reads, and none of the alias fields, so building a
	     * ModelConfig from this JSON gives back the same field values.
	     */
	    public final JSONObject toJson() {
	        try { return new JSONObject().put("id", id).put("name", name).put("provider", provider).put("protocol", protocol).put("responseMode", responseMode).put("reasoningEffort", reasoningEffort).put("apiEndpoint", apiEndpoint).put("apiKey", apiKey).put("modelName", modelName).put("modelsEndpoint", modelsEndpoint).put("systemPrompt", systemPrompt).put("contextRounds", contextRounds).put("timeoutSeconds", timeoutSeconds).put("allowInsecureHttp", allowInsecureHttp).put("temperatureEnabled", temperatureEnabled).put("temperature", temperature).put("maxTokensEnabled", maxTokensEnabled).put("maxTokens", maxTokens).put("topPEnabled", topPEnabled).put("topP", topP).put("customHeaders", customHeaders).put("customParameters", customParameters)
                .put("messageContactEnabled", messageContactEnabled)
                .put("messageContactName", messageContactName)
                .put("messageContactAvatar", messageContactAvatar);
        } catch (Exception x) { throw new IllegalStateException("模型配置无法序列化", x); } }
	    /** The protocol the model is called with (chat_completions, responses, anthropic, gemini). */
	    public final String modelType() { return protocol; }
	    /**
	     * Only the exact value "streaming" enables streaming; any other response mode is
	     * non-streaming.
	     */
	    public final boolean isStreaming() { return "streaming".equals(responseMode); }
}
