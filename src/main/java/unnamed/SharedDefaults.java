/*
 * Makes `DefaultSpec.INSTANCE` available as `defaults` to every implementing type.
 */
package unnamed;

public interface SharedDefaults {
    public static final DefaultSpec defaults = DefaultSpec.INSTANCE;
}
