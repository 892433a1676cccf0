package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The log journal's strict JSON: a journal line is a flat object; other JSON is read with limits. */
public class LogJournalTest {
    @Test
    public void journalLineKeepsOrderAndDecodesValues() throws IOException {
        LinkedHashMap<String, Serializable> line = JournalJsonParser.parseJournal(
                " {\"schema\":1, \"text\":\"a\\u0041\\n\\\"\",\"ok\":true,\"gone\":null,\"seq\":-0,\"t\":-42} \n");
        assertEquals(List.of("schema", "text", "ok", "gone", "seq", "t"), List.copyOf(line.keySet()));
        assertEquals(Arrays.asList(1L, "aA\n\"", true, null, 0L, -42L), Arrays.asList(line.values().toArray()));
        assertEquals(Map.of(), JournalJsonParser.parseJournal("{}"));
    }

    @Test
    public void malformedJournalLinesAreRefused() {
        String[] bad = {
                "{\"a\":null,\"a\":1}",      // duplicate key, even after null
                "{\"a\":007}",               // leading zero
                "{\"a\":1.5}",               // integers only
                "{\"a\":[1]}",               // flat values only
                "{\"a\":1}x",                // trailing content
                "{\"a\":\"x\ty\"}",          // raw control character
                "{\"a\":\"\\u00g1\"}",       // bad escape digit
                "{\"a\":\"\\q\"}",           // unknown escape
                "{\"a\":",                   // truncated value
                "{\"a\":\"x",                // unclosed string
                "{\"a\" 1}",                 // missing colon
                "{\"a\":1 \"b\":2}",         // missing comma
        };
        for (String text : bad) {
            assertThrows(text, IOException.class, () -> JournalJsonParser.parseJournal(text));
        }
    }

    @Test
    public void generalJsonIsTypedAndBounded() throws IOException {
        Object value = new JournalJsonParser("{\"a\":[1,1.0,2E-3,\"s\",false,null,{}]}", 1).readValue(0);
        assertEquals(Map.of("a", Arrays.asList(1L, 1.0, 0.002, "s", false, null, Map.of())), value);

        String deep = "[".repeat(33) + "]".repeat(33);
        new JournalJsonParser(deep, 1).readValue(0);
        String tooDeep = "[" + deep + "]";
        String[] bad = {tooDeep, "1e400", "{\"a\":1,\"a\":2}", "{a:1}", "-", "01", "1.", "1e", "\"\\x\"", "\"\\u+041\"", "[1 2]"};
        for (String text : bad) {
            assertThrows(text, IOException.class, () -> new JournalJsonParser(text, 1).readValue(0));
        }
    }
}
