package unnamed;

/** Recomposes a translation content layout (its slots, modes, insets and content) with the same arguments. */
public final class ContentRestartBlock implements BiActionHandler {
    public final BiActionHandler firstSlot;
    public final BiActionHandler secondSlot;
    public final BiActionHandler thirdSlot;
    public final BiActionHandler fourthSlot;
    public final int firstMode;
    public final BiActionHandler fifthSlot;
    public final int secondMode;
    public final BiActionHandler sixthSlot;
    public final InsetsValue contentBlockScope;
    public final ComposableLambda content;
    public final int changed;

    public ContentRestartBlock(BiActionHandler firstSlot, BiActionHandler secondSlot, BiActionHandler thirdSlot,
            BiActionHandler fourthSlot, int firstMode, BiActionHandler fifthSlot, int secondMode, BiActionHandler sixthSlot,
            InsetsValue contentBlockScope, ComposableLambda content, int changed) {
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.fourthSlot = fourthSlot;
        this.firstMode = firstMode;
        this.fifthSlot = fifthSlot;
        this.secondMode = secondMode;
        this.sixthSlot = sixthSlot;
        this.contentBlockScope = contentBlockScope;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        UiComposeUtils.TranslationContent(firstSlot, secondSlot, thirdSlot, fourthSlot, firstMode, fifthSlot, secondMode,
                sixthSlot, contentBlockScope, content, (Composer) composer, TimelineHooks.shiftChangedBits(changed | 1));
        return Unit.INSTANCE;
    }
}
