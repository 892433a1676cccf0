package unnamed;

/** A model of an operation's progress, valid while it still describes a running operation. */
public interface ProgressModel {
    boolean isValid();
}
