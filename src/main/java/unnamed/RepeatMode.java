package unnamed;

/** How a repeated animation starts each new iteration: from the start, or back from the end. */
public enum RepeatMode {
    Restart,
    Reverse
}
