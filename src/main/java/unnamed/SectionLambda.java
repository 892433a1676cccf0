package unnamed;

/**
 * The body of a collapsible report section (UiHelpers.sectionCard): a title row that opens and
 * closes the section on click (the arrow shows which), then the content while it is open.
 */
public final class SectionLambda implements ComposableLambda3 {
    public final String title;
    public final MutableState expanded;
    public final ComposableLambda content;
    public final int kind;

    public SectionLambda(String title, MutableState expanded, ComposableLambda content, int kind) {
        this.title = title;
        this.expanded = expanded;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (!composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        MutableState state = this.expanded;
        boolean open = Boolean.TRUE.equals(state.getValue());
        Callback0 toggle = () -> {
            state.setValue(!Boolean.TRUE.equals(state.getValue()));
            return Unit.INSTANCE;
        };
        Modifier header = MiniMaxSpeechUtils.paddingDefaults(EmptyModifier.INSTANCE, 16.0F, 8.0F, 16.0F, 8.0F, 0)
                .then(new ClickableElement(null, null, true, true, null, Role.Button, toggle));
        DialogHelper.styledText((open ? "\u25be " : "\u25b8 ") + this.title, header, 1, composer);
        composer.startReplaceGroup(-1830474150);
        if (open) {
            this.content.invoke(composer, 0);
        }
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
