package unnamed;

/**
 * The observable state of a list screen: its lifecycle value, its load status and the primary and
 * secondary lists it shows. {@link StateActionRunner} reads the lifecycle value and resets the rest.
 */
public final class ScreenStateHolder {
    public final MutableState lifecycleState;
    public final MutableState status = StateFactory.mutableStateOf(ScreenStatus.INITIAL);
    public final MutableState primaryList = StateFactory.mutableStateOf(EmptyList.INSTANCE);
    public final MutableState secondaryList = StateFactory.mutableStateOf(EmptyList.INSTANCE);

    public ScreenStateHolder(Object lifecycleValue) {
        this.lifecycleState = StateFactory.mutableStateOf(lifecycleValue);
    }
}
