/*
 * Renders one of four composable bodies of the backup settings screen, chosen by tag. Tag 0 is a
 * dialog titled by the view model's page mode, and tag 1 is a pair of export and import rows with
 * summary text. Tag 2 is two checkbox rows, and any other tag is an import-mode row. Each body
 * reads state from the shared SettingsViewModel. It caches its click or change handler in the
 * composer's remembered value and rebuilds it only when the view model instance changed or nothing
 * was remembered yet. Every body calls skipToGroupEnd and does no work when shouldExecute returns
 * false.
 */
package unnamed;

/**
 * Composable bodies of the backup settings screen; {@link #tag} selects
 * which body is rendered.
 */
public final class BackupSettingsContent implements ComposableLambda3 {

  public final int tag;
  public final SettingsViewModel viewModel;

  public BackupSettingsContent(SettingsViewModel viewModel, int tag) {
    this.tag = tag;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object scope, Object composerObj, Object changedObj) {
    // Sentinel compared against rememberedValue(). A remembered value equal to it means no handler
    // has been cached yet, so one is created and stored.
    Object empty = Opcodes.LIST_TYPE;
    switch (this.tag) {
      case 0: {
        SettingsViewModel ctx = this.viewModel;
        ParcelableMutableState state = ctx.pageState;
        Cancellable cancellable = (Cancellable) scope;
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        cancellable.getClass();

        // When the bits of 6 are clear, the scope's changed status is computed here. Bit 8 chooses
        // changedInstance over changed, and the result adds 4 for changed or 2 for unchanged.
        // Example: changed=0 with an unchanged scope gives changed=2.
        if ((changed & 6) == 0) {
          boolean rv = (changed & 8) == 0
              ? composer.changed(cancellable)
              : composer.changedInstance(cancellable);
          changed |= rv ? 4 : 2;
        }
        // The second argument is false only when changed & 0x13 equals 0x12 exactly. With
        // changed=2 the mask gives 2, so the body runs.
        boolean meetsExec = composer.shouldExecute(changed & 1, (changed & 0x13) != 0x12);
        if (meetsExec) {
          boolean composed = composer.changedInstance(ctx);
          // The dismiss handler is rebuilt when any of these holds: the scope is flagged changed
          // (changed & 0xe equals 4), bit 8 is set and the scope instance changed, the view model
          // instance changed, or nothing was remembered.
          boolean recompose = (changed & 0xe) == 4
              || ((changed & 8) != 0 && composer.changedInstance(cancellable));
          recompose |= composed;
          Object rv = composer.rememberedValue();
          if (recompose || rv == empty) {
            rv = new BackupDialogAction(9, ctx, cancellable);
            composer.updateRememberedValue(rv);
          }
          Action onDismiss = (Action) rv;
          // The page state's BackupMode ordinal picks the title. Any ordinal above 3 calls
          // Logger.fail() and returns null instead of Unit.
          int modeOrdinal = ((BackupMode) state.getValue()).ordinal();
          String title;
          String text = null;

          switch (modeOrdinal) {
            case 0: {
              title = "\u914d\u7f6e\u5907\u4efd";
              break;
            }
            case 1: {
              title = "\u5bfc\u51fa\u5907\u4efd";
              break;
            }
            case 2: {
              title = "\u5bfc\u5165\u5907\u4efd";
              break;
            }
            case 3: {
              title = "\u5907\u4efd\u9884\u89c8";
              break;
            }
            default: {
              Logger.fail();
              return null;
            }
          }

          // The movable group is keyed on the current mode and is closed by composer.end(false)
          // after the dialog is shown. The default title branch returns before this group is
          // opened.
          composer.startMovableGroup(2098945294,
              state.getValue());
          // Only the OVERVIEW mode gets body text; every other mode passes null text to the
          // dialog.
          if ((BackupMode) state.getValue() == BackupMode.OVERVIEW) {
            text = "\u5bfc\u51fa XAi \u529f\u80fd\u3001\u6a21\u578b\u4e0e\u8bed\u97f3\u8bbe\u7f6e\u3002\u914d\u7f6e\u4e0d\u5305\u542b\u5bf9\u8bdd\u3001\u65e5\u5fd7\u3001\u626b\u63cf\u7f13\u5b58\u3001\u5b57\u4f53\u6587\u4ef6\u53ca\u7cfb\u7edf\u76ee\u5f55\u6388\u6743\u3002";
          }
          ComposableLambda content = ApiUtils
              .composableLambda(-1060758810,
                  new DispatchLambda2(1, ctx), composer);
          DialogHelper.show(title, text, onDismiss, false, content,
              composer, 24576, 8);
          composer.end(false);
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
      case 1: {
        SettingsViewModel ctx = this.viewModel;
        ComposeContext $this$BackupConfirmScreen = (ComposeContext) scope;
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        $this$BackupConfirmScreen.getClass();

        // Unlike tag 0, this body derives no change bits from the scope. It only checks whether
        // changed & 0x11 equals 0x10 before deciding to skip.
        boolean meets = (changed & 0x11) != 0x10;
        if (!composer.shouldExecute(changed & 1, meets)) {
          composer.skipToGroupEnd();
          return Unit.INSTANCE;
        }
        // The summary joins two labels picked from testingState and downloadingState with a
        // middle-dot separator. These are the same states the tag 2 checkboxes display.
        String secretText = ((Boolean) ctx.testingState.getValue()).booleanValue()
            ? "包含密钥" : "密钥已脱敏";
        String analyticsText = ((Boolean) ctx.downloadingState.getValue()).booleanValue()
            ? "配置与分析数据" : "仅配置";
        String summaryText = Format.join(
            secretText, " \u00b7 ", analyticsText);
        String exportTag = "backup.export_settings";
        EmptyModifier gestureKind = EmptyModifier.Default;
        String exportLabel = "导出备份";
        String exportMessage = null;
        Modifier exportTestTag = ConfigUtils.withTestTag(gestureKind, exportTag);
        Action onExport;
        // The export handler is a BackupAction with tag 2. It is reused from the remembered value
        // unless the view model instance changed or the slot holds the empty sentinel.
        boolean exportRecompose = composer.changedInstance(ctx);
        Object exportRemembered = composer.rememberedValue();
        if (!exportRecompose && exportRemembered != empty) {
          onExport = (Action) exportRemembered;
        } else {
          exportRemembered = new BackupAction(ctx, 2);
          composer.updateRememberedValue(exportRemembered);
          onExport = (Action) exportRemembered;
        }
        ConfirmDialog.show(exportTestTag, exportLabel,
            exportMessage, summaryText, null, null, null, null,
            onExport, (Action) null, false,
            composer, 54, 32244);
        String importTag = "backup.import_settings";
        String importLabel = "导入备份";
        // The import row text combines a label chosen by isValid() with a suffix. The suffix is
        // added only when errorState holds a non-null value.
        String importMode = ctx.isValid() ? "替换已有配置" : "合并已有配置";
        String importErrorText = CommonUtils.concat("当前方式：", importMode,
            ctx.errorState.getValue() != null ? " \u00b7 已有待应用预览" : "");

        Modifier importTestTag = ConfigUtils.withTestTag(gestureKind, importTag);
        Action onImport;
        // Same caching as the export handler, but it creates a BackupAction with tag 3.
        boolean importRecompose = composer.changedInstance(ctx);
        Object importRemembered = composer.rememberedValue();
        if (!importRecompose && importRemembered != empty) {
          onImport = (Action) importRemembered;
        } else {
          importRemembered = new BackupAction(ctx, 3);
          composer.updateRememberedValue(importRemembered);
          onImport = (Action) importRemembered;
        }
        ConfirmDialog.show(importTestTag, importLabel,
            null, importErrorText, null,
            null, null, null, onImport,
            null, false, composer, 54, 32244);
        return Unit.INSTANCE;
      }
      case 2: {
        SettingsViewModel ctx = this.viewModel;
        ComposeContext screen = (ComposeContext) scope;
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        screen.getClass();

        boolean meets = (changed & 0x11) != 0x10;
        if (!composer.shouldExecute(changed & 1, meets)) {
          composer.skipToGroupEnd();
          return Unit.INSTANCE;
        }

        // The secrets checkbox shows testingState and is disabled while isLoading() is true. Its
        // change handler is SettingsActions with tag 6.
        boolean checked = ((Boolean) ctx.testingState.getValue())
            .booleanValue();
        boolean enabled = !ctx.isLoading();
        Modifier exportTag = ConfigUtils.withTestTag(
            EmptyModifier.Default, "backup.secrets");
        String exportMessage = "默认脱敏；打开后文件含模型和语音服务凭据，请妥善保管。";
        String exportNote = "备份包含密钥";
        boolean recompose = composer.changedInstance(ctx);
        Object rv = composer.rememberedValue();
        // Both branches make the same show call. They differ only in whether the remembered
        // handler is reused, or a new one is created and stored first.
        if (!recompose && rv != empty) {
          CheckboxDialog.show(checked, (Parser) rv,
              exportNote, exportTag, exportMessage, enabled,
              composer, 200064, 8144);
        } else {
          rv = new SettingsActions(ctx, 6);
          composer.updateRememberedValue(rv);
          CheckboxDialog.show(checked, (Parser) rv,
              exportNote, exportTag, exportMessage, enabled,
              composer, 200064, 8144);
        }

        // The analytics checkbox mirrors the secrets one but reads downloadingState and uses
        // SettingsActions with tag 7. Both rows share the same isLoading gate.
        boolean checkedAnalytics = ((Boolean) ctx.downloadingState
            .getValue()).booleanValue();
        boolean enabledAnalytics = !ctx.isLoading();
        Modifier exportTagAnalytics = ConfigUtils.withTestTag(
            EmptyModifier.Default, "backup.analytics");
        String exportMessageAnalytics = "默认只导出配置；不会备份或恢复采集开关。";
        String exportNoteAnalytics = "备份包含分析数据";
        boolean recomposeAnalytics = composer.changedInstance(ctx);
        Object rvAnalytics = composer.rememberedValue();
        if (!recomposeAnalytics && rvAnalytics != empty) {
          CheckboxDialog.show(checkedAnalytics, (Parser) rvAnalytics,
              exportNoteAnalytics, exportTagAnalytics, exportMessageAnalytics,
              enabledAnalytics, composer, 200064, 8144);
        } else {
          rvAnalytics = new SettingsActions(ctx, 7);
          composer.updateRememberedValue(rvAnalytics);
          CheckboxDialog.show(checkedAnalytics, (Parser) rvAnalytics,
              exportNoteAnalytics, exportTagAnalytics, exportMessageAnalytics,
              enabledAnalytics, composer, 200064, 8144);
        }
        return Unit.INSTANCE;
      }
      default: {
        SettingsViewModel ctx = this.viewModel;
        ComposeContext $this$BackupDialogs = (ComposeContext) scope;
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        $this$BackupDialogs.getClass();
        boolean meets = composer.shouldExecute(changed & 1, (changed & 0x11) != 0x10);
        if (!meets) {
          composer.skipToGroupEnd();
          return Unit.INSTANCE;
        }
        // Shows the current mode label chosen by isValid(). The row is enabled only while not
        // loading, and its handler is BackupAction with tag 0.
        String current = ctx.isValid()
            ? "替换已有配置" : "合并已有配置";
        Modifier importTag = ConfigUtils.withTestTag(
            EmptyModifier.Default, "backup.mode");
        String message = null;
        String importMode = "导入方式";
        boolean enabled = !ctx.isLoading();
        boolean recompose = composer.changedInstance(ctx);
        Object rv = composer.rememberedValue();
        if (!recompose && rv != empty) {
          ConfirmDialog.show(importTag, importMode,
              message, current, null, null, null, null,
              (Action) rv, null, enabled, composer, 54, 24052);
        } else {
          rv = new BackupAction(ctx, 0);
          composer.updateRememberedValue(rv);
          ConfirmDialog.show(importTag, importMode,
              message, current, null, null, null, null,
              (Action) rv, null, enabled, composer, 54, 24052);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
