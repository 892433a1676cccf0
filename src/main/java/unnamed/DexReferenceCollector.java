/*
 * Walks the instructions of one method item once, inside the constructor, and sorts what each one
 * references into sets: string constants, method signatures, method names and proto keys, and
 * field descriptors split into reads and writes. Every opcode name is also recorded, both in a set
 * and, one per line in visit order, in dumpText. All sets are filled before the constructor
 * returns.
 */
package unnamed;

import java.util.HashSet;

public final class DexReferenceCollector {

    public final HashSet stringConstants = new HashSet();
    public final HashSet methodSignatures = new HashSet();
    public final HashSet methodNames = new HashSet();
    public final HashSet protoDescriptors = new HashSet();
    public final HashSet fieldReads = new HashSet();
    public final HashSet fieldWrites = new HashSet();
    public final HashSet instructionNames = new HashSet();
    public final String dumpText;

    public DexReferenceCollector(final MethodItem dexFile) {
        super();
        final StringBuilder sb = new StringBuilder();
        final ItemCollection instructionIndex = dexFile.getKind();
        // If the instruction collection is null, every set stays empty and dumpText is empty.
        if (instructionIndex != null) {
            for (final DexInstruction instruction : (Iterable<DexInstruction>) instructionIndex.values()) {
                final String str = instruction.getOpcode().name();
                this.instructionNames.add((Object) str);
                // dumpText keeps duplicates and order, unlike instructionNames. Three instructions
                // with the same opcode give one set entry but three lines.
                sb.append(str).append('\n');

                // Only instructions that implement Observer carry a reference. The rest add just
                // their opcode name.
                if (!(instruction instanceof Observer)) {
                    continue;
                }
                final Result result = ((Observer) instruction).getReference();

                // Each match ends with continue, so a reference is filed under at most one kind.
                if (result instanceof ResourceItemBase) {
                    this.stringConstants.add((Object) ((ResourceItemBase) result).getString());
                    continue;
                }
                if (result instanceof NamedNode) {
                    final NamedNode methodNode = (NamedNode) result;
                    // The signature is the path, then the literal "->", then the name and the
                    // descriptor. For path P, name m and descriptor D this gives P->mD.
                    this.methodSignatures.add((Object)(methodNode.getPath() + "->" + methodNode.getName() + DescriptorUtils.methodDescriptor(methodNode)));
                    this.methodNames.add((Object) methodNode.getName());
                    this.protoDescriptors.add((Object)DescriptorUtils.protoKey(DescriptorUtils.methodDescriptor(methodNode)));
                    continue;
                }
                if (result instanceof FieldSignatureSource) {
                    final FieldSignatureSource fieldNode = (FieldSignatureSource) result;
                    // The opcode-name prefix decides the direction. IGET and SGET count as reads,
                    // IPUT and SPUT as writes, and any other opcode with a field reference lands
                    // in neither set.
                    final boolean read = str.startsWith("IGET") || str.startsWith("SGET");
                    final boolean write = str.startsWith("IPUT") || str.startsWith("SPUT");
                    if (read) {
                        this.fieldReads.add((Object)DescriptorUtils.fieldDescriptor(fieldNode));
                    }
                    if (write) {
                        this.fieldWrites.add((Object)DescriptorUtils.fieldDescriptor(fieldNode));
                    }
                }
            }
        }

        this.dumpText = sb.toString();
    }
}
