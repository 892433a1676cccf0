package unnamed;

/** Remembered initialisers of saveable state told apart by kind: kind 0 makes a new, empty saveable-state holder (a SavedMapState). */
public final class InitLambda implements Action {
    public final int kind;

    public InitLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new SavedMapState(null);
    }
}
