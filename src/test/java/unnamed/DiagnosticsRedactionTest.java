package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What diagnostics and logs may show: LogRedactor hides credentials and personal data. */
public class DiagnosticsRedactionTest {
    @Test
    public void secretsPersonalDataAndQueriesAreHidden() {
        String out = LogRedactor.redact("GET https://api.example.test/v1/chat?key=abc "
                + "Authorization: Bearer sk-123\nmail me@example.org password=hunter2");
        assertTrue(out, out.contains("https://api.example.test/v1/chat?[query redacted]"));
        assertTrue(out, out.contains("[credential-header redacted]"));
        assertTrue(out, out.contains("[email redacted]"));
        assertTrue(out, out.contains("password=[redacted]"));
        assertFalse(out, out.contains("sk-123") || out.contains("hunter2") || out.contains("me@example.org"));
    }

    @Test
    public void plainTextPassesAndLongTextIsCut() {
        assertEquals("abc/def", LogRedactor.redact("abc/def"));
        assertEquals("", LogRedactor.redact(null));
        String out = LogRedactor.redact("x ".repeat(3000));
        assertTrue(out.endsWith(" [truncated]"));
        assertEquals(3072 + " [truncated]".length(), out.length());
    }

    @Test
    public void sensitiveJsonValuesAreReplaced() {
        String out = LogRedactor.redact("{\"api_key\":\"k-42\",\"model\":\"m1\"}");
        assertFalse(out, out.contains("k-42"));
        assertTrue(out, out.contains("m1"));
    }
}
