package unnamed;

import java.util.Iterator;

/**
 * A method's debug info read in place: the starting line, the parameter names, then the state
 * machine program that ClassOpDecoder runs to produce the debug items.
 */
public final class ClassPool extends IterableSource {
    /** What an end-local or restart-local item reports for a register with no known local. */
    public static final Described DEFAULT_ENTRY = new SizedLabel(0);

    public final ListSourceState sourceState;
    public final int offset;
    /** The method's code (a ReportBuilder of the code kind): registers and code size. */
    public final ReportBuilder code;

    public ClassPool(ListSourceState sourceState, int offset, ReportBuilder code) {
        this.sourceState = sourceState;
        this.offset = offset;
        this.code = code;
    }

    @Override
    public Iterator newIterator() {
        ByteReader2 reader = new ByteReader2(offset, sourceState.buffer);
        int lineStart = reader.readUnsigned(false);
        int parameterCount = reader.readUnsigned(false);
        for (int i = 0; i < parameterCount; i++) {
            reader.skipUleb();
        }
        // code_item: registers_size at +0, insns_size (in code units) at +12.
        int codeOffset = code.count;
        int registerCount = sourceState.buffer.readUShort(codeOffset);
        int codeUnits = sourceState.buffer.readPositiveInt(codeOffset + 12);
        Described[] slots = new Described[registerCount];
        for (int i = 0; i < registerCount; i++) {
            slots[i] = new SizedLabel(i);
        }
        return new ClassOpDecoder(this, sourceState.buffer, reader.offset, lineStart, codeUnits, slots);
    }
}
