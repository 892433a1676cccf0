package unnamed;

/** The phases of animated visibility: before entering, shown, and after exiting. */
public enum EnterExitState {
    PreEnter,
    Visible,
    PostExit
}
