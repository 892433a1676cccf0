/*
 * Renders a log viewer panel from a set of shared MutableState holders. With caseIndex 0, it
 * builds a second instance with caseIndex 1 over the same holders and hosts it in a content
 * container. Any other caseIndex draws the panel itself: a header, a detailed-log toggle, a
 * keyword filter field, the lazy log list, an optional loading indicator, a count line and
 * optional error lines.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public final class LogViewerContent implements ComposableLambda3 {
  public final MutableState debugEnabled;

  public final MutableState queryText;

  public final Activity activity;

  public final MutableState logSource;

  public final ParcelableMutableIntState listController;

  public final MutableState selectedFilter;

  public final MutableState sortOrder;

  public final MutableState entries;

  public final MutableState errorMessage;

  public final MutableState loadingFlag;

  public final MutableState missedCount;

  public final MutableState readError;

  public final int caseIndex;

  public LogViewerContent(MutableState debugEnabled, MutableState queryText, Activity activity,
      MutableState logSource, ParcelableMutableIntState listController,
      MutableState selectedFilter, MutableState sortOrder, MutableState entries,
      MutableState errorMessage, MutableState loadingFlag, MutableState missedCount,
      MutableState readError, int caseIndex) {
    this.caseIndex = caseIndex;
    this.debugEnabled = debugEnabled;
    this.queryText = queryText;
    this.activity = activity;
    this.logSource = logSource;
    this.listController = listController;
    this.selectedFilter = selectedFilter;
    this.sortOrder = sortOrder;
    this.entries = entries;
    this.errorMessage = errorMessage;
    this.loadingFlag = loadingFlag;
    this.missedCount = missedCount;
    this.readError = readError;
  }

  @Override
  public final Object invoke(Object o, Object o1, Object o2) {
    int caseIndex = this.caseIndex;
    Unit unit = Unit.INSTANCE;
    switch (caseIndex) {
      case 0: {
        // Outer container that hosts the log panel (case 1 of this class)
        InsetsValue insets = (InsetsValue) o;
        Composer composer = (Composer) o1;
        int changed = (Integer) o2;
        insets.getClass();
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
          // A new inner instance is built on each execution of this branch and wrapped by
          // composableLambda under a fixed key.
          ComposeRuntime.contentContainer(Padding.horizontalOverscrollEffect,
              ApiUtils.composableLambda(-795170615,
                  new LogViewerContent(this.debugEnabled, this.queryText, this.activity, logSource,
                      listController, selectedFilter, sortOrder, this.entries, this.errorMessage,
                      this.loadingFlag, missedCount, readError, 1),
                  composer),
              composer);
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }
      default: {
        LayoutConstants rememberKey = LayoutConstants.rememberKey;
        ComposeContext scope = (ComposeContext) o;
        Composer composer = (Composer) o1;
        int changed = (Integer) o2;
        scope.getClass();
        if (composer.shouldExecute(1 & changed, (changed & 0x11) != 16)) {
          DialogHelper.showText("当前宿主进程 \u00b7 最近 50 条窗口", composer, 0);
          MutableState debugEnabled = this.debugEnabled;
          // The cast unboxes the stored value, so a null in debugEnabled would throw
          // NullPointerException.
          boolean debugOn = (Boolean) debugEnabled.getValue();
          Modifier debugTag = ConfigUtils.withTestTag(EmptyModifier.NONE, "logs.debug");
          // The toggle callback is keyed on the constant rememberKey rather than on debugEnabled.
          boolean keyChanged = composer.changed(rememberKey);
          Object onDebugToggle = composer.rememberedValue();
          AdjustmentMode empty = Opcodes.LIST_TYPE;
          if (keyChanged || onDebugToggle == empty) {
            onDebugToggle = new StateUpdateLambda(debugEnabled, 8);
            composer.updateRememberedValue(onDebugToggle);
          }
          CheckboxDialog.show(debugOn, (Parser) onDebugToggle, "详细日志", debugTag,
              "开启：业务步骤、Hook 采样和耗时、脱敏堆栈同时写入本地与 LSPosed。关闭：本地保留关键结果；LSPosed 仅保留必要警告和错误。",
              false, composer, 200064, 16336);
          MutableState queryText = this.queryText;
          String query = (String) queryText.getValue();
          Modifier fillWidth = Padding.horizontalOverscrollEffect;
          Modifier queryTag = ConfigUtils.withTestTag(MiniMaxSpeechUtils.paddingAll(fillWidth, 12.0F), "logs.query");
          // The query callback has no key check. It is created on first composition only and keeps
          // the queryText it captured then.
          Object onQueryChange = composer.rememberedValue();
          if (onQueryChange == empty) {
            onQueryChange = new StateUpdateLambda(queryText, 9);
            composer.updateRememberedValue(onQueryChange);
          }
          DialogHelper.showTextField(query, (Parser) onQueryChange, queryTag, 0L, null, 0.0F, "关键字筛选", false, null, null,
              null, true, 0, 0, null, null, null, composer, 1573296, 196608, 4161464);
          MutableState entries;
          MutableState errorMessage;
          // entries and errorMessage are assigned inside the argument list. The count and error
          // lines below then read the same holders that the list items receive.
          ObjectUtils.lazyList(MiniMaxSpeechUtils.paddingVertical(fillWidth, 12.0F, 0.0F, 2),
              new SpacedAlignedArrangement(6.0F, new RowAlignment(0)), null, null, 0, 0,
              ApiUtils.composableLambda(-861841276,
                  new ScreenContentLambda(this.activity, logSource, listController, selectedFilter, sortOrder,
                      entries = this.entries, errorMessage = this.errorMessage),
                  composer),
              composer, 1572918, 60);
          // The loading and empty branches use different group keys, and the shared end call below
          // closes whichever group was opened.
          if ((Boolean) this.loadingFlag.getValue()) {
            composer.startReplaceableGroup(345281291);
            MiniMaxSpeechUtils.renderProgressIndicator(
                ConfigUtils.withTestTag(MiniMaxSpeechUtils.paddingAll(fillWidth, 12.0F), "logs.loading"),
                null, null, 0.0F, composer, 6, 14);
          } else {
            composer.startReplaceableGroup(2113879609);
          }
          composer.end(false);
          // The line shows the entries list size and missedCount as a long, so entries must hold a
          // List and missedCount a Number.
          DialogHelper.showText("显示 " + ((List) entries.getValue()).size() + " 条；累计缺失 "
              + ((Number) missedCount.getValue()).longValue()
              + " 条。单条正文预览最多 512 字符，折叠展示；完整内容可复制或导出。",
              composer, 0);
          String message = (String) errorMessage.getValue();
          String failure = null;
          // A null or blank message counts as absent, so no text is emitted for it.
          if (message == null || StringSearch.isBlank(message)) {
            message = null;
          }
          if (message == null) {
            // The empty and shown branches use group keys that differ by one, which keeps their
            // slots apart.
            composer.startReplaceableGroup(2114050728);
          } else {
            composer.startReplaceableGroup(2114050729);
            DialogHelper.showText(message, composer, 0);
          }
          composer.end(false);
          String error = (String) readError.getValue();
          // A non-blank read error is shown after the read-failure prefix; a blank or null one
          // shows nothing.
          if (error != null && !StringSearch.isBlank(error)) {
            failure = error;
          }
          if (failure == null) {
            composer.startReplaceableGroup(2114124446);
          } else {
            composer.startReplaceableGroup(2114124447);
            DialogHelper.showText("读取日志失败：".concat(failure), composer, 0);
          }
          composer.end(false);
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }
    }
  }
}
