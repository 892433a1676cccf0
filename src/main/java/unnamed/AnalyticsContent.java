/*
 * Draws one of four analytics settings sections, chosen by `variant`, from the shared
 * `LogViewModel`. Each section reads view-model state into labels and enabled flags, then passes
 * callbacks to `CheckboxDialog`, `ConfirmDialog` or `UiHelpers.reportDialog`. Each callback is
 * cached through the composer's `rememberedValue`/`updateRememberedValue` pair. It is rebuilt only
 * when the tracked instance changed or the slot still holds the sentinel kept in `empty`. When
 * `shouldExecute` returns false, the branch calls `skipToGroupEnd` instead of drawing, and every
 * branch returns `Unit.a`.
 */
package unnamed;

/**
 * `variant` picks the `switch` branch in `invoke`. `viewModel` is the single source of state and
 * callback target for all branches.
 */
public final class AnalyticsContent implements ComposableLambda3 {
   public final int variant;
   public final LogViewModel viewModel;

   public AnalyticsContent(LogViewModel viewModel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
   }

   /**
    * Casts the three untyped arguments per branch, so the caller must pass the types each variant
    * expects or the cast throws `ClassCastException`. Variants other than 0, 1 and 2 fall through
    * to `default`.
    */
   @Override
   public final Object invoke(Object arg, Object composerArg, Object changedArg) {
      int variant = this.variant;
      // Starts at 2 and becomes 4 only in case 0, when the dialog is reported changed; it is then
      // OR-ed into `changed`.
      int changedBits = 2;
      EmptyModifier baseModifier = EmptyModifier.DEFAULT;
      LogViewModel viewModel = this.viewModel;
      Unit unit = Unit.a;
      // The remembered slot is compared by identity with this sentinel to detect that no callback
      // has been stored yet.
      AdjustmentMode empty = Opcodes.LIST_TYPE;
      switch(variant) {
      case 0: {
         Cancellable dialog = (Cancellable)arg;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         // `getClass()` throws `NullPointerException` on a null dialog before any composer call
         // uses it.
         dialog.getClass();
         // Only when bits 2 and 4 are both clear does the code ask the composer about the dialog.
         // For example, `changed` = 0 with a reported change becomes 4; without one it becomes 2.
         if ((changed & 6) == 0) {
            boolean dialogChanged;
            // Bit 8 switches the check from `changed` to `changedInstance`.
            if ((changed & 8) == 0) {
               dialogChanged = composer.changed(dialog);
            } else {
               dialogChanged = composer.changedInstance(dialog);
            }

            if (dialogChanged) {
               changedBits = 4;
            }

            changed |= changedBits;
         }

         // The second argument is false only when bits 2 and 16 are set and bit 1 is clear. For
         // example, `changed` = 18 gives false, while 4 or 2 give true.
         if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
            // The dialog counts as changed when its bits say so, or when the composer reports a change.
            boolean dialogDirty = (changed & 14) == 4 || (changed & 8) != 0 && composer.changedInstance(dialog);
            // With `changed` = 4, `(4 & 14) == 4` holds, so a new dismiss reference replaces any
            // stored one.
            Object onDismiss = composer.rememberedValue();
            if (dialogDirty || onDismiss == empty) {
               // Wraps a reference to the dialog's `dismiss()` method, given by name and
               // descriptor.
               DialogActionRunner dismiss = new DialogActionRunner(0, dialog, Cancellable.class, "dismiss", "dismiss()V", 0, 0, 5);
               composer.updateRememberedValue(dismiss);
               onDismiss = dismiss;
            }

            // The stored value is cast through `FunctionReference` to `Action`, so the slot must
            // only ever hold a `DialogActionRunner`-compatible object.
            UiHelpers.reportDialog(viewModel, (Action)((FunctionReference)onDismiss), composer, 0);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      // Recording checkbox first, then the range row and the refresh row. Each row re-reads
      // `isLoading()`, so all three are disabled while loading.
      case 1: {
         ComposeContext scope = (ComposeContext)arg;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         scope.getClass();
         if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            // The checkbox state comes from `totalCount`, whose value must be a `Boolean` for this
            // cast to succeed.
            boolean recording = (Boolean)viewModel.totalCount.getValue();
            boolean modelChanged = composer.changedInstance(viewModel);
            Object onToggle = composer.rememberedValue();
            if (modelChanged || onToggle == empty) {
               // Bound to `setRecording(Z)V` on the view model; the checkbox passes its new
               // boolean to it.
               RecordingToggleReference toggle = new RecordingToggleReference(1, viewModel, LogViewModel.class, "setRecording", "setRecording(Z)V", 0, 0, 1);
               composer.updateRememberedValue(toggle);
               onToggle = toggle;
            }

            FunctionReference toggleReference = (FunctionReference)onToggle;
            boolean recordingEnabled = !viewModel.isLoading();
            Modifier enabledModifier = ConfigUtils.withTestTag(baseModifier, "analytics.enabled");
            CheckboxDialog.show(recording, (Parser)toggleReference, "记录本地数据", enabledModifier, "默认关闭；仅从开启后记录，保存在 X 私有的不备份目录。关闭后保留已有数据。", recordingEnabled, composer, 200064, 8144);
            String rangeLabel = viewModel.getRangeLabel();
            boolean rangeEnabled = !viewModel.isLoading();
            Modifier rangeModifier = ConfigUtils.withTestTag(baseModifier, "analytics.range");
            // Each row does its own `rememberedValue` read, in a fixed sequence. Reordering these
            // blocks would pair a row with another row's stored callback.
            boolean rangeChanged = composer.changedInstance(viewModel);
            Object onRange = composer.rememberedValue();
            if (rangeChanged || onRange == empty) {
               // The int passed to `ReportMenuAction` selects which view-model action runs. This
               // file uses 0 to 4, one per row.
               onRange = new ReportMenuAction(viewModel, 2);
               composer.updateRememberedValue(onRange);
            }

            ConfirmDialog.show(rangeModifier, "统计范围", null, rangeLabel, null, null, null, null, (Action)onRange, null, rangeEnabled, composer, 54, 24052);
            // The refresh row shows `resultTime` formatted by `UiHelpers.formatTimestamp`.
            String refreshLabel = UiHelpers.formatTimestamp(viewModel.resultTime);
            boolean refreshEnabled = !viewModel.isLoading();
            Modifier refreshModifier = ConfigUtils.withTestTag(baseModifier, "analytics.refresh");
            boolean refreshChanged = composer.changedInstance(viewModel);
            Object onRefresh = composer.rememberedValue();
            if (refreshChanged || onRefresh == empty) {
               onRefresh = new ReportMenuAction(viewModel, 3);
               composer.updateRememberedValue(onRefresh);
            }

            ConfirmDialog.show(refreshModifier, "刷新报告", null, refreshLabel, null, null, null, null, (Action)onRefresh, null, refreshEnabled, composer, 54, 24052);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      // A single row whose callback is `ReportMenuAction` index 1.
      case 2: {
         ComposeContext scope = (ComposeContext)arg;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         scope.getClass();
         if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            boolean clearEnabled = !viewModel.isLoading();
            Modifier clearModifier = ConfigUtils.withTestTag(baseModifier, "analytics.clear");
            boolean clearChanged = composer.changedInstance(viewModel);
            Object onClear = composer.rememberedValue();
            if (clearChanged || onClear == empty) {
               onClear = new ReportMenuAction(viewModel, 1);
               composer.updateRememberedValue(onClear);
            }

            ConfirmDialog.show(clearModifier, "清空本地分析", null, "删除全部统计、自述和反馈；确认后执行", null, null, null, null, (Action)onClear, null, clearEnabled, composer, 3126, 24052);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      // Purpose and feedback rows. Each falls back to fixed placeholder text when its stored
      // string is blank.
      default: {
         ComposeContext scope = (ComposeContext)arg;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         scope.getClass();
         if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            // The purpose text is read from `errorText`. A blank value, checked by
            // `StringSearch.isBlank`, shows the placeholder instead.
            String purpose = (String)viewModel.errorText.getValue();
            String purposeLabel = purpose;
            if (StringSearch.isBlank(purpose)) {
               purposeLabel = "可选；仅主动分析时提交";
            }

            boolean purposeEnabled = !viewModel.isLoading();
            Modifier purposeModifier = ConfigUtils.withTestTag(baseModifier, "analytics.purpose");
            boolean purposeChanged = composer.changedInstance(viewModel);
            Object onPurpose = composer.rememberedValue();
            if (purposeChanged || onPurpose == empty) {
               onPurpose = new ReportMenuAction(viewModel, 0);
               composer.updateRememberedValue(onPurpose);
            }

            ConfirmDialog.show(purposeModifier, "我的使用目的", null, purposeLabel, null, null, null, null, (Action)onPurpose, null, purposeEnabled, composer, 54, 24052);
            // The feedback text is read from `pageSize` and must be a `String`.
            String feedback = (String)viewModel.pageSize.getValue();
            String feedbackLabel = feedback;
            if (StringSearch.isBlank(feedback)) {
               feedbackLabel = "未评价 · 仅保存在本机";
            }

            boolean feedbackEnabled = !viewModel.isLoading();
            Modifier feedbackModifier = ConfigUtils.withTestTag(baseModifier, "analytics.feedback");
            boolean feedbackChanged = composer.changedInstance(viewModel);
            Object onFeedback = composer.rememberedValue();
            if (feedbackChanged || onFeedback == empty) {
               onFeedback = new ReportMenuAction(viewModel, 4);
               composer.updateRememberedValue(onFeedback);
            }

            ConfirmDialog.show(feedbackModifier, "最近一次侧写反馈", null, feedbackLabel, null, null, null, null, (Action)onFeedback, null, feedbackEnabled, composer, 54, 24052);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      }
   }
}
