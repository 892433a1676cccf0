package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Reads the static values encoded_array of a class (a count, then one encoded value per static
 * field in order), and decodes encoded values in general: each is a header byte (the value type in
 * the low five bits, a size or boolean argument in the high three) and its payload.
 */
public final class KindSerializer extends AnySerializer {
    public final ListSourceState dexFile;
    public final ByteReader2 reader;
    public final int count;
    public int index;

    public KindSerializer(ListSourceState dexFile, int offset) {
        this.dexFile = dexFile;
        this.reader = new ByteReader2(offset, dexFile.buffer);
        this.count = reader.readUnsigned(false);
    }

    @Override
    public Ranked next() {
        if (index >= count) {
            return null;
        }
        index++;
        return readValue(dexFile, reader);
    }

    /** Decodes the encoded value at the reader's cursor into its in-memory form. */
    public static Ranked readValue(ListSourceState dexFile, ByteReader2 reader) {
        int header = reader.readByte();
        int type = header & 0x1f;
        int arg = header >>> 5;
        switch (type) {
            case 0x00:
                return new ArrayAnnotationValue((byte) reader.readSizedInt(1));
            case 0x02:
                return new EnumValue((short) reader.readSizedInt(arg + 1));
            case 0x03:
                return new ClassValueType((char) reader.readSizedSmallUint(arg + 1));
            case 0x04:
                return new CharValue(reader.readSizedInt(arg + 1));
            case 0x06:
                return new AnnotationValue(reader.readSizedLong(arg + 1));
            case 0x10:
                return new ShortValue(Float.intBitsToFloat((int) (reader.readSizedRightExtendedLong(arg + 1) >>> 32)));
            case 0x11:
                return new ByteValue(Double.longBitsToDouble(reader.readSizedRightExtendedLong(arg + 1)));
            case 0x15: {
                ListSourceState.MethodReference proto = dexFile.protoReference(reader.readSizedSmallUint(arg + 1));
                return new IntValueImpl(new ListSnapshot(proto.parameterTypes, proto.returnType));
            }
            case 0x16:
                return new WindowedSource(dexFile, reader, arg);
            case 0x17:
                return new FloatValueImpl(dexFile.strings.get(reader.readSizedSmallUint(arg + 1)));
            case 0x18:
                return new LabelTitle(dexFile, reader, arg);
            case 0x19:
                return new ScopeHolder(StringValueFactory.copyOf(dexFile.fieldReference(reader.readSizedSmallUint(arg + 1))));
            case 0x1a:
                return new LazyItemProvider(dexFile, reader, arg);
            case 0x1b:
                return new DelegatingRenderNode(StringValueFactory.copyOf(dexFile.fieldReference(reader.readSizedSmallUint(arg + 1))));
            case 0x1c: {
                int size = reader.readUnsigned(false);
                ArrayList values = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    values.add(readValue(dexFile, reader));
                }
                return new ResolvedItemList(values);
            }
            case 0x1d:
                return readAnnotation(dexFile, reader);
            case 0x1e:
                return RankedType.INSTANCE;
            case 0x1f:
                return new BooleanValue(arg != 0);
            default:
                throw new IllegalStateException(String.format("Invalid encoded value type 0x%x at offset 0x%x", type, reader.offset - 1));
        }
    }

    /** Moves the reader past the encoded value at its cursor without decoding it. */
    public static void skipValue(ByteReader2 reader) {
        int header = reader.readByte();
        int type = header & 0x1f;
        int arg = header >>> 5;
        switch (type) {
            case 0x1c: {
                int size = reader.readUnsigned(false);
                for (int i = 0; i < size; i++) {
                    skipValue(reader);
                }
                return;
            }
            case 0x1d: {
                reader.skipUleb();
                int size = reader.readUnsigned(false);
                for (int i = 0; i < size; i++) {
                    reader.skipUleb();
                    skipValue(reader);
                }
                return;
            }
            case 0x1e:
            case 0x1f:
                return;
            default:
                reader.skipBytes(arg + 1);
        }
    }

    /**
     * Decodes an encoded_annotation at the cursor: its type, then each element's name and value.
     * Elements are DexAnnotationElement items (a name and its one value).
     */
    public static SetValueImpl readAnnotation(ListSourceState dexFile, ByteReader2 reader) {
        String type = dexFile.typeSection.get(reader.readUnsigned(false));
        int size = reader.readUnsigned(false);
        LinkedHashSet elements = new LinkedHashSet();
        for (int i = 0; i < size; i++) {
            elements.add(new DexAnnotationElement(dexFile, reader));
        }
        return new SetValueImpl(type, elements);
    }
}
