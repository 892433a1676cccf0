package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * A field read from a class's class_data: the field index (the previous field's index plus the
 * encoded difference), its access flags, its static initial value and its annotation set.
 */
public final class ClassFieldInfo extends FieldRefValue implements FieldRef, AnnotatedItem {
    public final ListSourceState dexFile;
    public final ResourceEntry classDef;
    /** The field index; the next field's difference is added to it. */
    public final int nameIndex;
    public final int accessFlags;
    public final Ranked initialValue;
    public final int annotationSetOffset;
    public final int hiddenApiRestrictions;

    public ClassFieldInfo(ListSourceState dexFile, ByteReader2 reader, ResourceEntry classDef, int previousFieldIndex,
                          FieldResolver staticInitialValues, ValueResolver annotations, int hiddenApiRestrictions) {
        this.dexFile = dexFile;
        this.classDef = classDef;
        this.nameIndex = previousFieldIndex + reader.readUnsigned(false);
        this.accessFlags = reader.readUnsigned(false);
        this.initialValue = staticInitialValues == null ? null : staticInitialValues.next();
        this.annotationSetOffset = annotations == null ? 0 : annotations.seekTo(nameIndex);
        this.hiddenApiRestrictions = hiddenApiRestrictions;
    }

    private int item() {
        return dexFile.fields.offsetOf(nameIndex);
    }

    @Override
    public String getPath() {
        return dexFile.typeSection.get(dexFile.buffer.readUShort(item()));
    }

    @Override
    public String getName() {
        return dexFile.strings.get(dexFile.buffer.readPositiveInt(item() + 4));
    }

    @Override
    public String getType() {
        return dexFile.typeSection.get(dexFile.buffer.readUShort(item() + 2));
    }

    @Override
    public String getPackageName() {
        return getPath();
    }

    @Override
    public String getSignature() {
        return getType();
    }

    @Override
    public int getFlags() {
        return accessFlags;
    }

    @Override
    public Ranked getOwnerClass() {
        return initialValue;
    }

    @Override
    public Set getAnnotations() {
        return OffsetBucketSpec.readAnnotationSet(dexFile, annotationSetOffset);
    }

    /** The hidden API restriction value, as a one-element set (empty when unrestricted, 7). */
    @Override
    public Set getPermissions() {
        return hiddenApiRestrictions == 7 ? Collections.EMPTY_SET : Collections.singleton(hiddenApiRestrictions);
    }
}
