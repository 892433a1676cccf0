package unnamed;

/**
 * Combines CodeInstruction and Observer and adds no members of its own.
 */
public interface StreamSink extends CodeInstruction, Observer {
}
