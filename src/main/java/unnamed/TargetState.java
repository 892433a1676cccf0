package unnamed;

/** A state that drags move (see StateElement): it takes a drag delta in px and returns the part it used. */
public interface TargetState {
    float dispatchRawDelta(float delta);
}
