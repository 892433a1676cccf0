package unnamed;

/**
 * An instruction with an 8-bit register A and a 16-bit register B (format 22x). Implementations
 * supply the registers either as getRegisterA and getRegisterB or as startOffset and endOffset;
 * each pair is answered from the other, so one of the pairs must be implemented.
 */
public interface ScopeBase {
    default int getRegisterA() {
        return startOffset();
    }

    default int getRegisterB() {
        return endOffset();
    }

    default int startOffset() {
        return getRegisterA();
    }

    default int endOffset() {
        return getRegisterB();
    }
}
