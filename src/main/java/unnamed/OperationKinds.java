package unnamed;

/** Change-list operations recorded by name. */
public final class OperationKinds {
    private OperationKinds() {
    }

    /**
     * Stores a value in a data slot of the group the slot writer is in (object argument 0, a
     * ValueUpdate). A remember holder stored is remembered; the value it replaces leaves the
     * composition (a holder is forgotten, a recompose scope released).
     */
    public static final InstructionBase UPDATE_VALUE = new UpdateValue();

    /**
     * A value leaves the composition (object argument 0, a remember holder or a recompose scope):
     * it is handled like a data slot of a removed group.
     */
    public static final InstructionBase FORGET_VALUE = new ForgetValue();

    static final class ForgetValue extends InstructionBase {
        ForgetValue() {
            super(0, 1, 0);
        }

        @Override
        public void execute(ArrayWindow args, Applier applier, LayoutSpanTable slots, FrameState remembers, ItemProvider errorContext) {
            new ApplyWithLambda(10, remembers, slots).invoke(-1, args.getObject(0));
        }
    }

    static final class UpdateValue extends InstructionBase {
        UpdateValue() {
            super(0, 1, 0);
        }

        @Override
        public void execute(ArrayWindow args, Applier applier, LayoutSpanTable slots, FrameState remembers, ItemProvider errorContext) {
            ValueUpdate update = (ValueUpdate) args.getObject(0);
            Object value = update.value;
            if (value instanceof IndexedItem2) {
                remembers.primary.push(value);
                remembers.secondary.track(value);
            }
            Object previous = slots.set(update.groupSlotIndex, value);
            if (previous instanceof IndexedItem2) {
                remembers.deactivate((IndexedItem2) previous);
            } else if (previous instanceof RecomposeScope) {
                ((RecomposeScope) previous).release();
            }
        }
    }
}
