package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A dex file read in place: the bytes, the header's id sections (strings, types, prototypes,
 * fields, methods, class definitions) and, from the map list, the method handle and call site
 * sections. Items are decoded on demand from the buffer; reference builds the pool reference an
 * instruction names.
 */
public class ListSourceState {
    /** A fixed-size id section: count items of itemSize bytes starting at offset. */
    public static final class Section {
        public final String name;
        public final int offset;
        public final int size;
        public final int itemSize;

        public Section(String name, int offset, int size, int itemSize) {
            this.name = name;
            this.offset = offset;
            this.size = size;
            this.itemSize = itemSize;
        }

        /** The byte offset of item index. */
        public int offsetOf(int index) {
            if (index < 0 || index >= size) {
                throw new IndexOutOfBoundsException(String.format("Invalid %s index %d, not in [0, %d)", name, index, size));
            }
            return offset + index * itemSize;
        }

        public int get(int index) {
            return offsetOf(index);
        }
    }

    /** A type pool reference: a type descriptor. */
    public static final class TypeReference implements MarkerInterface, Comparable {
        public final String type;

        public TypeReference(String type) {
            this.type = type;
        }

        @Override
        public int compareTo(Object other) {
            return type.compareTo(((TypeReference) other).type);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof TypeReference && type.equals(((TypeReference) other).type);
        }

