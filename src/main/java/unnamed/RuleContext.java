package unnamed;

/** Decides whether a value can be written to saved instance state (a saver's scope). */
public interface RuleContext {
    boolean containsValue(Object value);
}
