package unnamed;

/** A modifier node that draws: onEvent is its draw pass over the content draw scope. */
public interface DrawNode extends EventListener {
}
