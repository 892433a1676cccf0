package unnamed;

import java.util.Set;

/**
 * A method read from a class's class_data: the method index (the previous method's index plus the
 * encoded difference), its access flags, its code offset and its annotations.
 */
public final class ArrayFieldInfo extends NamedNodeValue implements MethodItem, AnnotatedItem {
    public final ListSourceState dexFile;
    public final ResourceEntry classDef;
    /** The method index; the next method's difference is added to it. */
    public final int nameIndex;
    /** The same index, under the name the virtual-method reader uses. */
    public final int endOffset;
    public final int accessFlags;
    public final int codeOffset;
    public final int annotationSetOffset;
    public final int parameterAnnotationsOffset;
    public final int hiddenApiRestrictions;
    /** The dex file, the parameter type list offset and the code offset, as the parameter list reads them. */
    public final ListSourceState reader;
    public final int listCount;
    public final int setCount;

    public ArrayFieldInfo(ListSourceState dexFile, ByteReader2 reader, ResourceEntry classDef, int previousMethodIndex,
                          ValueResolver methodAnnotations, ValueResolver parameterAnnotations, int hiddenApiRestrictions) {
        this.dexFile = dexFile;
        this.classDef = classDef;
        this.nameIndex = previousMethodIndex + reader.readUnsigned(false);
        this.endOffset = nameIndex;
        this.accessFlags = reader.readUnsigned(false);
        this.codeOffset = reader.readUnsigned(false);
        this.annotationSetOffset = methodAnnotations == null ? 0 : methodAnnotations.seekTo(nameIndex);
        this.parameterAnnotationsOffset = parameterAnnotations == null ? 0 : parameterAnnotations.seekTo(nameIndex);
        this.hiddenApiRestrictions = hiddenApiRestrictions;
        this.reader = dexFile;
        // proto_id_item: parameters_off at +8.
        // annotation_set_ref_list of the parameters: one annotation set per parameter.
        this.listCount = parameterAnnotationsOffset;
        this.setCount = codeOffset;
    }

    private ListSourceState.MethodReference reference() {
        return dexFile.methodReference(nameIndex);
    }

    @Override
    public String getPath() {
        return dexFile.typeSection.get(dexFile.buffer.readUShort(dexFile.methods.offsetOf(nameIndex)));
    }

    @Override
    public String getName() {
        return dexFile.strings.get(dexFile.buffer.readPositiveInt(dexFile.methods.offsetOf(nameIndex) + 4));
    }

    @Override
    public java.util.List getChildren() {
        return reference().parameterTypes;
    }

    @Override
    public String getType() {
        return reference().returnType;
    }

    /** The method's code, or null for an abstract or native method. */
    @Override
    public ItemCollection getKind() {
        return codeOffset == 0 ? null : new ReportBuilder(dexFile, this, codeOffset);
    }

    /** The access flags. */
    @Override
    public int getSize() {
        return accessFlags;
    }

    @Override
    public Set getAnnotations() {
        return OffsetBucketSpec.readAnnotationSet(dexFile, annotationSetOffset);
    }

    /**
     * An annotation_set_ref_list: a uint size at offset, then one uint offset of an annotation set
     * per parameter. Item i is the annotation set of parameter first + i.
     */
    public static final class AnnotationSetList extends java.util.AbstractList {
        public final ListSourceState dexFile;
        public final int offset;
        public final int size;
        public final int first;

        public AnnotationSetList(ListSourceState dexFile, int offset, int size, int first) {
            this.dexFile = dexFile;
            this.offset = offset;
            this.size = size;
            this.first = first;
        }

        @Override
        public Object get(int index) {
            if (index < 0 || index >= size) {
                throw new IndexOutOfBoundsException("index " + index + ", size " + size);
            }
            return BucketSpec.of(dexFile, dexFile.buffer.readInt(offset + 4 + (first + index) * 4));
        }

        @Override
        public int size() {
            return size;
        }
    }
}