        @Override
        public int hashCode() {
            return type.hashCode();
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /** A field pool reference. */
    public static final class FieldReference implements FieldSignatureSource, MarkerInterface, Comparable {
        public final String definingClass;
        public final String name;
        public final String type;

        public FieldReference(String definingClass, String name, String type) {
            this.definingClass = definingClass;
            this.name = name;
            this.type = type;
        }

        @Override
        public String getPath() {
            return definingClass;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public int compareTo(Object other) {
            return toString().compareTo(other.toString());
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof FieldReference && toString().equals(other.toString());
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            return DescriptorUtils.fieldDescriptor(this);
        }
    }

    /** A method pool reference (also used for a bare prototype, with no class or name). */
    public static final class MethodReference implements NamedNode, MarkerInterface {
        public final String definingClass;
        public final String name;
        public final List parameterTypes;
        public final String returnType;

        public MethodReference(String definingClass, String name, List parameterTypes, String returnType) {
            this.definingClass = definingClass;
            this.name = name;
            this.parameterTypes = parameterTypes;
            this.returnType = returnType;
        }

        @Override
        public String getPath() {
            return definingClass;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public List getChildren() {
            return parameterTypes;
        }

        @Override
        public String getType() {
            return returnType;
        }

        @Override
        public int compareTo(Object other) {
            return toString().compareTo(other.toString());
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof MethodReference && toString().equals(other.toString());
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            String prototype = DescriptorUtils.methodDescriptor(this);
            return definingClass == null ? prototype : definingClass + "->" + name + prototype;
        }
    }

    /** A call site or method handle reference, kept as its pool kind and index. */
    public static final class IndexedReference implements MarkerInterface {
        public final int type;
        public final int index;

        public IndexedReference(int type, int index) {
            this.type = type;
            this.index = index;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof IndexedReference && ((IndexedReference) other).type == type
                    && ((IndexedReference) other).index == index;
        }

        @Override
        public int hashCode() {
            return type * 31 + index;
        }

        @Override
        public String toString() {
            return (type == ReferenceTypes.CALL_SITE ? "call_site_" : "method_handle_") + index;
        }
    }

    /**
     * The hidden API restrictions of one class (hiddenapi_class_data, dex 039): a uleb128 flag per
     * member for its static fields, instance fields, direct methods and virtual methods in turn,
     * starting at keyOffset. Each group starts where the one before ends; those starts are found
     * once, by reading through the earlier groups, and kept here (0 while unknown).
     */
    public static final class Restrictions {
        public final ResourceEntry owner;
        /** The same class, under the name the restriction iterators use. */
        public final ResourceEntry entry;
        /** Where the static fields' flags start. */
        public final int keyOffset;
        /** Where the instance fields' flags start. */
        public int firstOffset;
        /** Where the direct methods' flags start. */
        public int secondOffset;
        /** Where the virtual methods' flags start, as recorded by a restriction iterator. */
        public int thirdOffset;
        /** Where the virtual methods' flags start, as found by the class's member reader. */
        public int extraOffset;

        public Restrictions(ResourceEntry owner, int keyOffset) {
            this.owner = owner;
            this.entry = owner;
            this.keyOffset = keyOffset;
        }

        public int valueOffset() {
            if (firstOffset == 0) {
                firstOffset = skipFlags(keyOffset, owner.keyCount);
            }
            return firstOffset;
        }

        public int entryOffset() {
            if (secondOffset == 0) {
                secondOffset = skipFlags(valueOffset(), owner.valueCount);
            }
            return secondOffset;
        }

        private int skipFlags(int start, int count) {
            ByteReader2 reader = new ByteReader2(start, owner.container.dataBuffer);
            for (int i = 0; i < count; i++) {
                reader.skipUleb();
            }
            return reader.offset;
        }
    }

    /** The whole file. The other buffer names below are the same buffer. */
    public final ByteReader2 buffer;
    public final ByteReader2 storage;
    public final ByteReader2 table;
    public final ByteReader2 dataBuffer;
    public final ByteReader2 mainBuffer;
    public final ByteReader2 bytes;
    public final ByteReader2 context;
    public final ByteReader2 reader;
    public final ByteReader2 source;
    public final ByteReader2 entries;
    public final ByteReader2 b;
    public final ByteReader2 store;
    public final ByteReader2 file;
    public final ByteReader2 sizing;
    public final ByteReader2 count;
    /** The offset of the map list. */
    public final int offset;
    public final OpcodeTable opcodes;
    public final TypeTable strings;
    /** The type ids, under the name the type value reader uses. */
    public final TypeTable stringPool;
    /** The string ids, looked up by the debug info decoder. */
    public final TypeTable names;
    /** The string ids, as string references read them. */
    public final TypeTable resources;
    public final TypeTable typeSection;
    /** The type ids, looked up by the debug info decoder. */
    public final TypeTable descriptors;
    public final Section protos;
    /** The prototype ids, under the name the prototype reader uses. */
    public final Section offsets;
    public final Section fields;
    public final Section methods;
    public final Section classDefs;
    public final Section methodHandles;
    public final Section callSites;

    /** Reads the header of a dex file; the bytes are kept and read lazily from then on. */
    public ListSourceState(byte[] dex) {
        ByteReader2 data = new ByteReader2(dex);
        if (dex.length < 112 || dex[0] != 'd' || dex[1] != 'e' || dex[2] != 'x' || dex[3] != '\n') {
            throw new IllegalArgumentException("Not a dex file");
        }
        if (data.readInt(40) != 0x12345678) {
            throw new IllegalArgumentException(String.format("Unsupported endian tag 0x%x", data.readInt(40)));
        }
        this.buffer = data;
        this.storage = data;
        this.table = data;
        this.dataBuffer = data;
        this.mainBuffer = data;
        this.bytes = data;
        this.context = data;
        this.reader = data;
        this.source = data;
        this.entries = data;
        this.b = data;
        this.store = data;
        this.file = data;
        this.sizing = data;
        this.count = data;
        this.opcodes = OpcodeTable.DEFAULT;
        this.strings = new TypeTable(this, data.readPositiveInt(60), data.readPositiveInt(56), false);
        this.names = strings;
        this.resources = strings;
        this.typeSection = new TypeTable(this, data.readPositiveInt(68), data.readPositiveInt(64), true);
        this.descriptors = typeSection;
        this.stringPool = typeSection;
        this.protos = new Section("proto", data.readPositiveInt(76), data.readPositiveInt(72), 12);
        this.offsets = protos;
        this.fields = new Section("field", data.readPositiveInt(84), data.readPositiveInt(80), 8);
        this.methods = new Section("method", data.readPositiveInt(92), data.readPositiveInt(88), 8);
        this.classDefs = new Section("class_def", data.readPositiveInt(100), data.readPositiveInt(96), 32);
        // Method handles and call sites are only listed in the map (dex 038 and later).
        int handleOffset = 0;
        int handleCount = 0;
        int callSiteOffset = 0;
        int callSiteCount = 0;
        int mapOffset = data.readPositiveInt(52);
        this.offset = mapOffset;
        if (mapOffset > 0 && mapOffset + 4 <= dex.length) {
            int count = data.readPositiveInt(mapOffset);
            for (int i = 0; i < count; i++) {
                int item = mapOffset + 4 + i * 12;
                int type = data.readUShort(item);
                if (type == 0x0007) {
                    callSiteCount = data.readPositiveInt(item + 4);
                    callSiteOffset = data.readPositiveInt(item + 8);
                } else if (type == 0x0008) {
                    handleCount = data.readPositiveInt(item + 4);
                    handleOffset = data.readPositiveInt(item + 8);
                }
            }
        }
        this.methodHandles = new Section("method_handle", handleOffset, handleCount, 8);
        this.callSites = new Section("call_site", callSiteOffset, callSiteCount, 4);
    }

    /** The type list at offset (a uint count then ushort type indices); 0 gives an empty list. */
    public List typeList(int offset) {
        if (offset == 0) {
            return Collections.EMPTY_LIST;
        }
        int count = buffer.readPositiveInt(offset);
        ArrayList types = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            types.add(typeSection.get(buffer.readUShort(offset + 4 + i * 2)));
        }
        return types;
    }

    public FieldReference fieldReference(int index) {
        int item = fields.offsetOf(index);
        return new FieldReference(typeSection.get(buffer.readUShort(item)),
                strings.get(buffer.readPositiveInt(item + 4)), typeSection.get(buffer.readUShort(item + 2)));
    }

    /** The prototype at index, as a method reference with no class and no name. */
    public MethodReference protoReference(int index) {
        int item = protos.offsetOf(index);
        return new MethodReference(null, null, typeList(buffer.readPositiveInt(item + 8)),
                typeSection.get(buffer.readPositiveInt(item + 4)));
    }

    public MethodReference methodReference(int index) {
        int item = methods.offsetOf(index);
        MethodReference proto = protoReference(buffer.readUShort(item + 2));
        return new MethodReference(typeSection.get(buffer.readUShort(item)),
                strings.get(buffer.readPositiveInt(item + 4)), proto.parameterTypes, proto.returnType);
    }

    /** The pool item of the given ReferenceTypes kind at index; a bad index or kind is a BadReferenceException. */
    public Result reference(int type, int index) {
        try {
            return readReference(type, index);
        } catch (IndexOutOfBoundsException | IllegalArgumentException bad) {
            throw new BadReferenceException(bad, "Invalid reference %d of type %d", new Object[]{index, type});
        }
    }

    private Result readReference(int type, int index) {
        switch (type) {
            case ReferenceTypes.STRING:
                strings.offsetOf(index);
                return new ResourceTitleItem(this, index);
            case ReferenceTypes.TYPE:
                return new TypeReference(typeSection.get(index));
            case ReferenceTypes.FIELD:
                return fieldReference(index);
            case ReferenceTypes.METHOD:
                return methodReference(index);
            case ReferenceTypes.METHOD_PROTO: {
                // A prototype is no method: it must not read as an invoked method.
                MethodReference proto = protoReference(index);
                return new ListSnapshot(proto.parameterTypes, proto.returnType);
            }
            case ReferenceTypes.CALL_SITE:
                callSites.offsetOf(index);
                return new IndexedReference(type, index);
            case ReferenceTypes.METHOD_HANDLE:
                methodHandles.offsetOf(index);
                return new IndexedReference(type, index);
            default:
                throw new IllegalArgumentException("Unknown reference type: " + type);
        }
    }

    /**
     * Decodes utf16Length characters of MUTF-8 starting at offset: one to three bytes per UTF-16
     * unit, with NUL written as two bytes and supplementary characters as surrogate pairs.
     */
    public static String decodeMutf8(byte[] bytes, int offset, int utf16Length) {
        char[] chars = new char[utf16Length];
        int at = offset;
        for (int i = 0; i < utf16Length; i++) {
            int a = bytes[at++] & 0xff;
            if (a < 0x80) {
                if (a == 0) {
                    throw new IllegalStateException("Embedded NUL in string data at offset " + (at - 1));
                }
                chars[i] = (char) a;
            } else if ((a & 0xe0) == 0xc0) {
                int b2 = bytes[at++] & 0xff;
                if ((b2 & 0xc0) != 0x80) {
                    throw new IllegalStateException("Bad second byte in string data at offset " + (at - 1));
                }
                chars[i] = (char) (((a & 0x1f) << 6) | (b2 & 0x3f));
            } else if ((a & 0xf0) == 0xe0) {
                int b2 = bytes[at++] & 0xff;
                int b3 = bytes[at++] & 0xff;
                if ((b2 & 0xc0) != 0x80 || (b3 & 0xc0) != 0x80) {
                    throw new IllegalStateException("Bad continuation byte in string data at offset " + (at - 2));
                }
                chars[i] = (char) (((a & 0x0f) << 12) | ((b2 & 0x3f) << 6) | (b3 & 0x3f));
            } else {
                throw new IllegalStateException("Bad byte in string data at offset " + (at - 1));
            }
        }
        return new String(chars);
    }
}
