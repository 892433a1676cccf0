/*
 * Builds a static int table sized by CommonUtils.copyFirstIds(4), setting slot 0 to 1 and slot 1
 * to 2; other slots stay zero.
 */
package unnamed;

public abstract class EnumIndexMap {
    public static final int[] ordinalMap;

    static {
        int len = CommonUtils.copyFirstIds(4).length;
        int[] map = new int[len];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        ordinalMap = map;
    }
}
