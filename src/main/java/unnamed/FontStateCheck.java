package unnamed;

public final class FontStateCheck implements Action {
    public final int mode;
    public final FontResolvingNode owner;

    public FontStateCheck(FontResolvingNode fontResolvingNode, int i) {
        this.mode = i;
        this.owner = fontResolvingNode;
    }

    /**
     * Both modes run the same check. It throws when the owner's resolutionState is null and
     * otherwise returns UnitValue.INSTANCE, so mode has no effect here.
     */
    @Override // unnamed.Action
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        final FontResolvingNode node = this.owner;
        int i = this.mode;
        switch (i) {
            case 0:
                if (node.resolutionState == null) {
                    throw CommonUtils.createVerified("Font resolution state is not set.");
                }
                return unit;
            default:
                if (node.resolutionState == null) {
                    throw CommonUtils.createVerified("Font resolution state is not set.");
                }
                return unit;
        }
    }
}
