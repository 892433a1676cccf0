package unnamed;

/**
 * How a value is written to and read back from saved instance state (Compose's Saver): save turns
 * the value into something the scope can store (null when there is nothing to save), restore
 * rebuilds the value from it.
 */
public interface RuleApplier {
    Object save(RuleContext scope, Object value);

    Object restore(Object saved);
}
