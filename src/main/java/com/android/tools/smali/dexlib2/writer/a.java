package com.android.tools.smali.dexlib2.writer;

import java.io.IOException;
import java.util.List;

import unnamed.DexSection;
import unnamed.IndexedMap;
import unnamed.ListSourceState;
import unnamed.MapSource;
import unnamed.OffsetMap;
import unnamed.RestartController;
import unnamed.StringIndex;

/**
 * The dex writer of the bundled dexlib2 copy: its pools (strings, types, protos, fields, methods,
 * method handles, annotations) and the writing of encoded_value items. A RestartController built
 * from a writer and a section is the writer's encoded value writer: it holds the pools and the
 * section, and its serialize(value) comes back here to o.
 */
public class a implements MapSource {
    /** Strings. */
    public final IndexedMap B = new IndexedMap(this) {
    };
    /** Types. */
    public final IndexedMap C = new IndexedMap(this) {
    };
    /** Method prototypes. */
    public final OffsetMap D = new OffsetMap(this);
    /** Field references. */
    public final OffsetMap E = new OffsetMap(this);
    /** Method references. */
    public final OffsetMap F = new OffsetMap(this);
    /** Method handles. */
    public final OffsetMap I = new OffsetMap(this);
    /** Annotation type names. */
    public final StringIndex K = new StringIndex();

    /**
     * Writes value as an encoded_value to the section of writer, taking pool indices from the
     * writer's pools: null, Boolean, Byte, Short, Character, Integer, Long, Float, Double, String,
     * a type, field or method reference (a method reference without class is a prototype) and a
     * List (an encoded_array).
     */
    public void o(RestartController writer, Object value) throws IOException {
        DexSection out = (DexSection) writer.binder;
        if (value == null) {
            out.writeEncodedValueHeader(0x1e, 0);
        } else if (value instanceof Boolean) {
            out.writeEncodedValueHeader(0x1f, (Boolean) value ? 1 : 0);
        } else if (value instanceof Byte) {
            out.writeEncodedValueHeader(0x00, 0);
            out.write((Byte) value);
        } else if (value instanceof Short) {
            out.writeEncodedLong(0x02, (Short) value);
        } else if (value instanceof Character) {
            out.writeEncodedUint(0x03, (Character) value);
        } else if (value instanceof Integer) {
            out.writeEncodedLong(0x04, (Integer) value);
        } else if (value instanceof Long) {
            out.writeEncodedLong(0x06, (Long) value);
        } else if (value instanceof Float) {
            out.writeRightExtended(0x10, Float.floatToRawIntBits((Float) value) & 0xffffffffL, 4);
        } else if (value instanceof Double) {
            out.writeRightExtended(0x11, Double.doubleToRawLongBits((Double) value), 8);
        } else if (value instanceof CharSequence) {
            out.writeEncodedUint(0x17, ((IndexedMap) writer.pendingIntent).indexOf((CharSequence) value));
        } else if (value instanceof ListSourceState.TypeReference) {
            out.writeEncodedUint(0x18, ((IndexedMap) writer.callback).indexOf(((ListSourceState.TypeReference) value).type));
        } else if (value instanceof ListSourceState.FieldReference) {
            out.writeEncodedUint(0x19, ((OffsetMap) writer.state).indexOf(value));
        } else if (value instanceof ListSourceState.MethodReference) {
            if (((ListSourceState.MethodReference) value).definingClass == null) {
                out.writeEncodedUint(0x15, ((OffsetMap) writer.timeoutTask).indexOf(value));
            } else {
                out.writeEncodedUint(0x1a, ((OffsetMap) writer.killGuard).indexOf(value));
            }
        } else if (value instanceof List) {
            List items = (List) value;
            out.writeEncodedValueHeader(0x1c, 0);
            out.writeUleb128(items.size());
            for (Object item : items) {
                o(writer, item);
            }
        } else {
            throw new IllegalArgumentException("Not an encodable value: " + value.getClass().getName());
        }
    }
}
