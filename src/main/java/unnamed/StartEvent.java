package unnamed;

/** The event a loading run emits on its event channel when it starts. */
public final class StartEvent implements Provider2 {
}
