/*
 * Reads the fields of one fixed-layout record in the scope's buffer, starting at index. The bytes
 * at index+1, +4 and +5 each give two views: the full unsigned byte and its low four bits. The
 * unsigned shorts at +2 and +6 are resolved into Results through the scope, tagged with the
 * instruction set's typeA and typeB.
 */
package unnamed;

public final class EncodedInstruction extends AbstractScopedNode implements ReadableSpec {
    @Override
    public final int getLengthA() {
        // Example: the byte 0xA3 at index+1 gives 163 here and 3 from getCountA.
        return scope.buffer.readUByte(index + 1);
    }

    @Override
    public final int getFlags() {
        // The mask keeps the result between 0 and 15 even when readByte returns a negative value.
        return (scope.buffer.readByte(index + 4) & 0xf);
    }

    @Override
    public final int getLengthB() {
        return scope.buffer.readUByte(index + 4);
    }

    @Override
    public final Result getFirstResult() {
        int typeA = context.typeA;
        ListSourceState source = this.scope;
        // The first result pairs typeA with the unsigned short at offset 2; the second pairs typeB with
        // offset 6.
        return source.reference(typeA, source.buffer.readUShort(index + 2));
    }

    @Override
    public final int getCountA() {
        return (scope.buffer.readByte(index + 1) & 0xf);
    }

    @Override
    public final int getTypeB() {
        return context.typeB;
    }

    @Override
    public final int getLengthC() {
        return scope.buffer.readUByte(index + 5);
    }

    @Override
    public final int getTypeA() {
        return context.typeA;
    }

    @Override
    public final Result getSecondResult() {
        int typeB = context.typeB;
        ListSourceState source = this.scope;
        return source.reference(typeB, source.buffer.readUShort(index + 6));
    }

    @Override
    public final int getCountB() {
        return (scope.buffer.readByte(index + 5) & 0xf);
    }

    public EncodedInstruction(ListSourceState scope, InstructionSet context, int index) {
        super(scope, context, index);
    }
}
