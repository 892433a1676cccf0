package unnamed;

/** Makes the empty path a composable remembers and redraws in place (the platform path factory). */
public final class Factory {
    private Factory() {
    }

    public static PathWrapper create() {
        return new PathWrapper();
    }
}
