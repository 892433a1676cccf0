/*
 * Gathers static helpers used across the program: a least-squares polynomial fit built on
 * dotProduct, a line-oriented UTF-8 reader that feeds streamed responses to one of two parsers,
 * helpers for remembered composition state, and operations on a StaticTable multimap whose slot
 * holds either one value or a Connection of several. It also holds ProgressState predicates that
 * drive updateWindow's sample buffering, a recursive trie encoder over sorted byte-string keys,
 * and helpers that pack or unpack two 32-bit values in one long. Most helpers keep no state of
 * their own; obtainPool caches one NodeStack in a shared slot.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ApiHelpers {
    /**
     * Fits y as a polynomial in x by least squares with degree min(2, n-1), writing the
     * coefficient of x^k into outCoeffs[k]. Columns of powers of x are orthonormalized by modified
     * Gram-Schmidt into basis (Q), their projections form the upper-triangular r (R), and R c =
     * Q^T y is solved by back-substitution. xs and ys need at least n entries and outCoeffs at
     * least degree+1. Example: points (0,1),(1,3) give degree 1, r = [[1.414, 0.707],[0, 0.707]],
     * Q^T y = [2.828, 1.414], so c1 = 2, c0 = 1: y = 1 + 2x.
     */
    public static final void solvePolynomialFit(float[] xs, float[] ys, int n, float[] outCoeffs) {
        // n of zero is reported through Errors.failArgument before any arrays are sized.
        if (0 == n) {
            Errors.failArgument("At least one point must be provided");
        }
        int maxDegree = 2;
        // With one point the degree is 0 (a constant), with two it is 1 (a line); three or more
        // points get a quadratic.
        int degree = maxDegree < n ? maxDegree : n - 1;
        int terms = degree + 1;

        float[][] candidateBasis = new float[terms][];
        for (int i = 0; i < terms; i++) {
            candidateBasis[i] = new float[n];
        }
        // candidateBasis[j][i] = xs[i]^j, built by multiplying the previous power, so row 0 is all
        // ones.
        for (int i = 0; i < n; i++) {
            candidateBasis[0][i] = 1.0f;
            for (int j = 1; j < terms; j++) {
                candidateBasis[j][i] = candidateBasis[j - 1][i] * xs[i];
            }
        }

        float[][] basis = new float[terms][];
        for (int i = 0; i < terms; i++) {
            basis[i] = new float[n];
        }

        float[][] r = new float[terms][];
        for (int i = 0; i < terms; i++) {
            r[i] = new float[terms];
        }

        for (int k = 0; k < terms; k++) {
            float[] vector = basis[k];
            float[] candidate = candidateBasis[k];
            candidate.getClass();
            vector.getClass();
            System.arraycopy(candidate, 0, vector, 0, n);
            // Each earlier basis vector's projection is removed from the vector as updated so far,
            // the modified form, which keeps the vectors closer to orthogonal in float than
            // projecting the untouched column.
            for (int j = 0; j < k; j++) {
                float[] prev = basis[j];
                float coeff = dotProduct(vector, prev);
                for (int i = 0; i < n; i++) {
                    vector[i] -= prev[i] * coeff;
                }
            }
            float norm = (float) Math.sqrt(dotProduct(vector, vector));
            // Repeated or linearly dependent xs leave a near-zero residual; the 1e-6 floor keeps
            // 1/norm finite.
            if (norm < 1.0E-6f) {
                norm = 1.0E-6f;
            }
            float invNorm = 1.0f / norm;
            for (int i = 0; i < n; i++) {
                vector[i] *= invNorm;
            }
            float[] rowR = r[k];
            for (int col = 0; col < terms; col++) {
                // Entries left of the diagonal are zero; the rest project the normalized vector
                // onto the original power columns, giving R with A = Q R.
                rowR[col] = col < k ? 0.0f : dotProduct(vector, candidateBasis[col]);
            }
        }

        // Solves from the highest term down, so every coefficient above k is already in outCoeffs
        // when row k subtracts it.
        for (int k = degree; -1 < k; k--) {
            float rhs = dotProduct(basis[k], ys);
            float[] rowR = r[k];
            // The top row has nothing above it to subtract.
            if (k + 1 <= degree) {
                int col = degree;
                while (true) {
                    rhs -= rowR[col] * outCoeffs[col];
                    if (col == k + 1) {
                        break;
                    }
                    col--;
                }
            }
            outCoeffs[k] = rhs / rowR[k];
        }
    }

    /**
     * Returns Offset.difference(current, origin), except that it returns 0 when the state reports
     * complete and completed is false.
     */
    public static final long remainingTime(ProgressState state, boolean completed) {
        long origin = state.origin;
        long remaining = Offset.difference(state.current, origin);
        if (completed || !state.isComplete()) {
            return remaining;
        }
        return 0L;
    }

    /**
     * Dispatches on mimeType: "responses" goes to PlainTextReader, "chat_completions", "anthropic"
     * and "gemini" to ChatStreamParser, and anything else throws StreamException(4, 0). Each
     * branch decodes the parser's stream as strict UTF-8, splits it into lines on LF, CR or CRLF,
     * and hands each line to the parser until one yields a result. Error codes passed to the
     * parser: 1 when input ends with no result, 3 for a line longer than 262144 chars, 4 for input
     * that is not valid UTF-8.
     */
    public static String readResponseStream(String mimeType, java.io.InputStream source, int maxLen, HookInstaller hooks, Listener events) throws IOException {
        if ("responses".equals(mimeType)) {
            PlainTextReader parser = new PlainTextReader(source, maxLen, hooks, events);

            CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder();
            CodingErrorAction reportAction = CodingErrorAction.REPORT;
            // REPORT makes malformed or unmappable input raise CharacterCodingException, which the
            // catch below turns into error 4.
            decoder = decoder.onMalformedInput(reportAction).onUnmappableCharacter(reportAction);
            Reader reader = new InputStreamReader(parser.eventDecoder, decoder);

            StringBuilder lineBuffer = new StringBuilder();
            boolean atStart = true;
            boolean afterCarriageReturn = false;

            while (true) {
                try {
                    int c = reader.read();
                    // At end of stream an unterminated last line is still processed, then
                    // finishEvent gets a chance to yield a pending result before the stream counts
                    // as ended without one.
                    if (-1 == c) {
                        if (lineBuffer.length() > 0) {
                            String line = parser.processLine(lineBuffer.toString());
                            if (line != null) {
                                return line;
                            }
                        }
                        String lastResult = parser.finishEvent();
                        if (lastResult != null) {
                            return lastResult;
                        }
                        throw parser.error(1);
                    }

                    if (atStart) {
                        atStart = false;
                        // skip a leading byte order mark
                        if (c == 65279) {
                            continue;
                        }
                    }

                    // a line feed right after a carriage return belongs to the same line break
                    if (c == 10 && afterCarriageReturn) {
                        afterCarriageReturn = false;
                        continue;
                    }

                    if (c == 10 || c == 13) {
                        // Remembering a CR lets the check above drop the LF of a CRLF pair, so
                        // "a\r\nb" yields lines "a" and "b" with no empty line between.
                        afterCarriageReturn = c == 13;
                        String line = parser.processLine(lineBuffer.toString());
                        // The buffer is cleared whether or not the line produced a result.
                        lineBuffer.setLength(0);
                        if (line != null) {
                            return line;
                        }
                    } else {
                        // Checked before appending, so a line may hold exactly 262144 chars and
                        // the next char throws error 3.
                        if (lineBuffer.length() == 262144) {
                            throw parser.error(3);
                        }
                        lineBuffer.append((char) c);
                        afterCarriageReturn = false;
                    }
                } catch (CharacterCodingException e) {
                    throw parser.error(4);
                }
            }
        } else if (!"chat_completions".equals(mimeType) && !"anthropic".equals(mimeType) && !"gemini".equals(mimeType)) {
            throw new StreamException(4, 0);
        } else {
            ChatStreamParser parser = new ChatStreamParser(mimeType, source, maxLen, hooks, events);

            CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder();
            CodingErrorAction reportAction = CodingErrorAction.REPORT;
            decoder = decoder.onMalformedInput(reportAction).onUnmappableCharacter(reportAction);
            Reader reader = new InputStreamReader(parser.reader, decoder);

            StringBuilder lineBuffer = new StringBuilder();
            boolean atStart = true;
            boolean afterCarriageReturn = false;

            while (true) {
                try {
                    int c = reader.read();
                    if (-1 == c) {
                        // Here processLine returns true once the parser is done, and the text is
                        // then collected by finishText.
                        if (lineBuffer.length() > 0 && parser.processLine(lineBuffer.toString())) {
                            return parser.finishText();
                        }
                        if (parser.flushEvent()) {
                            return parser.finishText();
                        }
                        // With no done signal, the "anthropic" format always fails at end of
                        // input; other formats succeed only when the parser already set finished.
                        if (!parser.finished || "anthropic".equals(parser.format)) {
                            throw parser.createError(1);
                        }
                        return parser.finishText();
                    }

                    if (atStart) {
                        atStart = false;
                        // skip a leading byte order mark
                        if (c == 65279) {
                            continue;
                        }
                    }

                    // a line feed right after a carriage return belongs to the same line break
                    if (c == 10 && afterCarriageReturn) {
                        afterCarriageReturn = false;
                        continue;
                    }

                    if (c == 10 || c == 13) {
                        afterCarriageReturn = c == 13;
                        boolean done = parser.processLine(lineBuffer.toString());
                        lineBuffer.setLength(0);
                        if (done) {
                            return parser.finishText();
                        }
                    } else if (lineBuffer.length() == 262144) {
                        throw parser.createError(3);
                    } else {
                        lineBuffer.append((char) c);
                        afterCarriageReturn = false;
                    }
                } catch (CharacterCodingException e) {
                    throw parser.createError(4);
                }
            }
        }
    }

    /**
     * Returns the state remembered at the composer's current slot, creating and remembering one
     * via StateFactory.mutableStateOf when the slot holds Opcodes.LIST_TYPE. The value is written
     * on every call, so the state holds the latest initialValue rather than only the first one.
     */
    public static final MutableState wrapValue(Object initialValue, Composer composer) {
        Object slot = composer.rememberedValue();
        if (slot == Opcodes.LIST_TYPE) {
            slot = StateFactory.mutableStateOf(initialValue);
            composer.updateRememberedValue(slot);
        }
        MutableState state = (MutableState) slot;
        state.setValue(initialValue);
        return state;
    }

    /** Same as wrapValue: a remembered state set to value on every composition. */
    public static MutableState rememberUpdated(Object value, Composer composer) {
        return wrapValue(value, composer);
    }

    /**
     * Removes value from key's entry. A Connection entry loses the value and the key goes when the
     * Connection ends up empty; a single entry is removed only if it equals value. Returns whether
     * anything was removed; a missing key gives false. Single values match by equals here but by
     * identity in removeByValue.
     */
    public static final boolean removeMatching(StaticTable table, Object key, Object value) {
        Object existing = table.get(key);
        if (existing == null) {
            return false;
        }
        if (existing instanceof Connection) {
            Connection multi = (Connection) existing;
            boolean removed = multi.remove(value);
            if (removed && multi.isEmpty()) {
                table.remove(key);
            }
            return removed;
        }
        if (existing.equals(value)) {
            table.remove(key);
            return true;
        }
        return false;
    }

    /**
     * Removes value from every occupied slot, dropping a slot whose value is value itself or whose
     * Connection is left empty. It walks the table's control words, one byte per slot and eight
     * per long, read lowest byte first.
     */
    public static final void removeByValue(StaticTable table, Object value) {
        long[] ctrl = table.control;
        // A control array with fewer than two longs leaves the table unchanged.
        int lastSlot = ctrl.length - 2;
        if (0 <= lastSlot) {
            int base = 0;
            while (true) {
                long word = ctrl[base];
                long inverted = ~word;
                long mask = (inverted << 7) & word & -9187201950435737472L;
                // A word whose mask equals the constant is passed over without visiting its slots.
                if (mask != -9187201950435737472L) {
                    // the last control word holds one slot fewer
                    int count = 8 - (~(base - lastSlot) >>> 31);
                    // For example, with lastSlot 3, words 0 to 2 give count 8 and word 3 gives 7.
                    for (int i = 0; i < count; i++) {
                        // Only slots whose control byte is below 128 hold an entry; the slot index
                        // is base*8 + i.
                        if ((255 & word) < 128) {
                            int slot = (base << 3) + i;
                            Object k = table.keys[slot];
                            Object v = table.values[slot];
                            boolean remove = false;
                            if (v instanceof Connection) {
                                Connection multi = (Connection) v;
                                // A Connection loses value but its slot stays until the Connection
                                // is empty.
                                multi.remove(value);
                                remove = multi.isEmpty();
                            } else {
                                // A single value must be the same object; equal but distinct
                                // objects stay.
                                remove = v == value;
                            }
                            if (remove) {
                                table.removeAt(slot);
                            }
                        }
                        word >>= 8;
                    }
                    // A short count marks the final word, so the scan ends there.
                    if (count != 8) {
                        return;
                    }
                }
                if (base == lastSlot) {
                    return;
                }
                base++;
            }
        }
    }

    /**
     * The holders of the provided values, by local (a value that cannot override one in parent is
     * left out), reusing the holders of previous where the local updates them in place.
     */
    public static LocalMapRef resolveProvidedValues(ProvidedValue[] values, LocalMapRef parent, LocalMapRef previous) {
        LocalMapRef map = LocalMapRef.EMPTY;
        for (ProvidedValue value : values) {
            StyleProvider local = value.source;
            if (value.getCanOverride() || !parent.containsKey(local)) {
                StateSource old = previous.values.get(local);
                map = map.putValue(local, local.updatedStateOf(value, old instanceof LocalValueHolder ? (LocalValueHolder) old : null));
            }
        }
        return map;
    }

    public static final ConfigProvider createFlow(Action block) {
        return new ConfigProvider(2, new FlowBody(block, null));
    }

    /**
     * True when any element is a JSON object whose "blocked" is the Boolean true; a null array,
     * non-object elements and values such as the string "true" all count as not blocked.
     */
    public static boolean hasBlockedEntry(JSONArray jsonArray) {
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (null != jsonObject && Boolean.TRUE.equals(jsonObject.opt("blocked"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when key is present with a value that is neither Java null nor the JSONObject.NULL
     * marker, so an explicit JSON null counts as absent.
     */
    public static boolean hasValue(JSONObject jsonObject, String key) {
        return jsonObject.has(key) && null != jsonObject.opt(key) && jsonObject.opt(key) != JSONObject.NULL;
    }

    /**
     * Returns a copy two slots longer with key at index and value at index+1; the first call
     * copies the elements before index and the second moves those from index on to start at
     * index+2.
     */
    public static final Object[] insertPair(Object[] arr, int index, Object key, Object value) {
        Object[] result = new Object[arr.length + 2];
        ArrayUtils.copyRange(arr, result, 0, index, 6);
        ArrayUtils.moveRange(arr, result, index + 2, index, arr.length);
        result[index] = key;
        result[index + 1] = value;
        return result;
    }

    /**
     * The inverse of insertPair: drops the two slots at index and index+1, moving the later
     * elements down by two.
     */
    public static final Object[] removePair(int index, Object[] arr) {
        Object[] result = new Object[arr.length - 2];
        ArrayUtils.copyRange(arr, result, 0, index, 6);
        ArrayUtils.moveRange(arr, result, index, index + 2, arr.length);
        return result;
    }

    /**
     * Like removePair for one slot: the result is one shorter and elements after index move down
     * by one.
     */
    public static final Object[] removeOne(int index, Object[] arr) {
        Object[] result = new Object[arr.length - 1];
        ArrayUtils.copyRange(arr, result, 0, index, 6);
        ArrayUtils.moveRange(arr, result, index, index + 1, arr.length);
        return result;
    }

    /**
     * Adds value under key, keeping several values for one key in a Connection. The first put
     * stores value bare; a different object next turns the entry into a Connection of both, later
     * ones are added to that Connection, and re-putting the bare value itself changes nothing.
     * Example: put(k, a), put(k, b), put(k, c) leaves Connection{a, b, c}.
     */
    public static final void putValue(StaticTable table, Object key, Object value) {
        // indexOf returns a slot for a present key and otherwise a negative value whose complement
        // is where the key should go.
        int index = table.indexOf(key);
        boolean isNew = (index < 0);
        Object previous = isNew ? null : table.values[index];
        Object storedValue;
        // A stored null counts as no previous value, so the new value replaces it bare.
        if (previous != null) {
            if (previous instanceof Connection) {
                storedValue = previous;
                ((Connection) storedValue).add(value);
            } else if (previous != value) {
                Connection multi = new Connection();
                multi.add(previous);
                multi.add(value);
                storedValue = multi;
            } else {
                storedValue = previous;
            }
        } else {
            storedValue = value;
        }

        if (isNew) {
            // For example, an index of -4 gives insertion slot 3.
            int insertionPoint = ~index;
            table.keys[insertionPoint] = key;
            table.values[insertionPoint] = storedValue;
        } else {
            table.values[index] = storedValue;
        }
    }

    /**
     * Feeds the ProgressState's samples into the x and y buckets of holder's DualFloatTrack. A
     * ready state (started and not paused) clears both buckets first, so only the current batch
     * counts; any non-idle state adds each sample and then lastValue at state.timestamp. An idle
     * state adds nothing and clears the buckets once more than 40 has passed since the previous
     * call's timestamp. The timestamp is saved at the end of every call for that comparison.
     */
    public static final void updateWindow(ConfigProvider holder, ProgressState state) {
        DualFloatTrack buckets = (DualFloatTrack) holder.track;
        buckets.getClass();
        Bucket yTrack = buckets.yTrack;
        Bucket xTrack = buckets.xTrack;

        boolean stable = isReady(state);
        long currentTimestamp = state.timestamp;

        if (stable) {
            ArrayUtils.clearArray(xTrack.values);
            xTrack.size = 0;
            ArrayUtils.clearArray(yTrack.values);
            yTrack.size = 0;
            buckets.timestamp = 0L;
        }

        if (!isIdle(state)) {
            List<Sample> samples = state.getSamples();
            int count = samples.size();
            for (int i = 0; i < count; i++) {
                Sample sample = samples.get(i);
                long time = sample.time;
                long value = Offset.orDefault(sample.value, 0L);
                buckets.addPoint(time, value);
            }
            long lastValue = Offset.orDefault(state.lastValue, 0L);
            buckets.addPoint(currentTimestamp, lastValue);
        }

        if (isIdle(state)) {
            long elapsed = currentTimestamp - buckets.timestamp;
            if (elapsed > 40L) {
                ArrayUtils.clearArray(xTrack.values);
                xTrack.size = 0;
                ArrayUtils.clearArray(yTrack.values);
                yTrack.size = 0;
                buckets.timestamp = 0L;
            }
        }

        buckets.timestamp = currentTimestamp;
    }

    /**
     * Appends value to builder, letting formatter render it when one is given. Without one, null
     * becomes "null", a CharSequence is appended as is, a Character as its char, and any other
     * object through toString.
     */
    public static void appendValue(StringBuilder builder, Object value, Parser formatter) throws IOException {
        if (formatter != null) {
            builder.append((CharSequence) formatter.format(value));
        } else {
            if (value == null) {
                builder.append("null");
            } else if (value instanceof CharSequence) {
                builder.append((CharSequence) value);
            } else if (value instanceof Character) {
                builder.append(((Character) value).charValue());
            } else {
                builder.append(value.toString());
            }
        }
    }

    /**
     * With an anchor, the anchor's selectableId is compared against selectionRange through the
     * layout info, a negative result giving BEFORE, positive AFTER and zero ON, and positionA and
     * positionB are ignored. Without an anchor the two positions are compared by
     * GeometryUtils.compareRelative.
     */
    public static final RelativePosition compareToBound(RelativePosition positionA, RelativePosition positionB, TextLayoutState state, long selectionRange, AnchorInfo anchor) {
        if (anchor != null) {
            long anchorId = anchor.selectableId;
            int comparison = state.layoutInfo.compare(anchorId, selectionRange);
            return comparison < 0 ? RelativePosition.BEFORE : comparison > 0 ? RelativePosition.AFTER : RelativePosition.ON;
        }
        return GeometryUtils.compareRelative(positionA, positionB);
    }

    /**
     * Recursively writes the keys in [start, end) as a trie of ints into output, where baseOffset
     * is the int position output's first int will take in the final stream. Keys sharing a byte at
     * depth must sit next to each other, as in sorted order, and each must be at least depth long.
     * A node starts with a label count (a branch with one child per byte) or a negated prefix
     * length (a run of bytes all keys share), then the value of a key ending here or -1. Per child
     * comes its value or its negated int position; children follow in a buffer appended after the
     * node.
     */
    public static void encodeRange(long baseOffset, SegmentedByteBuffer output, int depth, ArrayList termKeys, int start, int end, ArrayList termValues) {
        if (start < end) {
            for (int i = start; i < end; i++) {
                ByteString key = (ByteString) termKeys.get(i);
                // A key shorter than depth breaks the precondition: the error is logged and
                // nothing is written.
                if (key.length() < depth) {
                    Logger.error("Failed requirement.");
                    return;
                }
            }

            ByteString firstKey = (ByteString) termKeys.get(start);
            ByteString lastKey = (ByteString) termKeys.get(end - 1);

            int firstKeyEnd;

            // A first key ending exactly at depth supplies this node's own value and is dropped
            // from the range; the next key then stands for the first.
            if (depth == firstKey.length()) {
                int value = ((Number) termValues.get(start)).intValue();
                start++;
                firstKeyEnd = value;
                firstKey = (ByteString) termKeys.get(start);
            } else {
                firstKeyEnd = -1;
            }

            // If the first and last keys agree at depth, then in sorted order every key between
            // them does too, so a prefix node is written instead of a branch.
            if (firstKey.byteAt(depth) != lastKey.byteAt(depth)) {
                int distinctLabels = 1;
                for (int i = start + 1; i < end; i++) {
                    if (((ByteString) termKeys.get(i - 1)).byteAt(depth) != ((ByteString) termKeys.get(i)).byteAt(depth)) {
                        distinctLabels++;
                    }
                }
                long nodeStart = baseOffset + output.size / 4L;
                // Two header ints, one int per label, then one value-or-pointer int per label, so
                // the first child starts right after.
                long childStart = nodeStart + 2L + distinctLabels * 2;
                output.writeInt(distinctLabels);
                output.writeInt(firstKeyEnd);

                for (int i = start; i < end; i++) {
                    byte label = ((ByteString) termKeys.get(i)).byteAt(depth);
                    if (i == start || label != ((ByteString) termKeys.get(i - 1)).byteAt(depth)) {
                        output.writeInt(label & 255);
                    }
                }

                SegmentedByteBuffer childBuffer = new SegmentedByteBuffer();
                int groupStart = start;

                while (groupStart < end) {
                    byte currentLabel = ((ByteString) termKeys.get(groupStart)).byteAt(depth);
                    int groupEnd = groupStart + 1;
                    while (groupEnd < end && currentLabel == ((ByteString) termKeys.get(groupEnd)).byteAt(depth)) {
                        groupEnd++;
                    }

                    // A group of one key that ends right after this byte is stored as its value;
                    // any other group gets a child node.
                    if (groupStart + 1 == groupEnd && depth + 1 == ((ByteString) termKeys.get(groupStart)).length()) {
                        output.writeInt(((Number) termValues.get(groupStart)).intValue());
                    } else {
                        long currentChildPos = childStart + childBuffer.size / 4L;
                        // Negating keeps child positions apart from the values written in the leaf
                        // case.
                        output.writeInt((int) currentChildPos * -1);
                        encodeRange(childStart, childBuffer, depth + 1, termKeys, groupStart, groupEnd, termValues);
                    }
                    groupStart = groupEnd;
                }
                output.writeBuffer(childBuffer);
            } else {
                // Example: keys "ab" and "ac" at depth 0 share one byte, so this writes -1, -1,
                // 'a' and a pointer; the child at depth 1 is a branch 2, -1, 'b', 'c' followed by
                // the two values.
                int minLength = Math.min(firstKey.length(), lastKey.length());
                int prefixLen = 0;
                for (int i = depth; i < minLength && firstKey.byteAt(i) == lastKey.byteAt(i); i++) {
                    prefixLen++;
                }

                long nodeStart = baseOffset + output.size / 4L;
                // Two header ints, prefixLen byte ints and one value-or-pointer int.
                long childStart = nodeStart + 2L + prefixLen + 1L;
                output.writeInt(-prefixLen);
                output.writeInt(firstKeyEnd);

                for (int i = depth; i < depth + prefixLen; i++) {
                    output.writeInt(firstKey.byteAt(i) & 255);
                }

                if (start + 1 == end) {
                    // A lone key must end right after the shared prefix; otherwise the failure is
                    // logged.
                    if (depth + prefixLen == ((ByteString) termKeys.get(start)).length()) {
                        output.writeInt(((Number) termValues.get(start)).intValue());
                    } else {
                        Logger.fatal("Check failed.");
                    }
                } else {
                    SegmentedByteBuffer childBuffer = new SegmentedByteBuffer();
                    long childPos = childStart + childBuffer.size / 4L;
                    output.writeInt((int) childPos * -1);
                    // Recursion resumes after the shared prefix, where the keys differ.
                    encodeRange(childStart, childBuffer, depth + prefixLen, termKeys, start, end, termValues);
                    output.writeBuffer(childBuffer);
                }
            }
        } else {
            Logger.error("Failed requirement.");
        }
    }

    /**
     * isReady with the extra requirement that the state is not complete.
     */
    public static final boolean isStableReady(ProgressState state) {
        return !state.isComplete() && !state.paused && state.started;
    }

    /**
     * Started and not paused; updateWindow clears its buckets whenever this holds.
     */
    public static final boolean isReady(ProgressState state) {
        return !state.paused && state.started;
    }

    /**
     * isIdle restricted to states that are not complete.
     */
    public static final boolean isDraining(ProgressState state) {
        return !state.isComplete() && state.paused && !state.started;
    }

    /**
     * Paused and not started; updateWindow adds no samples in this state and may clear its
     * buckets.
     */
    public static final boolean isIdle(ProgressState state) {
        return state.paused && !state.started;
    }

    public static StaticTable newEmptyMap() {
        long[] emptyControl = CapacityMath.EMPTY_CONTROL;
        return new StaticTable();
    }

    /**
     * Returns the NodeStack cached in SharedCaches.secondaryCache, creating an empty one and
     * storing it on first use, so later calls through the same slot get that same instance.
     */
    public static final NodeStack obtainPool() {
        CacheSlot slot = SharedCaches.secondaryCache;
        NodeStack pool = (NodeStack) slot.get();
        if (pool == null) {
            pool = new NodeStack(new Entry[0]);
            slot.set(pool);
        }
        return pool;
    }

    /**
     * Creates a new Channel for block on every call; nothing is cached.
     */
    public static final Channel createChannel(Action block) {
        CacheSlot slot = SharedCaches.primaryCache;
        return new Channel(block, null);
    }

    /**
     * Sums a[i]*b[i] over a's length, so b must be at least as long as a; empty arrays give 0.
     */
    public static final float dotProduct(float[] a, float[] b) {
        int n = a.length;
        float sum = 0.0f;
        for (int i = 0; i < n; i++) {
            sum += a[i] * b[i];
        }
        return sum;
    }

    /**
     * Maps a packed position to a text offset: y (float bits in the low 32 bits) at or above the
     * top edge gives 0, y at or past the paragraphs' height gives the text length, and anything
     * between is resolved by offsetForPosition.
     */
    public static final int offsetAtPosition(long position, TextLayout layout) {
        int yBits = (int) (4294967295L & position);
        if (Float.intBitsToFloat(yBits) <= 0.0f) {
            return 0;
        }
        float y = Float.intBitsToFloat(yBits);
        ParagraphMetrics paragraphs = layout.paragraphs;
        if (y >= paragraphs.height) {
            return layout.input.content.text.length();
        }
        return paragraphs.offsetForPosition(position);
    }

    /**
     * Puts the int 1, not float bits, in the high half and value's float bits in the low half; for
     * example, 2 gives 0x0000000140000000.
     */
    public static final long packFloatOne(int value) {
        return packFloatPair(4294967296L, value);
    }

    /**
     * Reads the 5-bit field starting at bit shift; for example, value 0b1100000 with shift 5 gives
     * 3, and the mask keeps the result in 0..31 even for negative values.
     */
    public static final int extractBits(int value, int shift) {
        return (value >> shift) & 31;
    }

    /**
     * True when the node's chain state flags contain NodeKeys.FOCUSED.
     */
    public static final boolean hasFlag(NodeChainWalker node) {
        ChainState chain = node.getChainState();
        AccessibilityKey key = NodeKeys.FOCUSED;
        return chain.flags.has(key);
    }

    /**
     * Tests whether state.current lies outside the client area widened by extent on every side.
     * clientSize packs two ints while current and extent pack two floats, x in the high half. Only
     * direction 1 applies the extent; any other direction zeroes it. Example: width 100 and extent
     * x 10 with direction 1 flag x above 110 or below -10.
     */
    public static final boolean isOutsideBounds(ProgressState state, long clientSize, long extent) {
        int direction = state.direction;
        int sign = direction == 1 ? 1 : 0;
        long currentPos = state.current;

        float currentX = Float.intBitsToFloat((int) (currentPos >> 32));
        float currentY = Float.intBitsToFloat((int) (currentPos & 4294967295L));
        float extentX = Float.intBitsToFloat((int) (extent >> 32)) * sign;
        float extentY = Float.intBitsToFloat((int) (extent & 4294967295L)) * sign;
        float clientWidth = (float) ((int) (clientSize >> 32));
        float clientHeight = (float) ((int) (clientSize & 4294967295L));

        boolean outsideX = currentX > (clientWidth + extentX) | (currentX < -extentX);
        boolean outsideY = currentY > (clientHeight + extentY) | (currentY < -extentY);
        return outsideX | outsideY;
    }

    /** A snapshot state holding value; writing an equal value is no change. */
    public static ParcelableMutableState mutableStateOf(Object value) {
        return StateFactory.mutableStateOf(value);
    }

    public static ParcelableMutableState newValueHolder(Object initialValue) {
        // Built directly with EqualityPolicy.neverEqualPolicy rather than through
        // StateFactory.mutableStateOf.
        EqualityPolicy neverEqual = EqualityPolicy.neverEqualPolicy;
        return new ParcelableMutableState(initialValue, neverEqual);
    }

    /**
     * Only while focused: finds the cursor's rect in layout, moves its top-left corner to window
     * coordinates while keeping its size, and dispatches the result to textState's rectListener,
     * but only when textState is the current entry of its registry.
     */
    public static void updateSelection(TextFieldValue state, ContentDelegate params, TextLayout layout, LayoutCoordinates coordinates, Selectable textState, boolean hasFocus, OffsetMapping mapping) {
        if (hasFocus) {
            // The position is mapped through mapping.transformedToOriginal before the layout is
            // queried.
            int rawOffset = mapping.transformedToOriginal(SeekPosition.fromPosition(state.position));
            String TAG = PointMath.tag;
            FocusRectResult focusRect;
            // At the text end the rect of the previous char is used; empty text falls back to a
            // rect built from params.
            if (rawOffset < layout.input.content.text.length()) {
                focusRect = layout.rectAt(rawOffset);
            } else if (rawOffset != 0) {
                focusRect = layout.rectAt(rawOffset - 1);
            } else {
                long packed = PointMath.packPoint(params.x, params.y, params.z);
                PackedPoint point = new PackedPoint(packed);
                focusRect = new FocusRectResult(0.0f, 0.0f, 1.0f, (int) (point.packed & 0xFFFFFFFFL));
            }

            float localTop = focusRect.top;
            float localLeft = focusRect.left;

            // Packs left into the high half and top into the low half, the same order used to
            // unpack windowVector below.
            long topLeftVector = (long) Float.floatToRawIntBits(localTop) & 0xFFFFFFFFL | (long) Float.floatToRawIntBits(localLeft) << 32;
            long windowVector = coordinates.localToWindow(topLeftVector);

            float windowLeft = Float.intBitsToFloat((int) (windowVector >> 32));
            float windowTop = Float.intBitsToFloat((int) (windowVector & 0xFFFFFFFFL));

            float newWidth = focusRect.right - localLeft;
            float newHeight = focusRect.bottom - localTop;

            long newOrigin = (long) Float.floatToRawIntBits(windowLeft) << 32 | (long) Float.floatToRawIntBits(windowTop) & 0xFFFFFFFFL;
            long newExtent = (long) Float.floatToRawIntBits(newWidth) << 32 | (long) Float.floatToRawIntBits(newHeight) & 0xFFFFFFFFL;

            FocusRectResult newRect = GeometryUtils.rectFrom(newOrigin, newExtent);

            if (ObjectUtils.isEqualTo((Selectable) textState.registry.current.get(), textState)) {
                textState.rectListener.dispatch(newRect);
            }
        }
    }

    /**
     * ORs value's float bits into the low half of prefix, so prefix's low 32 bits must be zero for
     * them to come through unchanged.
     */
    public static final long packFloatPair(long prefix, float value) {
        long combined = prefix | Float.floatToRawIntBits(value) & 4294967295L;

        Slot[] recycledSlots = SlotHolder.slots;
        return combined;
    }

    /** A text unit of the given type (TextUnit.TYPE_SP, TYPE_EM) and value, packed as TextUnit does. */
    public static long packUnit(long type, float value) {
        return TextUnit.pack(type, value);
    }

    /** Throws a CancellationException when the current thread was interrupted (its work cancelled). */
    public static void checkInterrupted() {
        if (Thread.currentThread().isInterrupted()) {
            throw new java.util.concurrent.CancellationException();
        }
    }

    /** A font size of sp scaled pixels, as a packed text unit. */
    public static final long toTextSize(int sp) {
        return TextUnit.pack(TextUnit.TYPE_SP, (float) sp);
    }

    /** A derived state whose value is calculation's result, recalculated when the states it read change. */
    public static final Channel derivedState(Action calculation) {
        return new Channel(calculation, null);
    }
}
