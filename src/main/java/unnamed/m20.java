package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class m20 extends qi implements ed0 {
    public int t;
    public final j20 m;
    public final d20 n;
    public final int r;
    public final int o;
    public final int q;
    public final kb0 p;
    public final int s;

    public m20(j20 file, dt reader, d20 owner, int indexBase, jb0 values, zd annotations, int flags) {
        this.m = file;
        this.n = owner;
        // The index is made absolute with indexBase; annotations and the lazy offset both key on
        // this value.
        this.r = reader.t(true) + indexBase;
        this.o = reader.t(false);
        this.q = annotations.h(this.r);
        values.c();
        this.p = values.b();
        this.s = flags;
    }

    @Override
    public final String b() {
        j20 file = this.m;
        h20 types = file.s;
        j7 buffer = file.a;
        // t caches the table offset, and 0 means unresolved, so an offset of exactly 0 is looked
        // up again on every call.
        if (this.t == 0) {
            this.t = file.t.b(this.r);
        }
        // The type index sits at offset+2 and the name index at offset+4.
        return types.b(buffer.D(this.t + 2));
    }

    @Override
    public final int c() {
        return this.o;
    }

    @Override
    public final Set e() {
        int flags = this.s;
        // 7 returns the shared immutable empty set; any other value gets a fresh EnumSet copy.
        if (flags == 7) {
            return Collections.EMPTY_SET;
        }
        return EnumSet.copyOf(wk0.a(flags));
    }

    @Override
    public final String f() {
        return this.n.b();
    }

    @Override
    public final Set getAnnotations() {
        return ce.a(this.m, this.q);
    }

    @Override
    public final String getName() {
        j20 file = this.m;
        h20 strings = file.r;
        j7 buffer = file.a;
        if (this.t == 0) {
            this.t = file.t.b(this.r);
        }
        return strings.b(buffer.B(this.t + 4));
    }

    @Override
    public final kb0 n() {
        return this.p;
    }

    public m20(j20 file, dt reader, d20 owner, int indexBase, zd annotations, int flags) {
        this.m = file;
        this.n = owner;
        this.r = reader.t(true) + indexBase;
        this.o = reader.t(false);
        this.q = annotations.h(this.r);
        // This constructor leaves p null, so n() returns null.
        this.p = null;
        this.s = flags;
    }
}
