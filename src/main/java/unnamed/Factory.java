package unnamed;

/** Makes the animatable value a composable remembers for an animation it drives itself. */
public final class Factory {
    private Factory() {
    }

    public static Animatable create() {
        return new Animatable();
    }
}
