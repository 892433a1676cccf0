package unnamed;

public final class ArrayWindow {
    public int position;

    public int start;

    public int end;

    // 0 表示未绑定序列的实例，1 表示绑定到 InstructionSequence。
    public final int kind;

    public Object source;

    public ArrayWindow() {
        kind = 0;
    }

    public ArrayWindow(InstructionSequence sequence) {
        kind = 1;
        source = sequence;
    }

    /**
     * Assumes start <= end. Otherwise the size is negative.
     */
    public int size() {
        return end - start;
    }

    public int intAt(int index) {
        // Only a kind 1 window has a source. On a kind 0 window this throws NullPointerException.
        return ((InstructionSequence) source).offsets[start + index];
    }

    public Object objectAt(int index) {
        return ((InstructionSequence) source).objectArgs[end + index];
    }

    /** Int argument index of the operation being executed (same as intAt). */
    public int getInt(int index) {
        return intAt(index);
    }

    /** Object argument index of the operation being executed (same as objectAt). */
    public Object getObject(int index) {
        return objectAt(index);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // Unbound windows print as an empty string.
                return "";
            default:
                return super.toString();
        }
    }
}
