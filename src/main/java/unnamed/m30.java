package unnamed;

/**
 * Fields are read at offsets c+2 and c+4 of the shared buffer.
 */
public final class m30 extends w30 implements ew0 {
    @Override
    public final int r() {
        return this.a.b.D(this.c + 4);
    }

    @Override
    public final int v() {
        return this.a.b.D(this.c + 2);
    }

    public m30(j20 file, kk1 instructions, int offset) {
        super(file, instructions, offset);
    }
}
