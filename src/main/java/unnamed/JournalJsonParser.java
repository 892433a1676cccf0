/*
 * parseJournal is the entry point for flat journals: it walks one object with the shared pos
 * cursor, logs a warning and returns null on malformed input, and returns the map in key order.
 * readValue is the recursive general reader and reports problems by throwing the IOException built
 * by error, which appends the cursor position. Both depend on skipWhitespace, tryConsume and
 * readString moving pos forward, and readString switches between a logging variant and a throwing
 * variant by mode.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

// Minimal strict JSON reader. Mode 0 reads flat journal objects whose values
// are strings, booleans, null or integers; any other mode reads general JSON
// values: objects, arrays, strings, booleans, null, and finite numbers. It
// operates on UTF-16 code units for control characters and decodes Unicode
// escapes. Duplicate object keys and nesting deeper than 32 are treated as
// malformed input.
public final class JournalJsonParser {

    /**
     * Cursor into text, starting at 0; every helper moves it past whatever it consumed.
     */
    public int pos;
    /**
     * Only readString branches on mode: 0 logs and returns null on a bad string, and any other
     * value throws.
     */
    public final int mode;
    public final String text;

    public JournalJsonParser(String text, int mode) {
        this.mode = mode;
        this.text = text;
    }

    public static LinkedHashMap<String, Serializable> parseJournal(String text) throws IOException {
        JournalJsonParser parser = new JournalJsonParser(text, 0);
        // LinkedHashMap keeps keys in the order they appear and accepts the null stored for a JSON
        // null.
        LinkedHashMap<String, Serializable> journal = new LinkedHashMap<>();
        parser.skipWhitespace();
        parser.expect('{');
        parser.skipWhitespace();
        // An empty object "{}" yields an empty map.
        if (!parser.tryConsume('}')) {
            while (true) {
                parser.skipWhitespace();
                String key = parser.readString();
                parser.skipWhitespace();
                parser.expect(':');
                parser.skipWhitespace();
                Serializable value;
                // Each value is chosen by its first character: a quote, one of the three keywords,
                // or otherwise an integer.
                if (parser.pos >= parser.text.length()) {
                    Logger.warn("Truncated journal value");
                    return null;
                } else if (parser.text.charAt(parser.pos) == '"') {
                    value = parser.readString();
                } else if (parser.text.startsWith("true", parser.pos)) {
                    parser.pos += 4;
                    value = Boolean.TRUE;
                } else if (parser.text.startsWith("false", parser.pos)) {
                    parser.pos += 5;
                    value = Boolean.FALSE;
                } else if (parser.text.startsWith("null", parser.pos)) {
                    parser.pos += 4;
                    value = null;
                } else {
                    // valueStart keeps the minus sign in the parsed text, so -12 becomes the Long
                    // -12; fractions and exponents are not read here.
                    int valueStart = parser.pos;
                    parser.tryConsume('-');
                    int integerStart = parser.pos;
                    // A lone 0 is allowed, but 0 followed by a digit, as in 012, is rejected.
                    if (parser.tryConsume('0')) {
                        if (parser.pos < parser.text.length() && Character.isDigit(parser.text.charAt(parser.pos))) {
                            Logger.warn("Leading zero");
                            return null;
                        }
                    } else {
                        while (parser.pos < parser.text.length()
                                && parser.text.charAt(parser.pos) >= '0'
                                && parser.text.charAt(parser.pos) <= '9') {
                            parser.pos++;
                        }
                        // A minus with no digits, or any other unrecognised character, ends here.
                        if (integerStart == parser.pos) {
                            Logger.warn("Integer journal value required");
                            return null;
                        }
                    }
                    // Digits beyond the long range make Long.parseLong throw
                    // NumberFormatException, which propagates out of parseJournal rather than
                    // producing null.
                    value = Long.parseLong(parser.text.substring(valueStart, parser.pos));
                }
                // containsKey, rather than get, also catches a repeat of a key whose earlier value
                // was null.
                if (journal.containsKey(key)) {
                    Logger.warn("Duplicate journal key");
                    return null;
                }
                journal.put(key, value);
                parser.skipWhitespace();
                if (parser.tryConsume('}')) {
                    break;
                }
                parser.expect(',');
            }
        }
        parser.skipWhitespace();
        // Anything left after the closing brace and trailing whitespace rejects the whole journal.
        if (parser.pos != text.length()) {
            Logger.warn("Trailing journal content");
            return null;
        }
        return journal;
    }

    public IOException error(String message) {
        // Returned rather than thrown, so callers write throw error(...); the message ends with
        // the cursor, for example "Colon required at 17".
        return new IOException(message + " at " + pos);
    }

    public void expect(char expected) {
        // On a mismatch this only logs a warning; pos stays where it was and the caller goes on.
        if (!tryConsume(expected)) {
            Logger.warn("Invalid or truncated journal JSON");
        }
    }

    public final boolean tryConsume(char expected) {
        // Moves forward by one only on a match, and returns false at the end of text.
        if (pos < text.length() && text.charAt(pos) == expected) {
            pos++;
            return true;
        }
        return false;
    }

    public final void skipWhitespace() {
        // Only the four JSON whitespace characters count; other Unicode spaces stop the skip.
        while (pos < text.length() && " \t\r\n".indexOf(text.charAt(pos)) >= 0) {
            pos++;
        }
    }

    public final String readString() throws IOException {
        // Mode 0 consumes the opening quote itself.
        if (mode == 0) {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (true) {
                if (pos >= text.length()) {
                    Logger.warn("Unclosed journal string");
                    return null;
                }
                char ch = text.charAt(pos++);
                if (ch == '"') {
                    return out.toString();
                }
                // Raw characters below 0x20, such as a literal tab or newline, must be escaped.
                if (ch < 0x20) {
                    Logger.warn("Control character in journal string");
                    return null;
                }
                if (ch != '\\') {
                    out.append(ch);
                    continue;
                }
                if (pos >= text.length()) {
                    Logger.warn("Truncated journal escape");
                    return null;
                }
                char escaped = text.charAt(pos++);
                switch (escaped) {
                    case '"', '\\', '/' -> out.append(escaped);
                    case 'b' -> out.append('\b');
                    case 'f' -> out.append('\f');
                    case 'n' -> out.append('\n');
                    case 'r' -> out.append('\r');
                    case 't' -> out.append('\t');
                    case 'u' -> {
                        // Exactly four hex digits must follow, and each is checked before parsing,
                        // so a sign or any other character is refused.
                        if (pos + 4 > text.length()) {
                            Logger.warn("Truncated Unicode escape");
                            return null;
                        }
                        for (int digitPos = pos; digitPos < pos + 4; digitPos++) {
                            char digit = text.charAt(digitPos);
                            if ((digit < '0' || digit > '9') && (digit < 'a' || digit > 'f')
                                    && (digit < 'A' || digit > 'F')) {
                                Logger.warn("Invalid Unicode escape digit");
                                return null;
                            }
                        }
                        // Four hex digits fit one UTF-16 code unit, so the cast loses nothing; a
                        // surrogate pair arrives as two escapes appended one after the other.
                        out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                        pos += 4;
                    }
                    default -> {
                        Logger.warn("Invalid journal escape");
                        return null;
                    }
                }
            }
        }
        // The caller has already checked that the opening quote is here.
        pos++;
        StringBuilder out = new StringBuilder();
        while (pos < text.length()) {
            char ch = text.charAt(pos++);
            if (ch == '"') {
                return out.toString();
            }
            // Unlike mode 0, every failure in this branch throws an IOException that carries the
            // position.
            if (ch < 0x20) {
                throw error("Control character in string");
            }
            if (ch == '\\') {
                if (pos >= text.length()) {
                    throw error("Incomplete string escape");
                }
                char escaped = text.charAt(pos++);
                switch (escaped) {
                    case '"', '\\', '/' -> out.append(escaped);
                    case 'b' -> out.append('\b');
                    case 'f' -> out.append('\f');
                    case 'n' -> out.append('\n');
                    case 'r' -> out.append('\r');
                    case 't' -> out.append('\t');
                    case 'u' -> {
                        if (pos + 4 > text.length()) {
                            throw error("Incomplete Unicode escape");
                        }
                        try {
                            // Integer.parseInt accepts a leading sign, so without this check an
                            // escape whose four characters are +123 would parse as 0x123.
                            if (text.charAt(pos) == '+' || text.charAt(pos) == '-') throw new NumberFormatException();
                            int codePoint = Integer.parseInt(text.substring(pos, pos + 4), 16);
                            out.append((char) codePoint);
                        } catch (NumberFormatException e) {
                            throw error("Invalid Unicode escape");
                        }
                        pos += 4;
                    }
                    default -> throw error("Unknown string escape");
                }
            } else {
                out.append(ch);
            }
        }
        throw error("Unclosed string");
    }

    public Serializable readValue(int depth) throws IOException {
        // Each object member and array element is read at depth + 1, so this limit bounds
        // recursion however wide the values are.
        if (depth > 32) {
            throw error("JSON nesting too deep");
        }
        skipWhitespace();
        if (pos >= text.length()) {
            throw error("Unexpected end of JSON");
        }
        char ch = text.charAt(pos);
        if (ch == '"') {
            return readString();
        }
        if (ch == '{') {
            pos++;
            LinkedHashMap<String, Object> object = new LinkedHashMap<>();
            skipWhitespace();
            if (tryConsume('}')) {
                return object;
            }
            while (true) {
                skipWhitespace();
                // Keys must be strings, so a trailing comma before the closing brace fails here.
                if (pos >= text.length() || text.charAt(pos) != '"') {
                    throw error("Object key required");
                }
                String key = readString();
                skipWhitespace();
                if (!tryConsume(':')) {
                    throw error("Colon required");
                }
                // The duplicate check runs before the value is read, so the error position points
                // just after the colon.
                if (object.containsKey(key)) {
                    throw error("Duplicate JSON key");
                }
                object.put(key, readValue(depth + 1));
                skipWhitespace();
                if (tryConsume('}')) {
                    return object;
                }
                if (!tryConsume(',')) {
                    throw error("Comma required");
                }
            }
        }
        if (ch == '[') {
            pos++;
            ArrayList<Object> items = new ArrayList<>();
            skipWhitespace();
            if (tryConsume(']')) {
                return items;
            }
            while (true) {
                items.add(readValue(depth + 1));
                // Checked after each add, so the 100,001st element is the first one to fail.
                if (items.size() > 100_000) {
                    throw error("JSON array too large");
                }
                skipWhitespace();
                if (tryConsume(']')) {
                    return items;
                }
                if (!tryConsume(',')) {
                    throw error("Comma required");
                }
            }
        }
        // "true" and "false" become Booleans through equals and "null" becomes Java null; as in
        // journal mode, only the prefix is matched.
        for (String keyword : new String[] {"true", "false", "null"}) {
            if (text.startsWith(keyword, pos)) {
                pos += keyword.length();
                return keyword.equals("null") ? null : keyword.equals("true");
            }
        }

        int start = pos;
        // A lone minus at the end of text fails here; a minus before a non-digit fails below with
        // "Number required".
        if (tryConsume('-') && pos == text.length()) {
            throw error("Incomplete number");
        }
        if (tryConsume('0')) {
            if (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                throw error("Leading zero");
            }
        } else {
            int digitStart = pos;
            while (pos < text.length() && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
                pos++;
            }
            if (digitStart == pos) {
                throw error("Number required");
            }
        }
        boolean decimal = false;
        if (tryConsume('.')) {
            decimal = true;
            int fractionStart = pos;
            while (pos < text.length() && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
                pos++;
            }
            if (fractionStart == pos) {
                throw error("Fraction required");
            }
        }
        // At most one sign is taken after e or E, so 1e+-5 fails with "Exponent required".
        if (tryConsume('e') || tryConsume('E')) {
            decimal = true;
            if (!tryConsume('+')) {
                tryConsume('-');
            }
            int exponentStart = pos;
            while (pos < text.length() && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
                pos++;
            }
            if (exponentStart == pos) {
                throw error("Exponent required");
            }
        }
        String number = text.substring(start, pos);
        try {
            // Plain integers stay Long; an integer beyond the long range is reported as "Invalid
            // number" instead of falling back to double.
            if (!decimal) {
                return Long.parseLong(number);
            }
            double value = Double.parseDouble(number);
            // Double.parseDouble turns an overflow such as 1e400 into infinity, which is refused
            // here; this IOException passes straight through the NumberFormatException handler.
            if (!Double.isFinite(value)) {
                throw error("Non-finite number");
            }
            return value;
        } catch (NumberFormatException e) {
            throw error("Invalid number");
        }
    }
}
