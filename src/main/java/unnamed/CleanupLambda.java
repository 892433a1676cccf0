package unnamed;

/**
 * What a transition's disposable effects return: kind 10 removes a child transition, 11 a
 * deferred animation and 12 an animation from the transition; 13 detaches a view from its holder.
 */
public final class CleanupLambda implements DisposableResource {
    public final int kind;
    public final Object first;
    public final Object second;

    public CleanupLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void dispose() {
        switch (kind) {
            case 10:
                ((FieldState) first).derivedStates.remove((FieldState) second);
                break;
            case 11: {
                ValueOwner animation = ((WatchedValue) second).animation;
                if (animation != null) {
                    ((FieldState) first).owners.remove(animation);
                }
                break;
            }
            case 12:
                ((FieldState) first).owners.remove((ValueOwner) second);
                break;
            case 13:
                ((AttachedViews) first).remove((android.view.View) second);
                break;
            default:
                throw new IllegalStateException("unknown cleanup kind " + kind);
        }
    }
}
