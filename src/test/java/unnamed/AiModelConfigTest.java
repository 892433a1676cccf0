package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/** AI model configs: what validate() lets through before a model is called, and the request extras. */
public class AiModelConfigTest {
    static ModelConfig config(Object... pairs) throws Exception {
        JSONObject json = new JSONObject()
                .put("id", "m1").put("name", " My model ")
                .put("apiEndpoint", " https://api.example.test/v1/chat ")
                .put("modelName", "gpt-x").put("apiKey", "sk-1");
        for (int i = 0; i < pairs.length; i += 2) {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        return new ModelConfig(json);
    }

    static void refused(ModelConfig config) {
        assertThrows(IllegalArgumentException.class, () -> config.validate(true));
    }

    @Test
    public void validateChecksProtocolLimitsAndEndpoints() throws Exception {
        ModelConfig ok = config();
        ok.validate(true);
        assertEquals("My model", ok.name);
        assertEquals("https://api.example.test/v1/chat", ok.endpoint);
        assertEquals(ok.toJson().toString(), new ModelConfig(ok.toJson()).toJson().toString());

        // The model name is needed only for a preset model.
        config("modelName", "").validate(false);
        refused(config("modelName", ""));
        refused(config("id", ""));
        refused(config("protocol", "grpc"));
        refused(config("responseMode", ""));
        // An effort must exist and suit the protocol.
        config("protocol", "gemini", "reasoningEffort", "minimal").validate(true);
        refused(config("protocol", "anthropic", "reasoningEffort", "minimal"));
        // Temperature range depends on the protocol, and is checked only when enabled.
        config("temperatureEnabled", true, "temperature", 1.5).validate(true);
        config("protocol", "anthropic", "temperature", 1.5).validate(true);
        refused(config("protocol", "anthropic", "temperatureEnabled", true, "temperature", 1.5));
        refused(config("contextRounds", 51));
        refused(config("timeoutSeconds", 4));
        refused(config("maxTokensEnabled", true, "maxTokens", 0));
        refused(config("apiKey", "sk\n1"));
        // Plain http only when allowed; no credentials, query or fragment in the address.
        refused(config("apiEndpoint", "http://api.example.test/v1"));
        config("apiEndpoint", "http://api.example.test/v1", "allowInsecureHttp", true).validate(true);
        refused(config("apiEndpoint", "https://u:p@api.example.test/v1"));
        refused(config("apiEndpoint", "https://api.example.test/v1?key=1"));
        refused(config("modelsEndpoint", "ftp://api.example.test/models"));
    }

    @Test
    public void customHeadersAndParametersCannotOverrideTheProtocol() throws Exception {
        Map<String, String> headers = config("customHeaders", "{\"X-B\":\"2\",\"X-A\":\"1\"}").buildHeaders();
        assertEquals(List.of("X-B", "X-A"), List.copyOf(headers.keySet()));
        refused(config("customHeaders", "{\"Host\":\"evil\"}"));
        refused(config("customHeaders", "{\"X-A\":\"1\",\"x-a\":\"2\"}"));
        refused(config("customHeaders", "{\"X-A\":1}"));
        refused(config("customHeaders", "{\"X-A\":\"1\\r\\nX-B: 2\"}"));
        refused(config("customHeaders", "[1]"));

        assertEquals(0.5, config("customParameters", "{\"top_k\":0.5,\"extra\":{\"model\":\"y\"}}")
                .buildCustomParams().getDouble("top_k"), 0);
        refused(config("customParameters", "{\"messages\":[]}"));
        // An explicit effort conflicts with the protocol's own effort parameter.
        config("customParameters", "{\"reasoning_effort\":\"high\"}").validate(true);
        refused(config("reasoningEffort", "low", "customParameters", "{\"reasoning_effort\":\"high\"}"));
        config("protocol", "responses", "reasoningEffort", "low", "customParameters", "{\"reasoning\":{}}").validate(true);
        refused(config("protocol", "responses", "reasoningEffort", "low", "customParameters", "{\"reasoning\":\"x\"}"));
        refused(config("protocol", "gemini", "reasoningEffort", "low", "customParameters",
                "{\"generationConfig\":{\"thinkingConfig\":{\"thinkingBudget\":0}}}"));
    }

    @Test
    public void contactAvatarMustBeASmallImageOfItsDeclaredType() throws Exception {
        byte[] png = new byte[64];
        System.arraycopy(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, png, 0, 8);
        String pngUrl = "data:image/png;base64," + Base64.getEncoder().encodeToString(png);
        assertEquals(64, ModelConfig.decodeAvatarData(pngUrl).length);
        config("messageContactAvatar", pngUrl).validate(true);

        assertThrows(IllegalArgumentException.class, () -> ModelConfig.decodeAvatarData(
                "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(png)));
        byte[] big = new byte[16385];
        big[0] = (byte) 0xff;
        big[1] = (byte) 0xd8;
        big[2] = (byte) 0xff;
        assertThrows(IllegalArgumentException.class, () -> ModelConfig.decodeAvatarData(
                "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(big)));
        assertThrows(IllegalArgumentException.class, () -> ModelConfig.decodeAvatarData("https://x.test/a.png"));
        refused(config("messageContactName", "Bot\nName"));
    }
}
