/*
 * Holds two InstructionSequence objects, each created with the pair.
 */
package unnamed;

public final class StatePair extends ReportLayoutUtils {
    public final InstructionSequence first = new InstructionSequence();
    public final InstructionSequence second = new InstructionSequence();
}
