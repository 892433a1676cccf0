package unnamed;

/** Savers for the fields of saved values, and the helper that saves one field through a saver. */
public abstract class FieldRules {
    /** The saver of a descriptor's value: the value is saveable as it is and comes back unchanged. */
    public static final RuleApplier descriptor02 = new RuleApplier() {
        @Override
        public Object save(RuleContext scope, Object value) {
            return value;
        }

        @Override
        public Object restore(Object saved) {
            return saved;
        }
    };

    /** Saves value through saver in scope; a null value is saved as false. */
    public static Object applyOrFalse(Object value, RuleApplier saver, RuleContext scope) {
        if (value == null) {
            return Boolean.FALSE;
        }
        Object saved = saver.save(scope, value);
        return saved != null ? saved : Boolean.FALSE;
    }
}
