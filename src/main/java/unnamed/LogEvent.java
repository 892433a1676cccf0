/*
 * Holds one log record whose strings are redacted and length-capped at construction, and converts
 * it to and from JSON. toJsonLine writes a schema-1 journal line that embeds the schema-2 event
 * fields from toEventJson plus the preformatted extraFields. parse reads such a line back and
 * returns null on any missing or wrong-typed field. toCompactJson writes a shorter form with
 * shortened evidence and feature. withoutStackFrames returns a copy with shorter text.
 */
package unnamed;

import java.io.IOException;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogEvent {
	public final String session;
	public final long seq;
	public final long timeMs;
	public final int level;
	public final String kind;
	public final String feature;
	public final String stage;
	public final String outcome;
	public final String text;
	public final String extraFields;
	public final String trace;
	public final TraceContext context;
	public final boolean detailMode;
	public final boolean redacted;
	public final long dropped;

	/**
	 * Every incoming string except extraFields passes through clip or the redactor, so instances
	 * never hold unredacted text; extraFields is trusted to already be JSON members.
	 */
	public LogEvent(String session, long seq, long timeMs, int level, String kind, String feature, String stage, String outcome, String text, String extraFields, TraceContext context, boolean detailMode, long dropped) {
		// Limits differ per field, e.g. feature keeps up to 240 characters but session only 80.
		this.session = clip(session, 80);
		this.seq = seq;
		this.timeMs = timeMs;
		this.level = level;
		this.kind = clip(kind, 80);
		this.feature = clip(feature, 240);
		this.stage = clip(stage, 120);
		this.outcome = clip(outcome, 80);
		this.text = LogRedactor.redact(text);
		this.extraFields = extraFields;
		// The context is rebuilt, not kept, so that its strings are clipped too and attempt is at
		// least 1 and durationMs at least 0.
		this.context = new TraceContext(
			clip(context.trace, 120),
			clip(context.spanId, 80),
			clip(context.parentSpanId, 80),
			clip(context.linkedTraceId, 120),
			clip(context.configRevision, 96),
			clip(context.configSelectionPolicy, 96),
			clip(context.trigger, 96),
			clip(context.reasonCode, 120),
			Math.max(1, context.attempt),
			Math.max(0L, context.durationMs),
			context.rootOperation,
			clip(context.lastStage, 120)
		);
		// trace mirrors the clipped context trace, so both always agree.
		this.trace = this.context.trace;
		this.detailMode = detailMode;
		// redacted is derived from the policy for this kind and level rather than passed in.
		this.redacted = LogPolicy.isDetailOnly(kind, level);
		this.dropped = dropped;
	}

	/**
	 * Returns a bare run of JSON members without braces, meant to be stored as extraFields and
	 * spliced after a comma; process is written under both process and process_name, and
	 * host_package is a fixed literal.
	 */
	public static String buildHostFields(String moduleVersion, int moduleCode, String hostVersion, int api, String process, int pid) {
		return "\"module_version\":" + quote(clip(moduleVersion, 120))
			+ ",\"module_code\":" + moduleCode
			+ ",\"host_package\":\"com.twitter.android\""
			+ ",\"host_version\":" + quote(clip(hostVersion, 160))
			+ ",\"api\":" + api
			+ ",\"process\":" + quote(clip(process, 160))
			+ ",\"process_name\":" + quote(clip(process, 160))
			+ ",\"pid\":" + pid;
	}

	// Reads one schema-1 journal line; any missing or mistyped field yields null.
	public static LogEvent parse(String json) throws IOException {
		try {
			@SuppressWarnings("unchecked")
			LinkedHashMap<String, Object> m = (LinkedHashMap) JournalJsonParser.parseJournal(json);
			// Only schema 1 is accepted; numbers arrive as Long from the journal parser.
			if (!(m.get("schema") instanceof Long) || ((Long) m.get("schema")).longValue() != 1L) {
				return null;
			}
			// These are the string fields that toJsonLine and buildHostFields write, so a line it
			// produced passes this check.
			for (String key : List.of("session", "trace", "level", "kind", "feature", "stage", "outcome", "text", "module_version", "host_package", "host_version", "process")) {
				if (!(m.get(key) instanceof String)) {
					return null;
				}
			}
			// The range check means readInt's toIntExact below cannot throw for these keys.
			for (String key : List.of("module_code", "api", "pid")) {
				if (!(m.get(key) instanceof Long) || ((Long) m.get(key)).longValue() < Integer.MIN_VALUE || ((Long) m.get(key)).longValue() > Integer.MAX_VALUE) {
					return null;
				}
			}
			// seq and time_ms must both be positive; zero or negative rejects the line.
			if (!(m.get("seq") instanceof Long) || ((Long) m.get("seq")).longValue() <= 0L || !(m.get("time_ms") instanceof Long) || ((Long) m.get("time_ms")).longValue() <= 0L) {
				return null;
			}
			String session = (String) m.get("session");
			// An empty session is rejected even though it is a String.
			if (session.isEmpty()) {
				return null;
			}
			// Context fields are optional: absent strings become empty, config_revision becomes
			// "unknown", attempt becomes at least 1, and root_operation is true unless explicitly
			// false.
			TraceContext context = new TraceContext(
				readString("trace", m),
				readString("span_id", m),
				readString("parent_span_id", m),
				readString("linked_trace_id", m),
				m.get("config_revision") instanceof String ? (String) m.get("config_revision") : "unknown",
				readString("config_selection_policy", m),
				readString("trigger", m),
				readString("reason_code", m),
				(int) Math.max(1L, m.get("attempt") instanceof Long ? ((Long) m.get("attempt")).longValue() : 0L),
				m.get("duration_ms") instanceof Long ? ((Long) m.get("duration_ms")).longValue() : 0L,
				!Boolean.FALSE.equals(m.get("root_operation")),
				readString("last_stage", m)
			);
			// dropped is set to -1 because the schema-1 line does not carry it; detailMode comes
			// from the log_mode member written by toEventJson.
			return new LogEvent(
				session,
				((Long) m.get("seq")).longValue(),
				((Long) m.get("time_ms")).longValue(),
				Format.parseLevel(readString("level", m)),
				readString("kind", m),
				readString("feature", m),
				readString("stage", m),
				readString("outcome", m),
				readString("text", m),
				buildHostFields(readString("module_version", m), readInt("module_code", m), readString("host_version", m), readInt("api", m), readString("process", m), readInt("pid", m)),
				context,
				"detail".equals(m.get("log_mode")),
				-1L
			);
		} catch (RuntimeException ignored) {
			// Any runtime failure in parsing or casting is reported as null, the same as a failed
			// field check.
			return null;
		}
	}

	/**
	 * Absent or non-Long values read as 0; a Long outside int range throws ArithmeticException.
	 */
	public static int readInt(String name, LinkedHashMap<String, Object> m) {
		var value = m.get(name);
		return value instanceof Long longValue ? Math.toIntExact(longValue) : 0;
	}

	/**
	 * Produces JSON members without surrounding braces, for splicing into toJsonLine or
	 * toCompactJson.
	 */
	public final String toEventJson(boolean compact) {
		boolean hookBoundary = "invocation".equals(kind) || "hook_detail".equals(kind) || "exception_propagated".equals(stage);
		// Maps kind and stage to an event name: kind operation with stage done gives
		// operation_finished, but with stage operation_started it falls through and gives
		// operation_started.
		String event = "operation_step".equals(kind)
			? "stage"
			: "operation".equals(kind) && !"operation_started".equals(stage)
				? "operation_finished"
				: "registration".equals(kind)
					? "registration"
					: stage;
		// An empty reason code falls back to the stage.
		String reason = context.reasonCode.isEmpty() ? stage : context.reasonCode;
		String jsonText = text;
		// Compact output keeps at most 220 characters of text; a 300-character text yields 220
		// characters of evidence.
		String evidence = compact ? jsonText.substring(0, Math.min(220, jsonText.length())) : jsonText;
		StringBuilder out = new StringBuilder("\"schema_version\":2");
		out.append(",\"event_id\":").append(quote(eventId()));
		out.append(",\"session_id\":").append(quote(session));
		out.append(",\"wall_time\":").append(quote(Instant.ofEpochMilli(timeMs).toString()));
		out.append(",\"feature_id\":").append(quote(compact ? feature.substring(0, Math.min(90, feature.length())) : feature));
		out.append(",\"event\":").append(quote(event));
		out.append(",\"reason_code\":").append(quote(reason));
		out.append(",\"evidence\":").append(quote(evidence));
		out.append(",\"trace_id\":").append(quote(trace));
		out.append(",\"span_id\":").append(quote(context.spanId));
		out.append(",\"parent_span_id\":").append(quote(context.parentSpanId));
		out.append(",\"linked_trace_id\":").append(quote(context.linkedTraceId));
		out.append(",\"config_revision\":").append(quote(context.configRevision));
		out.append(",\"config_selection_policy\":").append(quote(context.configSelectionPolicy));
		out.append(",\"trigger\":").append(quote(context.trigger));
		out.append(",\"attempt\":").append(context.attempt);
		out.append(",\"last_stage\":").append(quote(context.lastStage.isEmpty() ? stage : context.lastStage));
		out.append(",\"duration_ms\":").append(context.durationMs);
		out.append(",\"root_operation\":").append(context.rootOperation);
		out.append(",\"context_missing\":").append(trace.isEmpty());
		// Hook boundaries take precedence over operation when both would apply to the scope.
		out.append(",\"result_scope\":").append(quote(hookBoundary ? "hook_boundary_only" : "operation".equals(kind) ? "declared_business_evidence" : "observation_only"));
		if ("exception_boundary".equals(kind)) {
			out.append(",\"error_id\":").append(quote(LogRedactor.hashMessage(jsonText)));
			// The first line naming a class, optionally after "caused by ", and followed by a
			// message_ref or origin_unconfirmed marker supplies exception_class; otherwise it is
			// "unconfirmed". Raw messages are replaced by a hash.
			Matcher matcher = Pattern.compile(
				"(?m)^(?:caused by )?([A-Za-z_$][A-Za-z0-9_$.]*)(?=; message_ref=|; origin_unconfirmed)"
			).matcher(jsonText);
			out.append(",\"exception_class\":").append(quote(matcher.find() ? matcher.group(1) : "unconfirmed"));
			out.append(",\"exception_message\":\"raw_message_not_recorded\"");
		}
		if (hookBoundary || "registration".equals(kind)) {
			out.append(",\"hook_id\":").append(quote(compact ? feature.substring(0, Math.min(90, feature.length())) : feature));
			out.append(",\"phase\":").append(quote(stage));
		}
		out.append(",\"log_mode\":").append(quote(detailMode ? "detail" : "simple"));
		// True when compact evidence was shortened or when the text already ends with the marker
		// added by withoutStackFrames.
		out.append(",\"truncated\":").append(compact && jsonText.length() > evidence.length() || jsonText.endsWith("[truncated]"));
		return out.toString();
	}

	/**
	 * Writes the fields that parse checks for; extra host fields come last from extraFields.
	 */
	public final String toJsonLine() {
		StringBuilder line = new StringBuilder("{\"schema\":1");
		line.append(",\"session\":").append(quote(session));
		line.append(",\"seq\":").append(seq);
		line.append(",\"time_ms\":").append(timeMs);
		line.append(",\"trace\":").append(quote(trace));
		line.append(",\"level\":").append(quote(Format.levelName(level)));
		line.append(",\"kind\":").append(quote(kind));
		line.append(",\"feature\":").append(quote(feature));
		line.append(",\"stage\":").append(quote(stage));
		line.append(",\"outcome\":").append(quote(outcome));
		line.append(",\"text\":").append(quote(text));
		// Full, non-compact event fields are embedded, so the line also carries trace_id and
		// log_mode alongside trace.
		line.append(",").append(toEventJson(false));
		String extra = extraFields;
		// An empty extraFields adds nothing, which avoids a trailing comma.
		line.append(extra.isEmpty() ? "" : "," + extra);
		line.append("}");
		return line.toString();
	}

	/**
	 * Unique within a session because it joins the session and sequence number.
	 */
	public final String eventId() { return session + ":" + seq; }

	/**
	 * Keeps only level, kind, seq and outcome, then the compact event fields.
	 */
	public final String toCompactJson() {
		StringBuilder out = new StringBuilder("{");
		out.append("\"level\":").append(quote(Format.levelName(level)));
		out.append(",\"kind\":").append(quote(kind));
		out.append(",\"seq\":").append(seq);
		out.append(",\"outcome\":").append(quote(outcome));
		out.append(",").append(toEventJson(true));
		String extra = extraFields;
		out.append(extra.isEmpty() ? "" : "," + extra);
		out.append("}");
		return out.toString();
	}

	public static String quote(String value) {
		var out = new StringBuilder("\"");
		for (int i = 0; i < value.length(); i++) {
			char ch = value.charAt(i);
			switch (ch) {
				case '"' -> out.append("\\\"");
				case '\\' -> out.append("\\\\");
				case '\n' -> out.append("\\n");
				case '\r' -> out.append("\\r");
				case '\t' -> out.append("\\t");
				default -> {
					if (ch < 0x20) {
						out.append(String.format(Locale.ROOT, "\\u%04x", (int) ch));
					} else {
						out.append(ch);
					}
				}
			}
		}
		return out.append('"').toString();
	}

	/**
	 * Absent or non-String values read as empty strings.
	 */
	public static String readString(String name, LinkedHashMap<String, Object> m) {
		var value = m.get(name);
		return value instanceof String s ? s : "";
	}

	// Drops stack frame lines and caps the remaining text at 512 characters.
	public final LogEvent withoutStackFrames() {
		// Removes each line that begins with a space then "at", together with its line ending.
		var value = text.replaceAll("(?m)^ at [^\\r\\n]*(?:\\r?\\n|$)", "");
		if (value.length() > 512) {
			value = value.substring(0, 512) + " [truncated]";
		}
		// The copy always has detailMode false; the other fields are copied as is.
		return new LogEvent(session, seq, timeMs, level, kind, feature, stage, outcome, value, extraFields, context, false, dropped);
	}

	/**
	 * Redaction runs before the cut, so the limit applies to the redacted text.
	 */
	public static String clip(String value, int limit) {
		var safe = LogRedactor.redact(value);
		return safe.substring(0, Math.min(limit, safe.length()));
	}
}
