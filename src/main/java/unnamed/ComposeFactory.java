package unnamed;

/** Builders the compose helpers use: packed constraints and remembered composable lambdas. */
public final class ComposeFactory {
    private ComposeFactory() {
    }

    /** Packed constraints with the given bounds. */
    public static long createConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintMath.create(minWidth, maxWidth, minHeight, maxHeight);
    }

    /** The composable lambda of key, remembered by composer, running block. */
    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ApiUtils.composableLambda(key, block, composer);
    }
}
