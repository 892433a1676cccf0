package unnamed;

/** Ordinals of the preset formats, which are numbered from 1: format 1 has ordinal 0. */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int format) {
        return format - 1;
    }
}
