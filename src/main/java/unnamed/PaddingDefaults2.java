package unnamed;

public abstract class PaddingDefaults2 {

    public static final FixedPaddingValues DEFAULT_INSETS = new FixedPaddingValues(16.0f, 13.0f, 16.0f, 13.0f);
}
