/*
 * Represents one field entry read from the file's byte reader, with its type and name looked up
 * lazily. The constructor reads a relative index and an access value, turns the index into an
 * absolute one with the caller's base, and fetches the annotation offset for that index. getType
 * and getName share an id-record offset cached in t, which is computed on whichever of them runs
 * first. The second constructor differs only in leaving the initial value null.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class DexFieldEntry extends FieldRefValue implements FieldRef {
    /**
     * Byte offset of this field's id record in the buffer. 0 means not looked up yet.
     */
    public int t;
    public final ListSourceState m;
    public final ResourceEntry n;
    public final int r;
    public final int o;
    public final int q;
    public final Ranked p;
    public final int s;

    public DexFieldEntry(ListSourceState file, ByteReader2 reader, ResourceEntry owner, int indexBase, FieldResolver values, ValueResolver annotations, int flags) {
        this.m = file;
        this.n = owner;
        // The value read is relative, and indexBase makes it absolute. For example, base 12 and a
        // read value of 3 give index 15.
        this.r = reader.t(true) + indexBase;
        this.o = reader.t(false);
        // The annotation offset for this index is fetched once here and kept for getAnnotations.
        this.q = annotations.seekTo(this.r);
        // Each entry built this way takes one value from values, so entries must be built in the
        // order the values come.
        Ranked initialValue = values.next();
        this.p = initialValue;
        this.s = flags;
    }

    @Override
    public final String getType() {
        ListSourceState file = this.m;
        TypeTable types = file.typeSection;
        ByteReader2 buffer = file.buffer;
        if (this.t == 0) {
            this.t = file.fields.offsetOf(this.r);
        }
        // The type index is the unsigned 16-bit value two bytes into the id record, resolved
        // through the type table.
        return types.get(buffer.readUShort(this.t + 2));
    }

    @Override
    public final int getFlags() {
        return this.o;
    }

    @Override
    public final Set getPermissions() {
        int flags = this.s;
        // 7 returns the shared immutable empty set; any other value a one-element set.
        if (flags == 7) {
            return Collections.EMPTY_SET;
        }
        return Collections.singleton(flags);
    }

    @Override
    public final String getPath() {
        return this.n.getName();
    }

    @Override
    public final Set getAnnotations() {
        return OffsetBucketSpec.readAnnotationSet(this.m, this.q);
    }

    @Override
    public final String getName() {
        ListSourceState file = this.m;
        TypeTable strings = file.strings;
        ByteReader2 buffer = file.buffer;
        if (this.t == 0) {
            this.t = file.fields.offsetOf(this.r);
        }
        // The name index is read four bytes into the id record and resolved through the string
        // table.
        return strings.get(buffer.readPositiveInt(this.t + 4));
    }

    @Override
    public final Ranked getOwnerClass() {
        return this.p;
    }

    @Override
    public final String getPackageName() {
        return getPath();
    }

    @Override
    public final String getSignature() {
        return getType();
    }

    public DexFieldEntry(ListSourceState file, ByteReader2 reader, ResourceEntry owner, int indexBase, ValueResolver annotations, int flags) {
        this.m = file;
        this.n = owner;
        this.r = reader.t(true) + indexBase;
        this.o = reader.t(false);
        this.q = annotations.seekTo(this.r);
        // This constructor leaves p null, so getOwnerClass() returns null.
        this.p = null;
        this.s = flags;
    }
}
