package unnamed;

/**
 * The body a translation section composes under its provided locals: the scaffold layout of its
 * slots, modes, content insets and content (UiComposeUtils.TranslationContent).
 */
public final class ContentBody implements BiActionHandler {
    public final BiActionHandler firstSlot;
    public final BiActionHandler secondSlot;
    public final BiActionHandler thirdSlot;
    public final BiActionHandler fourthSlot;
    public final int firstMode;
    public final BiActionHandler fifthSlot;
    public final int secondMode;
    public final BiActionHandler sixthSlot;
    public final InsetsValue insets;
    public final ComposableLambda content;

    public ContentBody(BiActionHandler firstSlot, BiActionHandler secondSlot, BiActionHandler thirdSlot, BiActionHandler fourthSlot,
            int firstMode, BiActionHandler fifthSlot, int secondMode, BiActionHandler sixthSlot, InsetsValue insets, ComposableLambda content) {
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.fourthSlot = fourthSlot;
        this.firstMode = firstMode;
        this.fifthSlot = fifthSlot;
        this.secondMode = secondMode;
        this.sixthSlot = sixthSlot;
        this.insets = insets;
        this.content = content;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        int changed = (Integer) b;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            UiComposeUtils.TranslationContent(firstSlot, secondSlot, thirdSlot, fourthSlot, firstMode, fifthSlot, secondMode,
                    sixthSlot, insets, content, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
