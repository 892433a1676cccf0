package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The settings of one automation scope ("comment" or "reply"), read once from a settings map:
 * how the body is produced (mode, fixed text, random lines, keyword rules, AI prompt and context
 * rounds), the limits and timing, and which events qualify (author scope, relations, keywords).
 * Invalid numbers throw IllegalArgumentException, so a broken configuration is never run.
 */
public final class LedgerLimits {
    public final String scope;
    /** "fixed", "ai", "keyword" or "random". */
    public final String mode;
    public final String fixedText;
    /** The random-mode lines. */
    public final List choices;
    /** Keyword (lowercase) to reply, in rule order, from lines "keyword=>reply". */
    public final Map keywordReplies;
    public final String systemPrompt;
    /** Sends per day in this scope; 0 or less turns the limit off. */
    public final int maxPerDay;
    /** Least seconds between replies of the same content in the same thread. */
    public final int minIntervalSeconds;
    public final int delaySeconds;
    public final int previewDelaySeconds;
    /** "all", "whitelist" or "blacklist". */
    public final String scopeMode;
    public final Set scopeUsers;
    /** Any of "following", "followers", "strangers"; empty means every relation. */
    public final Set scopeRelations;
    /** "off", "include" or "exclude". */
    public final String filterMode;
    public final List filterKeywords;
    public final int maxLength;
    public final int contextRounds;
    /** Extra generation attempts after a failure. */
    public final int maxAttempts;

    public LedgerLimits(String scope, Map preferences) {
        this.scope = scope;
        this.mode = AutomationConfig.readScopedSetting(preferences, scope, "mode").trim();
        this.fixedText = AutomationConfig.readScopedSetting(preferences, scope, "fixed_text");
        this.choices = AutomationConfig.parseRuleLines(AutomationConfig.readScopedSetting(preferences, scope, "random_text"));
        LinkedHashMap rules = new LinkedHashMap();
        for (String line : AutomationConfig.parseRuleLines(AutomationConfig.readScopedSetting(preferences, scope, "keyword_rules"))) {
            int separator = line.indexOf("=>");
            if (separator <= 0) {
                throw new IllegalArgumentException("关键词规则应为 关键词=>回复正文：" + line);
            }
            String keyword = line.substring(0, separator).trim().toLowerCase(Locale.ROOT);
            String reply = line.substring(separator + 2).trim();
            if (!keyword.isEmpty() && !reply.isEmpty()) {
                rules.putIfAbsent(keyword, reply);
            }
        }
        this.keywordReplies = Collections.unmodifiableMap(rules);
        this.systemPrompt = AutomationConfig.readScopedSetting(preferences, scope, "prompt");
        this.maxPerDay = AutomationConfig.readIntSetting(preferences, scope, "daily_limit", 0, 1000);
        this.minIntervalSeconds = AutomationConfig.readIntSetting(preferences, scope, "cooldown_seconds", 0, 86400);
        this.delaySeconds = AutomationConfig.readIntSetting(preferences, scope, "delay_seconds", 2, 3600);
        this.previewDelaySeconds = AutomationConfig.readIntSetting(preferences, scope, "preview_seconds", 2, 120);
        this.scopeMode = AutomationConfig.readScopedSetting(preferences, scope, "scope_mode").trim();
        this.scopeUsers = AutomationConfig.parseAccountSet(AutomationConfig.readScopedSetting(preferences, scope, "scope_users"));
        this.scopeRelations = AutomationConfig.parseAccountSet(AutomationConfig.readScopedSetting(preferences, scope, "scope_relations"));
        this.filterMode = AutomationConfig.readScopedSetting(preferences, scope, "filter_mode").trim();
        List keywords = AutomationConfig.parseRuleLines(AutomationConfig.readScopedSetting(preferences, scope, "filter_keywords"));
        List lowered = new java.util.ArrayList();
        for (Object keyword : keywords) {
            lowered.add(((String) keyword).toLowerCase(Locale.ROOT));
        }
        this.filterKeywords = Collections.unmodifiableList(lowered);
        this.maxLength = AutomationConfig.readIntSetting(preferences, scope, "max_length", 1, 4000);
        this.contextRounds = AutomationConfig.readIntSetting(preferences, scope, "context_rounds", 0, 50);
        this.maxAttempts = AutomationConfig.readIntSetting(preferences, scope, "generation_retries", 0, 2);
        if (!mode.equals("fixed") && !mode.equals("ai") && !mode.equals("keyword") && !mode.equals("random")) {
            throw new IllegalArgumentException("正文模式无效");
        }
    }

    /**
     * Whether the event's author (targetId, or the handle in tagValue) is in scope, its relation
     * (summary, when it is one of the three relation names) is selected, and its author and body
     * (label) pass the keyword filter.
     */
    public boolean accepts(AutomationReply event) {
        String author = AutomationConfig.normalizeAccount(event.targetId);
        String handle = AutomationConfig.normalizeAccount(event.tagValue);
        boolean listed = scopeUsers.contains(author) || !handle.isEmpty() && scopeUsers.contains(handle);
        if (scopeMode.equals("whitelist") && !listed || scopeMode.equals("blacklist") && listed) {
            return false;
        }
        String relation = event.summary;
        if (!scopeRelations.isEmpty()
                && (relation.equals("following") || relation.equals("followers") || relation.equals("strangers"))
                && !scopeRelations.contains(relation)) {
            return false;
        }
        if (filterMode.equals("off") || filterKeywords.isEmpty()) {
            return true;
        }
        String haystack = (author + "\n" + handle + "\n" + event.label).toLowerCase(Locale.ROOT);
        boolean matched = false;
        for (Object keyword : filterKeywords) {
            if (haystack.contains((String) keyword)) {
                matched = true;
                break;
            }
        }
        return filterMode.equals("include") ? matched : !matched;
    }
}
