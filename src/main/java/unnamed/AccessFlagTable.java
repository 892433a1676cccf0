package unnamed;

import java.util.HashMap;

/**
 * The dex access flags by their smali names (public, static, synthetic and so on) to their bits.
 */
public final class AccessFlagTable {
    public static final HashMap flagMap = new HashMap();

    static {
        String[] names = {"public", "private", "protected", "static", "final", "synchronized", "volatile",
                "bridge", "transient", "varargs", "native", "interface", "abstract", "strict", "synthetic",
                "annotation", "enum", "constructor", "declared-synchronized"};
        int[] bits = {0x1, 0x2, 0x4, 0x8, 0x10, 0x20, 0x40, 0x40, 0x80, 0x80, 0x100, 0x200, 0x400, 0x800, 0x1000,
                0x2000, 0x4000, 0x10000, 0x20000};
        for (int i = 0; i < names.length; i++) {
            flagMap.put(names[i], bits[i]);
        }
    }

    private AccessFlagTable() {
    }
}
