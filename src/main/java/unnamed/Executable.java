package unnamed;

/** A piece of work run for its effect, with no result. */
public interface Executable {
    void execute();
}
