package unnamed;

/** Decoding tables of Base64: symbol code to 6-bit value, -1 for no symbol, -2 for the pad '='. */
public final class Base64Tables {
    public static final int[] standard = table("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
    public static final int[] urlSafe = table("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");

    private Base64Tables() {
    }

    private static int[] table(String alphabet) {
        int[] table = new int[256];
        java.util.Arrays.fill(table, -1);
        for (int i = 0; i < alphabet.length(); i++) {
            table[alphabet.charAt(i)] = i;
        }
        table['='] = -2;
        return table;
    }
}
