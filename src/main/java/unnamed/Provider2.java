package unnamed;

/** An interaction: a press, drag, focus or hover event that an interaction source emits. */
public interface Provider2 {
}
