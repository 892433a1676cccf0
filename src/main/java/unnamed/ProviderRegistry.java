/*
 * Holds a fixed, ordered table of providers, each entry giving an id, a display label, a protocol
 * key and a base URL. nameFor turns a stored id back into its label for display and falls back to
 * the custom entry's label.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ProviderRegistry {

    /**
     * The list is read-only: add, remove or set throws UnsupportedOperationException. Most entries
     * use the chat_completions protocol; the only others are responses, anthropic and gemini. The
     * custom entry, first in the list, is the only one with an empty base URL. The last two
     * entries point at the loopback host over plain http on different ports.
     */
    public static final List PROVIDERS =
            Collections.unmodifiableList(Arrays.asList(
                    new ProviderEntry(
                            "custom",
                            "自定义",
                            "chat_completions",
                            ""
                    ),
                    new ProviderEntry(
                            "openai",
                            "OpenAI",
                            "chat_completions",
                            "https://api.openai.com/v1"
                    ),
                    new ProviderEntry(
                            "openai_responses",
                            "OpenAI Responses",
                            "responses",
                            "https://api.openai.com/v1"
                    ),
                    new ProviderEntry(
                            "anthropic",
                            "Anthropic Claude",
                            "anthropic",
                            "https://api.anthropic.com/v1"
                    ),
                    new ProviderEntry(
                            "google",
                            "Google Gemini",
                            "gemini",
                            "https://generativelanguage.googleapis.com/v1beta"
                    ),
                    new ProviderEntry(
                            "deepseek",
                            "DeepSeek",
                            "chat_completions",
                            "https://api.deepseek.com/v1"
                    ),
                    new ProviderEntry(
                            "qwen",
                            "通义千问",
                            "chat_completions",
                            "https://dashscope.aliyuncs.com/compatible-mode/v1"
                    ),
                    new ProviderEntry(
                            "siliconflow",
                            "硅基流动",
                            "chat_completions",
                            "https://api.siliconflow.cn/v1"
                    ),
                    new ProviderEntry(
                            "openrouter",
                            "OpenRouter",
                            "chat_completions",
                            "https://openrouter.ai/api/v1"
                    ),
                    new ProviderEntry(
                            "moonshot",
                            "Moonshot / Kimi",
                            "chat_completions",
                            "https://api.moonshot.cn/v1"
                    ),
                    new ProviderEntry(
                            "zhipu",
                            "智谱 GLM",
                            "chat_completions",
                            "https://open.bigmodel.cn/api/paas/v4"
                    ),
                    new ProviderEntry(
                            "doubao",
                            "豆包 / 火山引擎",
                            "chat_completions",
                            "https://ark.cn-beijing.volces.com/api/v3"
                    ),
                    new ProviderEntry(
                            "ollama",
                            "Ollama",
                            "chat_completions",
                            "http://127.0.0.1:11434/v1"
                    ),
                    new ProviderEntry(
                            "lmstudio",
                            "LM Studio",
                            "chat_completions",
                            "http://127.0.0.1:1234/v1"
                    )
            ));

    /**
     * A linear scan that returns the label of the first entry whose id equals the argument. A null
     * id matches nothing, because equals is called on the entry's id. Example: "deepseek" yields
     * its entry's label, while "unknown" falls through to the end.
     */
    public static String nameFor(String id) {
        // The raw List constant needs this unchecked cast so it can be iterated as ProviderEntry.
        for (ProviderEntry entry : (List<ProviderEntry>) PROVIDERS)
            if (entry.id.equals(id)) return entry.label;
        // This is the same text as the custom entry's label, so an unknown id displays exactly as
        // custom does.
        return "自定义";
    }
}
