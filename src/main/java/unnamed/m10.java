package unnamed;

public final class m10 extends hi {
    public final j20 f;
    public final int g;
    public final kb0 h;

    public m10(j20 file, dt reader) {
        this.f = file;
        // The stored index is resolved only when getName runs, through the file's string table.
        this.g = reader.t(false);
        this.h = AppUtils.c0(file, reader);
    }

    @Override
    public final kb0 a() {
        return this.h;
    }

    @Override
    public final String getName() {
        return this.f.r.b(this.g);
    }
}
