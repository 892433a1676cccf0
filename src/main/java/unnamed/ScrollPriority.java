package unnamed;

/**
 * Priority of a change to a scrollable state: a change of higher or equal priority cancels the
 * one running; PreventUserInput keeps user gestures out while it runs.
 */
public enum ScrollPriority {
    Default,
    UserInput,
    PreventUserInput
}
