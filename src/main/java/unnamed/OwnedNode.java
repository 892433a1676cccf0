package unnamed;

public abstract class OwnedNode implements ConfigMarker {
    public LayoutCursor listener;
    public final InstructionSet owner;

    @Override
    public final InstructionSet getOwner() {
        return owner;
    }

    /**
     * getFormat is called before owner is set and before subclass fields are initialized, so
     * implementations must return a constant.
     */
    public OwnedNode(InstructionSet owner) {
        RegisterChecks.checkFormat(owner, getFormat());
        this.owner = owner;
    }

    @Override
    public int getSize() {
        // Half the format size, e.g. size 4 gives 2.
        return getFormat().size / 2;
    }

    public abstract FormatKind getFormat();
}
