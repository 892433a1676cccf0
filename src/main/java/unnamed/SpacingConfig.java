package unnamed;

/**
 * The z-index a child is placed at (spacing); the build's shared default instance, made with the
 * build's lambda kind and a marker byte, places at 0.
 */
public final class SpacingConfig {
    public final int kind;
    public final float spacing;

    public SpacingConfig(int kind, byte marker) {
        this.kind = kind;
        this.spacing = 0.0f;
    }

    @Override
    public String toString() {
        return "SpacingConfig(spacing=" + spacing + ")";
    }
}
