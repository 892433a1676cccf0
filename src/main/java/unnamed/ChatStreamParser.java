/*
 * Parses a server-sent event stream in one of three chat response formats and collects the reply
 * text. processLine takes one line at a time and buffers data lines. At a blank line it calls
 * flushEvent, which decodes the buffered JSON and passes it to the handler for the format. Every
 * handler adds text only through appendText and sets the shared finished flag when it accepts the
 * terminal reason. A true result means the terminal marker was accepted: [DONE] for
 * chat_completions, message_stop for anthropic; the Gemini path never returns true. finishText
 * then returns the text, and every rule broken along the way raises a StreamException carrying a
 * code and a character count.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChatStreamParser {
    public final String format;
    public final int maxChars;
    public final HookInstaller canceller;
    public final Listener logSink;
    public final InputStream2 reader;
    /**
     * Holds the data lines of the current event joined by newlines; flushEvent empties it at every
     * blank line.
     */
    public final StringBuilder dataBuffer = new StringBuilder();
    /**
     * Reply text built from all formats; it is capped at maxChars and its length is the count
     * reported in errors and log lines.
     */
    public final StringBuilder textBuffer = new StringBuilder();
    /**
     * Maps each open Anthropic block index to its block type; an entry is added at
     * content_block_start and removed at content_block_stop.
     */
    public final HashMap contentBlocks = new HashMap<>();
    /**
     * Holds the last recognised event: type, or an empty string; it is reset at every dispatch.
     */
    public String pendingEventType = "";
    public boolean started;
    /**
     * Set once by the first accepted stop reason; later text or a second stop reason is an error.
     */
    public boolean finished;
    /**
     * Set by any tool or function call; a finish reason that arrives after it is rejected.
     */
    public boolean hasToolCalls;
    /**
     * Counts dispatched events whose data is non-empty, capped at 65536.
     */
    public int frameCount;
    public boolean textStarted;

    public ChatStreamParser(String format, java.io.InputStream source, int maxChars, HookInstaller canceller, Listener logSink) {
        this.format = format;
        this.maxChars = maxChars;
        this.canceller = canceller;
        this.logSink = logSink;
        // Used here only for its bytesRead count in log lines.
        this.reader = new InputStream2(source, canceller, 0);
    }

    /**
     * Returns true only when a blank line dispatches the terminal event; data and event lines
     * always return false.
     */
    public final boolean processLine(String line) throws SocketTimeoutException, StreamException {
        this.canceller.invokeConnect();
        if (line.isEmpty()) {
            return flushEvent();
        }
        // Lines starting with ':' are comments in the event stream
        if (line.startsWith(":")) {
            return false;
        }
        // A line with no colon is a field name with an empty value, so a bare data line adds an
        // empty line to the buffer.
        int colonIndex = line.indexOf(':');
        String field = colonIndex < 0 ? line : line.substring(0, colonIndex);
        String value = colonIndex < 0 ? "" : line.substring(colonIndex + 1);
        // Only one leading space is removed, so for data:  x the value keeps one space.
        if (value.startsWith(" ")) {
            value = value.substring(1);
        }
        if ("data".equals(field)) {
            int length = value.length();
            StringBuilder sb = this.dataBuffer;
            // Compares against the room left instead of adding to the current size, and counts the
            // joining newline. With 524000 chars buffered, a 300-char line needs 301 but only 288
            // remain, so it throws code 3.
            if (length + (sb.length() == 0 ? 0 : 1) > 524288 - sb.length()) {
                throw createError(3);
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(value);
        } else if ("event".equals(field)) {
            // Unknown event names become empty so that they never reach the Anthropic type check
            // as a mismatch.
            this.pendingEventType = "message_start".equals(value) || "content_block_start".equals(value) || "content_block_delta".equals(value) || "content_block_stop".equals(value) || "message_delta".equals(value) || "message_stop".equals(value) || "error".equals(value) ? value : "";
        }
        return false;
    }

    /**
     * Buffer and event type are cleared before any check, so a rejected event leaves nothing
     * behind for the next one.
     */
    public final boolean flushEvent() {
        try {
            this.canceller.invokeConnect();
            String data = this.dataBuffer.toString().trim();
            String eventType = this.pendingEventType;
            this.dataBuffer.setLength(0);
            this.pendingEventType = "";
            if (data.isEmpty()) {
                return false;
            }
            // Blank-data events are skipped before counting, so keep-alive blank lines do not use
            // up the 65536-event limit.
            int count = this.frameCount + 1;
            this.frameCount = count;
            if (count > 65536) {
                throw createError(3);
            }
            if (count == 1) {
                logStage("stream_first_event");
            }
            // [DONE] is accepted only in chat_completions after a stop finish reason; in other
            // formats, or too early, it fails with code 1.
            if ("[DONE]".equals(data)) {
                if (!"chat_completions".equals(this.format) || !this.finished) {
                    throw createError(1);
                }
                return true;
            }
            try {
                JSONObject json = new JSONObject(data);
                if ("error".equals(eventType) || ApiHelpers.hasValue(json, "error")) {
                    throw createError(1);
                }
                // Any format other than chat_completions or anthropic is handled as Gemini.
                if ("chat_completions".equals(this.format)) {
                    handleChatChunk(json);
                    return false;
                }
                if ("anthropic".equals(this.format)) {
                    return handleAnthropicEvent(json, eventType);
                }
                handleGeminiChunk(json);
                return false;
            } catch (StreamException e) {
                throw e;
            } catch (CancellationException e) {
                throw e;
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                // JSON syntax errors and other unexpected runtime failures become code 4; the
                // parser's own errors, cancellation and I/O errors pass through unchanged.
                throw createError(4);
            }
        } catch (Throwable thrown) {
            // T is inferred as RuntimeException here, so checked exceptions escape without a
            // throws clause; the throw keyword only tells the compiler this point never completes.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads one chunk, uses only the choice at index 0, and ignores every other choice.
     */
    public final void handleChatChunk(JSONObject chunk) throws StreamException {
        JSONArray choices = chunk.optJSONArray("choices");
        if (choices == null) {
            return;
        }
        int seenFirst = 0;
        for (int i = 0; i < choices.length(); i++) {
            JSONObject choice = choices.optJSONObject(i);
            if (choice == null) {
                throw createError(4);
            }
            Object index = choice.opt("index");
            // Only the choice with index 0 is used
            if ((index instanceof Number) && ((Number) index).doubleValue() == 0.0d) {
                if (seenFirst != 0) {
                    throw createError(4);
                }
                seenFirst = 1;
                JSONObject delta = choice.optJSONObject("delta");
                // A delta key whose value is not an object is rejected, while a missing delta is
                // allowed.
                if (ApiHelpers.hasValue(choice, "delta") && delta == null) {
                    throw createError(4);
                }
                if (delta != null) {
                    Object role = delta.opt("role");
                    if (role != null && role != JSONObject.NULL && !"assistant".equals(role)) {
                        throw createError(4);
                    }
                    if (ApiHelpers.hasValue(delta, "tool_calls")) {
                        JSONArray toolCalls = delta.optJSONArray("tool_calls");
                        if (toolCalls == null) {
                            throw createError(4);
                        }
                        // An empty tool_calls array does not count as a tool call.
                        if (toolCalls.length() > 0) {
                            this.hasToolCalls = true;
                        }
                    }
                    if (ApiHelpers.hasValue(delta, "function_call")) {
                        this.hasToolCalls = true;
                    }
                    Object content = delta.opt("content");
                    if (content != null && content != JSONObject.NULL) {
                        if (!(content instanceof String)) {
                            throw createError(4);
                        }
                        appendText((String) content);
                    }
                }
                Object finishReason = choice.opt("finish_reason");
                if (finishReason != null && finishReason != JSONObject.NULL) {
                    // The only accepted finish is a single stop with no earlier tool call, so
                    // tool_calls or length ends the stream with code 1.
                    if (this.finished || !"stop".equals(finishReason) || this.hasToolCalls) {
                        throw createError(1);
                    }
                    this.finished = true;
                }
            }
        }
    }

    /**
     * Rejects blocked prompts first, then handles the candidate at index 0 much as handleChatChunk
     * handles its choice.
     */
    public final void handleGeminiChunk(JSONObject chunk) throws StreamException {
        JSONObject feedback = chunk.optJSONObject("promptFeedback");
        if (feedback != null) {
            if (ApiHelpers.hasValue(feedback, "blockReason") || ApiHelpers.hasBlockedEntry(feedback.optJSONArray("safetyRatings"))) {
                throw createError(1);
            }
        }
        JSONArray candidates = chunk.optJSONArray("candidates");
        if (candidates == null) {
            return;
        }
        int seenFirst = 0;
        for (int i = 0; i < candidates.length(); i++) {
            JSONObject candidate = candidates.optJSONObject(i);
            if (candidate == null) {
                throw createError(4);
            }
            Object index = candidate.opt("index");
            // Use the candidate with index 0, or the only candidate when no index is given
            if ((index instanceof Number) && ((Number) index).doubleValue() == 0.0d || (!candidate.has("index") && candidates.length() == 1)) {
                if (seenFirst != 0) {
                    throw createError(4);
                }
                seenFirst = 1;
                if (ApiHelpers.hasBlockedEntry(candidate.optJSONArray("safetyRatings"))) {
                    throw createError(1);
                }
                JSONObject content = candidate.optJSONObject("content");
                if (content != null) {
                    Object role = content.opt("role");
                    if (role != null && role != JSONObject.NULL && !"model".equals(role)) {
                        throw createError(4);
                    }
                    JSONArray parts = content.optJSONArray("parts");
                    if (parts != null) {
                        for (int j = 0; j < parts.length(); j++) {
                            JSONObject part = parts.optJSONObject(j);
                            if (part == null) {
                                throw createError(4);
                            }
                            // thought, when present, must be a Boolean; parts marked true add
                            // neither text nor tool calls.
                            if (ApiHelpers.hasValue(part, "thought") && !(part.opt("thought") instanceof Boolean)) {
                                throw createError(4);
                            }
                            // Thought parts are skipped
                            if (!Boolean.TRUE.equals(part.opt("thought"))) {
                                if (ApiHelpers.hasValue(part, "functionCall")) {
                                    this.hasToolCalls = true;
                                }
                                Object text = part.opt("text");
                                if (text != null && text != JSONObject.NULL) {
                                    if (!(text instanceof String)) {
                                        throw createError(4);
                                    }
                                    appendText((String) text);
                                }
                            }
                        }
                    }
                }
                Object finishReason = candidate.opt("finishReason");
                if (finishReason != null && finishReason != JSONObject.NULL) {
                    // Only STOP is accepted, once, with no function call seen; any other finish
                    // reason fails with code 1.
                    if (!this.finished && "STOP".equals(finishReason) && !this.hasToolCalls) {
                        this.finished = true;
                    } else {
                        throw createError(1);
                    }
                }
            }
        }
    }

    /**
     * Runs the Anthropic message state machine and returns true only for a valid message_stop.
     */
    public final boolean handleAnthropicEvent(JSONObject event, String eventType) throws StreamException {
        Object typeValue = event.opt("type");
        // The JSON type wins when it is a string; a non-empty SSE event name must match it, so
        // event: ping with a type of message_stop fails with code 4.
        String type = typeValue instanceof String ? (String) typeValue : eventType;
        if (!eventType.isEmpty() && !eventType.equals(type)) {
            throw createError(4);
        }
        HashMap blocks = this.contentBlocks;
        switch (type) {
            case "message_stop":
                // The stream may end only after message_start, an accepted stop reason, and the
                // closing of every content block.
                if (!this.started || !this.finished || !blocks.isEmpty()) {
                    throw createError(1);
                }
                return true;
            case "message_delta": {
                if (!this.started) {
                    throw createError(4);
                }
                JSONObject delta = event.optJSONObject("delta");
                if (delta == null) {
                    throw createError(4);
                }
                Object stopReason = delta.opt("stop_reason");
                if (stopReason != null && stopReason != JSONObject.NULL) {
                    // The stop reason must be end_turn or stop_sequence and every block must be
                    // closed; tool_use, for example, fails with code 1.
                    if (this.finished || !blocks.isEmpty() || !"end_turn".equals(stopReason) && !"stop_sequence".equals(stopReason)) {
                        throw createError(1);
                    }
                    this.finished = true;
                }
                break;
            }
            case "message_start": {
                // message_start is allowed only once and only before anything else.
                if (this.started || this.finished) {
                    throw createError(4);
                }
                JSONObject message = event.optJSONObject("message");
                if (message == null || !"assistant".equals(message.opt("role")) || ApiHelpers.hasValue(message, "error")) {
                    throw createError(4);
                }
                this.started = true;
                break;
            }
            case "error":
                throw createError(1);
            case "content_block_stop": {
                int index = readIndex(event);
                // Closing a block index that was never opened, or one already closed, is a format
                // error.
                if (!this.started || this.finished || blocks.remove(Integer.valueOf(index)) == null) {
                    throw createError(4);
                }
                break;
            }
            case "content_block_delta": {
                // readIndex runs before the state checks, so a bad index fails with code 4 either
                // way.
                String blockType = (String) blocks.get(readIndex(event));
                if (!this.started || this.finished || blockType == null) {
                    throw createError(4);
                }
                JSONObject delta = event.optJSONObject("delta");
                if (delta == null) {
                    throw createError(4);
                }
                // Deltas for blocks that are not text, and text blocks whose delta is not
                // text_delta, are accepted but add nothing.
                if ("text".equals(blockType) && "text_delta".equals(delta.opt("type"))) {
                    Object text = delta.opt("text");
                    if (!(text instanceof String)) {
                        throw createError(4);
                    }
                    appendText((String) text);
                }
                break;
            }
            case "content_block_start": {
                if (!this.started || this.finished) {
                    throw createError(4);
                }
                int index = readIndex(event);
                JSONObject contentBlock = event.optJSONObject("content_block");
                // Reopening an index that is still open is rejected; once closed, the same index
                // may be opened again.
                if (contentBlock == null || blocks.containsKey(index)) {
                    throw createError(4);
                }
                // The block type is stored even when it is empty or not text, so the block must
                // still be closed before message_stop.
                String blockType = contentBlock.optString("type", "");
                blocks.put(index, blockType);
                if ("text".equals(blockType)) {
                    Object text = contentBlock.opt("text");
                    if (!(text instanceof String)) {
                        throw createError(4);
                    }
                    appendText((String) text);
                }
                break;
            }
            // Types from the JSON body are not filtered, so unknown ones such as ping are ignored.
            default:
                break;
        }
        return false;
    }

    /**
     * Empty strings are dropped before the finished check, so an empty text after the stop reason
     * is not an error.
     */
    public final void appendText(String text) throws StreamException {
        if (text.length() == 0) {
            return;
        }
        if (this.finished) {
            throw createError(1);
        }
        // Subtracting avoids int overflow. With maxChars 10, 8 chars stored and a 3-char text, 3 >
        // 2, so it throws with count 11, the length that would have resulted.
        if (text.length() > this.maxChars - this.textBuffer.length()) {
            int length = this.textBuffer.length();
            throw new StreamException(3, length + text.length());
        }
        this.textBuffer.append(text);
        // Logs stream_first_text only for the first non-empty text.
        if (this.textStarted) {
            return;
        }
        this.textStarted = true;
        logStage("stream_first_text");
    }

    /**
     * Accepts only integral numbers from 0 to Integer.MAX_VALUE: 2.0 gives 2, while 1.5, -1 or a
     * string give code 4.
     */
    public final int readIndex(JSONObject event) throws StreamException {
        Object value = event.opt("index");
        Number number = value instanceof Number ? (Number) value : null;
        if (number == null) {
            throw createError(4);
        }
        double doubleValue = number.doubleValue();
        if ((doubleValue < 0.0d) || doubleValue > 2.147483647E9d) {
            throw createError(4);
        }
        if (number.doubleValue() == number.intValue()) {
            return number.intValue();
        }
        throw createError(4);
    }

    /**
     * Whitespace-only text fails with code 2; otherwise the untrimmed text is returned.
     */
    public final String finishText() throws SocketTimeoutException, StreamException {
        this.canceller.invokeConnect();
        if (this.textBuffer.toString().trim().isEmpty()) {
            throw createError(2);
        }
        logStage("stream_complete");
        this.canceller.invokeConnect();
        return this.textBuffer.toString();
    }

    /**
     * Every error made here carries the current text length as its count.
     */
    public final StreamException createError(int code) {
        return new StreamException(code, this.textBuffer.length());
    }

    /**
     * Runtime failures from the log sink are swallowed, so logging can never stop parsing.
     */
    public final void logStage(String stage) {
        try {
            this.logSink.accept("transport=stream stage=" + stage + " bytes=" + this.reader.bytesRead + " frames=" + this.frameCount + " chars=" + this.textBuffer.length());
        } catch (RuntimeException ignored) {
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
