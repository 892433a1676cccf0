package unnamed;

/**
 * A recorded list of change-list operations with their arguments, stored in three growing arrays:
 * the operations, their int arguments and their object arguments. Pushing an operation reserves its
 * argument cells at the ends of the argument arrays; the recorder then writes them (see
 * {@link InstructionArgs}). {@link #executeAndClear} runs every operation in order.
 */
public final class InstructionSequence implements OperationStack {
    public InstructionBase[] instructions = new InstructionBase[16];
    /** Number of operations pushed. */
    public int size;
    /** The int arguments of all operations, in push order. */
    public int[] offsets = new int[16];
    /** Number of int argument cells in use. */
    public int stackDepth;
    /** The object arguments of all operations, in push order. */
    public Object[] objectArgs = new Object[16];
    /** Number of object argument cells in use. */
    public int objectArgsTop;

    public boolean isEmpty() {
        return size == 0;
    }

    /** Appends op and reserves its argument cells, which start out zero and null. */
    @Override
    public void push(InstructionBase op) {
        if (size == instructions.length) {
            InstructionBase[] grown = new InstructionBase[size * 2];
            System.arraycopy(instructions, 0, grown, 0, size);
            instructions = grown;
        }
        int ints = stackDepth + op.offset;
        if (ints > offsets.length) {
            int[] grown = new int[Math.max(ints, offsets.length * 2)];
            System.arraycopy(offsets, 0, grown, 0, stackDepth);
            offsets = grown;
        }
        int objects = objectArgsTop + op.objectArgCount;
        if (objects > objectArgs.length) {
            Object[] grown = new Object[Math.max(objects, objectArgs.length * 2)];
            System.arraycopy(objectArgs, 0, grown, 0, objectArgsTop);
            objectArgs = grown;
        }
        instructions[size++] = op;
        stackDepth = ints;
        objectArgsTop = objects;
    }

    /** Drops every operation and argument. */
    public void clear() {
        for (int i = 0; i < size; i++) {
            instructions[i] = null;
        }
        for (int i = 0; i < objectArgsTop; i++) {
            objectArgs[i] = null;
        }
        size = 0;
        stackDepth = 0;
        objectArgsTop = 0;
    }

    /**
     * Executes the operations in push order, each reading its own arguments through one window
     * that steps over the argument arrays, then clears the sequence.
     */
    public void executeAndClear(Applier applier, LayoutSpanTable slots, FrameState remembers, ItemProvider errorContext) {
        ArrayWindow window = new ArrayWindow(this);
        try {
            for (int i = 0; i < size; i++) {
                InstructionBase op = instructions[i];
                window.position = i;
                op.execute(window, applier, slots, remembers, errorContext);
                window.start += op.offset;
                window.end += op.objectArgCount;
            }
        } finally {
            clear();
        }
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("InstructionSequence[");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                out.append(", ");
            }
            out.append(instructions[i]);
        }
        return out.append(']').toString();
    }
}
