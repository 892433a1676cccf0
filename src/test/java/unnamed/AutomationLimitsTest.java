package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Automated replies: which switches, limits and filters the stored settings give each scope. */
public class AutomationLimitsTest {
    static Map<String, Object> prefs(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static AutomationReply event(String author, String handle, String relation, String body) {
        return new AutomationReply(1, "p", author, "", "", relation, body, 0L, true, false, handle, null, null, "");
    }

    @Test
    public void switchesDefaultsAndHashFollowTheStoredSettings() {
        AutomationConfig config = new AutomationConfig(prefs(
                "automation_enabled", true, "automation_comment_enabled", true,
                "automation_reply_daily_limit", " 5 "));
        assertTrue(config.isEnabledFor(1));
        assertFalse(config.isEnabledFor(2));
        assertFalse(config.isEnabledFor(3));
        assertSame(config.commentSettings, config.settingsFor(1));
        assertSame(config.replySettings, config.settingsFor(3));
        assertEquals(300, config.commentSettings.minIntervalSeconds);
        assertEquals(60, config.replySettings.minIntervalSeconds);
        assertEquals(0, config.commentSettings.contextRounds);
        assertEquals(10, config.replySettings.contextRounds);
        assertEquals(20, config.commentSettings.maxPerDay);
        assertEquals(5, config.replySettings.maxPerDay);
        assertEquals("fixed", config.replySettings.mode);

        // The master switch turns every type off.
        assertFalse(new AutomationConfig(prefs("automation_comment_enabled", true)).isEnabledFor(1));

        // A missing key and a key holding its default hash the same; a real change does not.
        String hash = new AutomationConfig(prefs()).configHash;
        assertEquals(64, hash.length());
        assertEquals(hash, new AutomationConfig(prefs(
                "automation_enabled", false, "automation_comment_cooldown_seconds", "300")).configHash);
        assertNotEquals(hash, new AutomationConfig(prefs("automation_reply_cooldown_seconds", "61")).configHash);
    }

    @Test
    public void malformedOrOutOfRangeSettingsRejectTheWholeConfig() {
        assertEquals(1000, new AutomationConfig(prefs("automation_comment_daily_limit", "1000"))
                .commentSettings.maxPerDay);
        for (String bad : new String[] {"1001", "-1", "99999999999"}) {
            assertThrows(bad, IllegalArgumentException.class,
                    () -> new AutomationConfig(prefs("automation_comment_daily_limit", bad)));
        }
        assertThrows(IllegalArgumentException.class,
                () -> new AutomationConfig(prefs("automation_reply_max_length", "0")));
        // Generation retries are 0–2, as the automation page labels them.
        assertEquals(2, new AutomationConfig(prefs("automation_reply_generation_retries", "2")).replySettings.maxAttempts);
        assertThrows(IllegalArgumentException.class,
                () -> new AutomationConfig(prefs("automation_reply_generation_retries", "3")));
        assertThrows(IllegalArgumentException.class,
                () -> new AutomationConfig(prefs("automation_reply_mode", "shout")));
        assertThrows(IllegalArgumentException.class,
                () -> new AutomationConfig(prefs("automation_reply_keyword_rules", "=>hi")));
        // Mistyped values and more than 200 rules are errors too.
        assertThrows(IllegalStateException.class,
                () -> new AutomationConfig(prefs("automation_enabled", "true")));
        assertThrows(IllegalStateException.class,
                () -> new AutomationConfig(prefs("automation_comment_daily_limit", 5)));
        assertThrows(IllegalStateException.class,
                () -> new AutomationConfig(prefs("automation_reply_random_text", "x\n".repeat(201))));
        assertEquals(200, new AutomationConfig(prefs("automation_reply_random_text", "x\r\n \n".repeat(200)))
                .replySettings.choices.size());
    }

    @Test
    public void scopeRelationsAndKeywordFilterPickTheEventsToAnswer() {
        LedgerLimits reply = new AutomationConfig(prefs(
                "automation_reply_scope_mode", "whitelist",
                "automation_reply_scope_users", " @Alice ,bob\n",
                "automation_reply_scope_relations", "followers",
                "automation_reply_filter_mode", "exclude",
                "automation_reply_filter_keywords", "SPAM",
                "automation_reply_keyword_rules", " Hello => Hi there \nhello=>second\n")).replySettings;
        assertEquals(Map.of("hello", "Hi there"), reply.keywordReplies);
        assertEquals(List.of("spam"), reply.filterKeywords);

        assertTrue(reply.accepts(event("alice", "", "followers", "good morning")));
        assertTrue(reply.accepts(event("123", "@BOB", "", "hi")));
        assertFalse(reply.accepts(event("carol", "", "followers", "hi")));
        assertFalse(reply.accepts(event("alice", "", "strangers", "hi")));
        assertFalse(reply.accepts(event("alice", "", "followers", "Buy Spam now")));

        LedgerLimits include = new AutomationConfig(prefs(
                "automation_comment_scope_mode", "blacklist", "automation_comment_scope_users", "mallory",
                "automation_comment_filter_mode", "include", "automation_comment_filter_keywords", "news")).commentSettings;
        assertFalse(include.accepts(event("mallory", "", "", "news")));
        assertTrue(include.accepts(event("dave", "", "", "Breaking NEWS")));
        assertFalse(include.accepts(event("dave", "", "", "weather")));
    }

    @Test
    public void replyKeyCoversOnlyThreadModeAndTarget() {
        String key = new AutomationReply(2, "p", "t", "a", "b", "c", 1L, true, "x", null, null).buildKey();
        assertEquals(AutomationConfig.sha256Hex("p:direct_reply:t"), key);
        assertEquals(key, new AutomationReply(2, "p", "t", "other", "", "", 9L, false, "", null, null).buildKey());
        assertEquals(AutomationConfig.sha256Hex("p:public_reply:t"),
                new AutomationReply(3, "p", "t", "", "", "", 0L, true, "", null, null).buildKey());
    }
}
