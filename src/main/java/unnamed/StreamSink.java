package unnamed;

/**
 * Combines SettingsHolder2 and Observer and adds no members of its own.
 */
public interface StreamSink extends SettingsHolder2, Observer {
}
