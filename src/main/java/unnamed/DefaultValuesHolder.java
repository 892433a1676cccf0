/*
 * Holds one shared LongKeyMap, built once when the class loads, as a static default.
 */
package unnamed;

public abstract class DefaultValuesHolder {
    public static final LongKeyMap DEFAULT_LONG_SET = new LongKeyMap();
}
