/*
 * Decodes the Dalvik bytecode of one method, one instruction per decode call, from the current
 * reader offset up to the range end. The first code unit picks an opcode from the dex file's
 * opcode table or one of three payload pseudo-opcodes. The opcode's format chooses the instruction
 * class, and the instruction's size advances the shared reader. Reaching the end sets the
 * inherited state to 3. Unknown opcodes become NOP instructions, while an unmapped format or an
 * instruction that runs past the end yields null after a log message.
 */
package unnamed;

public final class InstructionDecoder extends Decoder {
    /**
     * Bounds of the method's code: end is an absolute byte offset into the reader, and source
     * carries the dex file and the method used for context and log messages.
     */
    public final RangeIterable range;

    public InstructionDecoder(RangeIterable range, ByteReader2 buffer, int offset) {
        super(buffer, offset);
        this.range = range;
    }

    /**
     * Reads the instruction at valueReader.offset and moves that offset past it, so the next call
     * starts at the following instruction.
     */
    @Override
    public final Object decode(ByteReader2 valueReader) {
        int b = valueReader.offset;
        RangeIterable rangeIterable = this.range;
        int endOffset = rangeIterable.end;
        // The context is built on each call, before the end check, and pairs the dex file with the
        // method named in the truncation message.
        MethodContext context = new MethodContext((ListSourceState) rangeIterable.source.source, (MethodItem) rangeIterable.source.target);
        // At or past the end, state 3 is recorded and null is returned without touching the
        // offset.
        if (b >= endOffset) {
            this.state = 3;
            return null;
        }
        ListSourceState dexFile = context.dexFile;
        ByteReader2 manager = valueReader.store;
        // A nonzero first byte is the opcode itself; a zero byte is either NOP or a payload, which
        // the dex format tells apart by the second byte, so the whole 16-bit unit is read instead,
        // e.g. a plain NOP unit reads as 0 and goes to the table lookup.
        int c2 = manager.readUByte(b);
        if (c2 == 0) {
            c2 = manager.readUShort(valueReader.offset);
        }
        OpcodeTable opcodes = dexFile.opcodes;
        // 0x100, 0x200 and 0x300 mark the payload pseudo-instructions
        InstructionSet opcodeType;
        if (c2 == 256) {
            opcodeType = InstructionSet.PACKED_SWITCH_PAYLOAD;
        } else if (c2 == 512) {
            opcodeType = InstructionSet.SPARSE_SWITCH_PAYLOAD;
        } else if (c2 == 768) {
            opcodeType = InstructionSet.ARRAY_PAYLOAD;
        } else if (c2 >= 0) {
            InstructionSet[] byValue = (InstructionSet[]) opcodes.byValue;
            opcodeType = c2 < byValue.length ? byValue[c2] : null;
        } else {
            opcodeType = null;
        }
        int instructionOffset = valueReader.offset;
        DexInstruction bVar;
        // An unrecognised opcode is decoded as a NOP-typed instruction at this offset rather than
        // failing, so decoding continues by that instruction's size.
        if (opcodeType == null) {
            bVar = new CountedResolver(dexFile, InstructionSet.NOP, instructionOffset);
        } else {
            FormatKind format = opcodeType.format;
            // Each format ordinal maps to one instruction class that reads its operands from the
            // dex file at this offset; reordering the FormatKind constants would change this
            // mapping.
            switch (format.ordinal()) {
                case 0:
                    bVar = new ByteStreamReader(dexFile, opcodeType, instructionOffset);
                    break;
                case 1:
                    bVar = new DexInstruction10x(dexFile, opcodeType, instructionOffset);
                    break;
                case 2:
                    bVar = new DexInstruction11n(dexFile, opcodeType, instructionOffset);
                    break;
                case 3:
                    bVar = new RedactableCursor(dexFile, opcodeType, instructionOffset);
                    break;
                case 4:
                    bVar = new DexInstruction12x(dexFile, opcodeType, instructionOffset);
                    break;
                case 5:
                    bVar = new ReferenceOperand(dexFile, opcodeType, instructionOffset);
                    break;
                case 6:
                    bVar = new DexInstruction20t(dexFile, opcodeType, instructionOffset);
                    break;
                case 7:
                    bVar = new LocatedToken(dexFile, opcodeType, instructionOffset);
                    break;
                case 8:
                    bVar = new ByteOffsetEntry(dexFile, opcodeType, instructionOffset);
                    break;
                case 9:
                    bVar = new DexInstruction21lh(dexFile, opcodeType, instructionOffset);
                    break;
                case 10:
                    bVar = new IndexedTextPosition(dexFile, opcodeType, instructionOffset);
                    break;
                case 11:
                    bVar = new OffsetCursor(dexFile, opcodeType, instructionOffset);
                    break;
                case 12:
                    bVar = new ByteReader(dexFile, opcodeType, instructionOffset);
                    break;
                case 13:
                    bVar = new DexInstruction22c(dexFile, opcodeType, instructionOffset);
                    break;
                case 14:
                    bVar = new ByteFieldAccessor(dexFile, opcodeType, instructionOffset);
                    break;
                case 15:
                    bVar = new DexInstruction22s(dexFile, opcodeType, instructionOffset);
                    break;
                case 16:
                    bVar = new ByteCursorNode(dexFile, opcodeType, instructionOffset);
                    break;
                case 17:
                    bVar = new ForwardOffsetRange(dexFile, opcodeType, instructionOffset);
                    break;
                case 18:
                    bVar = new DexInstruction23x(dexFile, opcodeType, instructionOffset);
                    break;
                case 19:
                    bVar = new RowIndexNode(dexFile, opcodeType, instructionOffset);
                    break;
                case 20:
                    bVar = new LiteralInsn(dexFile, opcodeType, instructionOffset);
                    break;
                case 21:
                    bVar = new ShiftedLookup(dexFile, opcodeType, instructionOffset);
                    break;
                case 22:
                    bVar = new DexInstruction31t(dexFile, opcodeType, instructionOffset);
                    break;
                case 23:
                    bVar = new DexInstruction32x(dexFile, opcodeType, instructionOffset);
                    break;
                case 24:
                    bVar = new DexInstruction35c(dexFile, opcodeType, instructionOffset);
                    break;
                case 25:
                    bVar = new DexInstruction35mi(dexFile, opcodeType, instructionOffset);
                    break;
                case 26:
                    bVar = new DexInstruction35ms(dexFile, opcodeType, instructionOffset);
                    break;
                case 27:
                    bVar = new DexInstruction3rc(dexFile, opcodeType, instructionOffset);
                    break;
                case 28:
                    bVar = new DexInstruction3rmi(dexFile, opcodeType, instructionOffset);
                    break;
                case 29:
                    bVar = new DexInstruction3rms(dexFile, opcodeType, instructionOffset);
                    break;
                case 30:
                    bVar = new EncodedInstruction(dexFile, opcodeType, instructionOffset);
                    break;
                case 31:
                    bVar = new DexInstruction4rcc(dexFile, opcodeType, instructionOffset);
                    break;
                case 32:
                    bVar = new DexInstruction51l(dexFile, opcodeType, instructionOffset);
                    break;
                case 33:
                    // Ordinals 33 to 35 are the payload formats; their classes take no opcode
                    // because the payload kind is fixed by the class.
                    bVar = new DexArrayPayload(dexFile, instructionOffset);
                    break;
                case 34:
                    bVar = new PackedSwitchPayload(dexFile, instructionOffset);
                    break;
                case 35:
                    bVar = new SparseSwitchPayloadNode(dexFile, instructionOffset);
                    break;
                // An unmapped format logs and returns null without advancing the offset or setting
                // state.
                default:
                    Logger.log(null, "Unexpected opcode format: %s", new Object[]{format.toString()});
                    return null;
            }
        }
        // sizes are counted in 16-bit code units
        int size = bVar.getSize() * 2;
        // The offset advances before validation, e.g. a 3-unit instruction at byte 100 moves it to
        // 106; an instruction ending exactly at endOffset is accepted.
        b = valueReader.offset + size;
        valueReader.offset = b;
        // The b >= 0 test catches an int overflow from a huge size; either failure leaves the
        // offset already advanced and returns null after logging the method.
        if (b <= endOffset && b >= 0) {
            return bVar;
        }
        Logger.log(null, "The last instruction in method %s is truncated",
                new Object[]{context.method});
        return null;
    }
}
