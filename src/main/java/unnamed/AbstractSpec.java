/*
 * Base for instruction specs: holds one InstructionSet under two fields and derives a radius from
 * the format that subclasses supply.
 */
package unnamed;

public abstract class AbstractSpec
        implements MarkerBase.Sized {

    public static final TypeTag pool;
    public final InstructionSet options;
    /** The opcode, the same as options. */
    public final InstructionSet opcode;

    static {
        pool = new TypeTag(7);
    }

    public AbstractSpec(InstructionSet set) {
        FormatKind maybe;
        maybe = this.createLayout();
        // The format is built before options is assigned, so createLayout must not rely on options
        // or opcode.
        RegisterChecks.requireCompatible(set, maybe);
        this.options = set;
        this.opcode = set;
    }

    @Override
    public final InstructionSet getOptions() {
        return this.options;
    }

    @Override
    public int getRadius() {
        FormatKind maybe;
        maybe = this.createLayout();
        // Integer division rounds down: a size of 7 gives 3, and a size of 1 gives 0.
        return maybe.size / 2;
    }

    public FormatKind createLayout() { return getFormat(); }

    /** The format of the instruction; subclasses override this or createLayout. */
    public FormatKind getFormat() {
        return createLayout();
    }
}
