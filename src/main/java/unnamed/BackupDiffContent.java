/*
 * Composes the backup preview in one of two layouts, chosen by kind. Kind 0 shows a count summary
 * row and a tagged details row whose click action is remembered per view model. When the payload
 * includes analytics, kind 0 also shows a switch bound to the view model's restore-analytics
 * state. Any other kind shows a source-version row and a mode-plus-counts row. Both layouts read
 * their counts from the payload's diff, and both skip their work through the composer when the
 * change flags report nothing new.
 */
package unnamed;

// Renders the backup preview rows; the kind field selects which layout is shown.
public final class BackupDiffContent implements ComposableLambda3 {
    /**
     * Fixed at construction: 0 selects the detailed preview layout, and any other value selects
     * the compact summary layout.
     */
    public final int kind;
    public final BackupPayload changes;
    public final SettingsViewModel viewModel;

    public BackupDiffContent(BackupPayload changes, SettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.changes = changes;
        this.viewModel = viewModel;
    }

    @Override public final Object invoke(Object invoke, Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Both layouts show this label in place of the includes-secrets text when the diff carries
        // no secrets.
        String translateParts = "\u5df2\u8131\u654f";
        SettingsViewModel viewModel = this.viewModel;
        BackupPayload changes = this.changes;
        switch (kind) {
            case 0: {
                ComposeContext receiver = (ComposeContext) invoke;
                Composer composer = (Composer) composerArg;
                int changedFlags = (Integer) changedArg;
                // Only forces a NullPointerException on a null receiver; the receiver is not used
                // otherwise.
                receiver.getClass();

                // Composes unless the flags masked with 0x11 equal 16 (bit 4 set, bit 0 clear), so
                // flags 16 skip and flags 17 compose; when skipping, skipToGroupEnd keeps the
                // composer in step.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x11) != 16)) {
                    ConfigDiff configDiff = changes.diff;
                    // The title joins the config and changed counts, and formatTwoCounts builds
                    // the subtitle from the removed and missing-secret counts.
                    SizeUtils.settingRow(null, configDiff.configCount + " \u9879\u914d\u7f6e \u00b7 \u53d8\u66f4 " + configDiff.changedCount + " \u9879", null, Format.formatTwoCounts(configDiff.removedCount, configDiff.missingSecretCount, "\u79fb\u9664 ", " \u9879 \u00b7 \u7f3a\u5c11\u5bc6\u94a5 ", " \u9879"), null, null, null, null, null, null, false, composer, 0, 32757);
                    String onModeChange = "\u6765\u6e90\u7248\u672c " + configDiff.sourceVersion + " \u00b7 " + (configDiff.includesSecrets ? "\u5305\u542b\u5bc6\u94a5" : translateParts);
                    EmptyModifier tapAction = EmptyModifier.DEFAULT;
                    Modifier previewAnalyticsLabel = ConfigUtils.withTag(tapAction, "backup.preview_details");
                    // The click action is cached in the composer's remembered slot and rebuilt
                    // only when the view model instance changes or the slot still holds the
                    // sentinel kept in empty.
                    boolean viewModelChanged = composer.changedInstance(viewModel);
                    Object previewAnalyticsKey = composer.rememberedValue();
                    AdjustmentMode empty = Opcodes.LIST_TYPE;
                    if (viewModelChanged || previewAnalyticsKey == empty) {
                        previewAnalyticsKey = new BackupAction(viewModel, 1);
                        composer.updateRememberedValue(previewAnalyticsKey);
                    }
                    SizeUtils.settingRow(previewAnalyticsLabel, "\u67e5\u770b\u53d8\u66f4\u8be6\u60c5", null, onModeChange, null, null, null, null, (Provider3) previewAnalyticsKey, null, false, composer, 54, 32244);
                    // The switch gets its own group key, and the else branch opens and closes an
                    // empty group under another key, so the group structure matches whichever
                    // branch ran before.
                    if (changes.includesAnalytics) {
                        composer.startGroup(-496913600);
                        boolean onBack = (Boolean) viewModel.restoreAnalytics.getValue();
                        // The switch is disabled while the view model reports busy.
                        boolean onImeAction = !viewModel.isBusy();
                        Modifier cancelLabel = ConfigUtils.withTag(tapAction, "backup.restore_analytics");
                        boolean viewModelChangedAgain = composer.changedInstance(viewModel);
                        Object cancelKey = composer.rememberedValue();
                        // Same remember pattern, applied separately to the switch's toggle
                        // handler.
                        if (viewModelChangedAgain || cancelKey == empty) {
                            cancelKey = new SettingsActions(viewModel, 4);
                            composer.updateRememberedValue(cancelKey);
                        }
                        ListUtils.switchRow(onBack, (ConfigSource) cancelKey, "\u540c\u65f6\u6062\u590d\u5206\u6790\u6570\u636e", cancelLabel, "\u66ff\u6362\u672c\u673a\u5206\u6790\u6570\u636e\u5e93\uff1b\u91c7\u96c6\u5f00\u5173\u4fdd\u6301\u5f53\u524d\u72b6\u6001\u3002", onImeAction, composer, 200064, 8144);
                        composer.end(false);
                    } else {
                        composer.startGroup(-496588782);
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
            }
            break;
            default: {
                ComposeContext receiver = (ComposeContext) invoke;
                Composer composer = (Composer) composerArg;
                int changedFlags = (Integer) changedArg;
                receiver.getClass();

                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x11) != 16)) {
                    ConfigDiff configDiff = changes.diff;
                    // The compact layout starts with a row holding the source version and the
                    // secrets label.
                    SizeUtils.settingRow(null, "\u6765\u6e90\u7248\u672c ".concat(configDiff.sourceVersion), null, configDiff.includesSecrets ? "\u5305\u542b\u5bc6\u94a5" : translateParts, null, null, null, null, null, null, false, composer, 0, 32757);
                    // The mode label depends on isReplaceMode and is followed by the total config
                    // count.
                    String modeSummary = (viewModel.isReplaceMode() ? "\u66ff\u6362\u5df2\u6709\u914d\u7f6e" : "\u5408\u5e76\u5df2\u6709\u914d\u7f6e") + " \u00b7 " + configDiff.configCount + " \u9879";
                    int i = configDiff.changedCount;
                    // buildTwoCounts fills in the changed and removed counts; the missing-secret
                    // count and its closing unit are then appended to the returned builder.
                    String countSummary = Format.buildTwoCounts(i, configDiff.removedCount, "\u53d8\u66f4 ", " \u9879 \u00b7 \u79fb\u9664 ", " \u9879 \u00b7 \u7f3a\u5c11\u5bc6\u94a5 ").append(configDiff.missingSecretCount).append(" \u9879").toString();
                    SizeUtils.settingRow(null, modeSummary, null, countSummary, null, null, null, null, null, null, false, composer, 0, 32757);
                } else {
                    composer.skipToGroupEnd();
                }
            }
        }

        return unit;
    }
}
