/*
 * Keeps one shared PaddingValues built from 16, 13, 16 and 13.
 */
package unnamed;

public abstract class PaddingDefaults2 {

    public static final PaddingValues DEFAULT_INSETS = new PaddingValues(16.0f, 13.0f, 16.0f, 13.0f);
}
