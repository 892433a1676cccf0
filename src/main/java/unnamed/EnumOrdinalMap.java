/*
 * Builds a static lookup table sized by the array CommonUtils.copyFirstIds(3) returns, setting
 * slots 0, 1 and 2 to 1, 2 and 3; a NoSuchFieldError there leaves that slot at 0.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] ordinalMap;

    static {
        int[] map = new int[CommonUtils.copyFirstIds(3).length]; 
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        ordinalMap = map;
    }
}
