package unnamed;

/** The shared default lambda: a DispatchLambda that only returns Unit. */
public final class LambdaDefaults {
    public static final DispatchLambda defaultLambda = new DispatchLambda(2, null);

    private LambdaDefaults() {
    }
}
