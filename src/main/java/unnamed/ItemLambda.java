package unnamed;

/**
 * Content lambda of an AI analysis section. Kind 0 shows the analysis (an AiAnalysis): each
 * overview paragraph under its label, then the portrait group when the reply had one, in a column.
 */
public final class ItemLambda implements BiActionHandler {
    public final int kind;
    public final Object value;

    public ItemLambda(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        AiAnalysis analysis = (AiAnalysis) value;
        ColumnMeasurePolicy column = ColumnLayout.policy(Arrangements.TOP, LayoutConstants.horizontalStartFixed, composer, 0);
        LayoutPlacer.emit(EmptyModifier.INSTANCE, column, () -> {
            String[] paragraphs = analysis.paragraphs;
            for (int i = 0; i < paragraphs.length && i < AiAnalysis.SECTION_LABELS.length; i++) {
                ScreenHelpers.sectionTitle(AiAnalysis.SECTION_LABELS[i], composer, 6);
                DialogHelper.text(paragraphs[i], composer, 0);
            }
            if (!analysis.fields.isEmpty()) {
                ScreenHelpers.sectionTitle(analysis.summaryTitle, composer, 0);
                DialogHelper.text(analysis.summaryText, composer, 0);
                ScreenHelpers.sectionTitle("前后对照", composer, 6);
                DialogHelper.text(analysis.comparison, composer, 0);
                ScreenHelpers.sectionTitle("待确认的问题", composer, 6);
                DialogHelper.text(analysis.openQuestions, composer, 0);
            }
        }, composer);
        return Unit.INSTANCE;
    }
}
