/*
 * Holds several composable bodies and one span callback, selected by caseIndex and fed the two
 * captured arguments plus the three call arguments. The composable cases receive a scope or
 * modifier, a Composer and a changed bitmask. They either emit their UI or skip the group. Each
 * cached callback or object is read with rememberedValue, compared with the Opcodes.LIST_TYPE
 * sentinel, and stored back with updateRememberedValue, so the order of those calls within a case
 * must stay the same between compositions. Case 6 instead takes a SpanStyle with start and end
 * indices and sets a font span on a Spannable.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class AnalysisScreenContent implements ComposableLambda3 {
  /**
   * Selects the branch of invoke; any value above 6 falls to the pointer-input default branch.
   */
  public final int caseIndex;

  /**
   * First captured value, cast per case, for example to a SignalRecord, a LogViewModel or a
   * Spannable.
   */
  public final Object argument;

  /**
   * Second captured value, cast per case alongside argument.
   */
  public final Object argument2;

  public AnalysisScreenContent(int caseIndex, Object argument, Object argument2) {
    this.caseIndex = caseIndex;
    this.argument = argument;
    this.argument2 = argument2;
  }

  @Override
  public final Object invoke(Object o, Object o1, Object o2) {
    int caseIndex = this.caseIndex;
    NodeFactory nodeFactory = Key.factory;
    EmptyModifier none = EmptyModifier.NONE;
    AdjustmentMode empty = Opcodes.LIST_TYPE;
    Unit unit = Unit.INSTANCE;
    Object argument2 = this.argument2;
    Object argument = this.argument;
    // Style value that case 6 uses when the span has no FontStyle.
    int normalStyle = 0;
    switch (caseIndex) {
      case 0: {
        SignalRecord record = (SignalRecord) argument;
        SnapshotStateList list = (SnapshotStateList) argument2;
        ComposeContext holder = (ComposeContext) o;
        Composer composer = (Composer) o1;
        int changed = (Integer) o2;
        holder.getClass();
        // The second flag is false only when the bits under 0x11 equal 16. For example, changed=16
        // gives false, while 0 or 17 give true. When shouldExecute returns false, skipToGroupEnd
        // skips the whole group.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
          Modifier fill = Padding.FILL_SIZE;
          // The node laid out with this policy fills the size, and record.content is emitted
          // inside it.
          MeasurePolicy policy = LayoutPlacer.measurePolicy(LayoutConstants.spaceEvenlyPolicy, false);
          int hashCode = Long.hashCode(composer.compoundKeyHash);
          State localMap = composer.currentCompositionLocalMap();
          Modifier modifier = SharedHelpers.resolveComposable(composer, fill);
          ComposerKt.marker.getClass();
          composer.startNode();
          // The node is created while inserting and reused on recomposition; policy, composition
          // locals, key hash and modifier are then pushed into it.
          if (composer.inserting) {
            composer.createNode(nodeFactory);
          } else {
            composer.useNode();
          }
          JobLog.set(LayoutConstants.startAlignment, composer, policy);
          JobLog.set(LayoutConstants.localMapSetter, composer, localMap);
          Integer keyHash = hashCode;
          JobLog.set(LayoutConstants.endAlignment, composer, keyHash);
          JobLog.syncNode(composer);
          JobLog.set(LayoutConstants.spaceAroundPolicy, composer, modifier);
          ((BiActionHandler) record.content.getValue()).invoke(composer, 0);
          // Closes the node opened by startNode, so the content has to be emitted before this
          // call.
          composer.end(true);
          MutableState state = record.state;
          // The bitwise OR runs both changedInstance calls. A logical OR would skip the second
          // check whenever the first is true.
          boolean keysChanged = composer.changedInstance(record) | composer.changedInstance(list);
          Object onDispose = composer.rememberedValue();
          if (keysChanged || onDispose == empty) {
            onDispose = new DualArgLambda(21, record, list);
            composer.updateRememberedValue(onDispose);
          }
          // Registers the remembered DualArgLambda as a disposable effect tied to record.state.
          // The callback object is rebuilt when record or list change.
          ConfigUtils.disposableEffect(state, (ConfigSource) onDispose, composer);
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }
      case 1: {
        TranslationCallback settings = (TranslationCallback) argument;
        String text = (String) argument2;
        ComposeContext scope = (ComposeContext) o;
        Composer composer = (Composer) o1;
        int changed = (Integer) o2;
        scope.getClass();
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
          // The tag marks the column that holds the translation header and text.
          Modifier resultTag = ConfigUtils.withTestTag(none, "translation.result");
          ColumnMeasurePolicy policy = ColumnLayout.measurePolicy(ComposeRuntime.verticalArrangement,
              LayoutConstants.horizontalStartBias, composer, 0);
          int hashCode = Long.hashCode(composer.compoundKeyHash);
          State localMap = composer.currentCompositionLocalMap();
          Modifier modifier = SharedHelpers.resolveComposable(composer, resultTag);
          ComposerKt.marker.getClass();
          composer.startNode();
          if (composer.inserting) {
            composer.createNode(nodeFactory);
          } else {
            composer.useNode();
          }
          JobLog.set(LayoutConstants.startAlignment, composer, policy);
          JobLog.set(LayoutConstants.localMapSetter, composer, localMap);
          Integer keyHash = hashCode;
          JobLog.set(LayoutConstants.endAlignment, composer, keyHash);
          JobLog.syncNode(composer);
          JobLog.set(LayoutConstants.spaceAroundPolicy, composer, modifier);
          // The header includes the model label read from settings on each execution of this
          // branch.
          DialogHelper.showText("AI 译文 \u00b7 " + (String) settings.modelLabel.getValue(), composer, 0);
          // The translated text is drawn by a TextLambda inside the default selection container.
          TimelineHooks.defaultSelectionContainer(null, ApiUtils.composableLambda(-1103287501, new TextLambda(text, 2), composer),
              composer, 48);
          composer.end(true);
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }
      case 2: {
        LogViewModel model = (LogViewModel) argument;
        MutableState dialogState = (MutableState) argument2;
        ComposeContext scope = (ComposeContext) o;
        Composer composer = (Composer) o1;
        int changed = (Integer) o2;
        scope.getClass();
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
          // A null stats selects the fixed loading line as the summary. Otherwise the view, post
          // and trigger counts are joined into one line.
          ProfileSnapshot stats = model.currentStats();
          String summary;
          if (stats != null) {
            summary = "浏览 " + stats.viewCount + " 次 \u00b7 独立帖子 " + stats.postCount
                + " \u00b7 功能触发 " + stats.triggerCount + " 次";
          } else {
            summary = "正在读取本地记录";
          }
          // The report and AI rows are enabled only when stats exist. currentStats is queried
          // again here rather than reusing stats.
          boolean reportEnabled = model.currentStats() != null;
          Modifier reportTag = ConfigUtils.withTestTag(none, "analytics.report");
          boolean reportChanged = composer.changed(model);
          Object onReport = composer.rememberedValue();
          // Each row callback is keyed only on model. dialogState is captured when the callback is
          // built but not compared, so a new dialogState alone does not rebuild it.
          if (reportChanged || onReport == empty) {
            onReport = new ReportOrAiAction(model, dialogState, 0);
            composer.updateRememberedValue(onReport);
          }
          SettingsRow.render(reportTag, "统计报告", null, summary, null, null, null, null, (Action) onReport, null,
              reportEnabled, composer, 54, 24052);
          AiAnalysis analysis = (AiAnalysis) model.aiResult.getValue();
          // With an AI result, the summary is joined with the formatted request time. Without one,
          // a prompt line is shown instead.
          String aiSummary = analysis != null
              ? TextJoin.concat(analysis.summary, " \u00b7 ", TextFormat.describe(model.requestTime))
              : "填写使用目的，主动请求模型分析当前统计";
          boolean aiEnabled = model.currentStats() != null;
          Modifier aiTag = ConfigUtils.withTestTag(none, "analytics.ai");
          boolean aiChanged = composer.changed(model);
          Object onAi = composer.rememberedValue();
          if (aiChanged || onAi == empty) {
            // Mode 1 of ReportOrAiAction serves this AI row, and mode 0 serves the report row
            // above.
            onAi = new ReportOrAiAction(model, dialogState, 1);
            composer.updateRememberedValue(onAi);
          }
          SettingsRow.render(aiTag, "自述与 AI 解读", null, aiSummary, null, null, null, null, (Action) onAi,
              null, aiEnabled, composer, 54, 24052);
          // Export is disabled while an export is running or when no stats are loaded.
          boolean exportEnabled = !model.isExporting() && model.currentStats() != null;
          Modifier exportTag = ConfigUtils.withTestTag(none, "analytics.export");
          boolean exportChanged = composer.changed(model);
          Object onExport = composer.rememberedValue();
          if (exportChanged || onExport == empty) {
            onExport = new ReportMenuAction(model, 5);
            composer.updateRememberedValue(onExport);
          }
          SettingsRow.render(exportTag, "导出/分享报告", null,
              "选择图片、文档或统计文件格式",
              null, null, null, null, (Action) onExport, null, exportEnabled, composer, 3126, 24052);
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }
      case 3: {
        Parser builder = (Parser) argument;
        RenderTarget target = (RenderTarget) argument2;
        ComposeContext scope = (ComposeContext) o;
        Composer composer = (Composer) o1;
        int changed = (Integer) o2;
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
          Object remembered = composer.rememberedValue();
          if (remembered == empty) {
            remembered = new ItemCollector();
            composer.updateRememberedValue(remembered);
          }
          // The collector is reused across recompositions, so it is refilled each time
          ItemCollector collector = (ItemCollector) remembered;
          collector.items.clear();
          // builder fills the cleared collector, which then renders its items into target.
          builder.invoke(collector);
          collector.render(target, composer, 0);
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }
      case 4: {
        Cancellable session = (Cancellable) argument;
        Runnable restart = (Runnable) argument2;
        ComposeContext rowScope = (ComposeContext) o;
        Composer composer = (Composer) o1;
        int changed = (Integer) o2;
        rowScope.getClass();
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
          // The restart button is emitted only while the session needs a restart. The else branch
          // opens an empty group with a different key, so the two states keep separate group
          // identities.
          if (session.uiState().needsRestart) {
            composer.startReplaceableGroup(443498265);
            boolean restartChanged = composer.changed(restart);
            Object onRestart = composer.rememberedValue();
            if (restartChanged || onRestart == empty) {
              // Wraps restart.run as a function reference, rebuilt only when the restart Runnable
              // changes.
              DialogActionRunner reference = new DialogActionRunner(0, restart, Runnable.class, "run", "run()V", 0, 0, 25);
              composer.updateRememberedValue(reference);
              onRestart = reference;
            }
            AppUtils.textButton("重启 X", (Action) (FunctionRef) onRestart, ConfigUtils.withTestTag(none, "scan.restart"), false,
                0.0F, 0.0F, 0.0F, null, null, null, composer, 390, 4088);
            composer.end(false);
          } else {
            composer.startReplaceableGroup(863652922);
            composer.end(false);
          }
          // The close button is hidden while the session is busy.
          if (!session.uiState().busy) {
            composer.startReplaceableGroup(443503087);
            // The label depends on whether a restart is still pending.
            String label = session.uiState().needsRestart ? "稍后" : "完成";
            boolean sessionChanged = composer.changed(session);
            Object onClose = composer.rememberedValue();
            if (sessionChanged || onClose == empty) {
              // The reference calls session.dismiss and is rebuilt only when session changes.
              DialogActionRunner reference = new DialogActionRunner(0, session, Cancellable.class, "dismiss", "dismiss()V", 0, 0, 26);
              composer.updateRememberedValue(reference);
              onClose = reference;
            }
            AppUtils.textButton(label, (Action) (FunctionRef) onClose, ConfigUtils.withTestTag(none, "scan.close"), false, 0.0F,
                0.0F, 0.0F, null, null, null, composer, 384, 4088);
            composer.end(false);
          } else {
            composer.startReplaceableGroup(863823546);
            composer.end(false);
          }
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }
      case 5: {
        Action target = (Action) argument;
        Parser modifierFactory = (Parser) argument2;
        Modifier modifier = (Modifier) o;
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // Unlike the other composable cases, this one has no skip check: it always opens the group
        // and returns a Modifier. The getClass call above only rejects a null mask.
        composer.startReplaceableGroup(759876635);
        Object channel = composer.rememberedValue();
        if (channel == empty) {
          channel = ApiHelpers.createChannel(target);
          composer.updateRememberedValue(channel);
        }
        Readable targetValue = (Readable) channel;
        Object remembered = composer.rememberedValue();
        // The animator starts at the channel's current offset and uses the Offset converter and
        // the visibility threshold.
        if (remembered == empty) {
          long packed = ((Offset) targetValue.getValue()).packedValue;
          Offset initial = new Offset(packed);
          FunctionPair converter = Constants2.converter;
          long threshold = Constants2.visibilityThreshold;
          Offset thresholdOffset = new Offset(threshold);
          remembered = new ArcAnimator(initial, converter, thresholdOffset, 8);
          composer.updateRememberedValue(remembered);
        }
        ArcAnimator animator = (ArcAnimator) remembered;
        boolean animatorChanged = composer.changed(animator);
        Object effect = composer.rememberedValue();
        // The effect connects the channel to the animator and is rebuilt when the animator
        // instance changes. It is launched with Unit as its key.
        if (animatorChanged || effect == empty) {
          effect = new MagnifierTargetEffect(targetValue, animator, null, 13);
          composer.updateRememberedValue(effect);
        }
        ConfigUtils.launchedEffect((BiActionHandler) effect, composer, unit);
        AnimationState fraction = animator.fraction;
        boolean fractionChanged = composer.changedInstance(fraction);
        Object getter = composer.rememberedValue();
        if (fractionChanged || getter == empty) {
          // StateReader exposes the animator's fraction to modifierFactory, which builds the
          // returned Modifier.
          getter = new StateReader(fraction, 0);
          composer.updateRememberedValue(getter);
        }
        Modifier result = (Modifier) modifierFactory.invoke((Action) getter);
        composer.end(false);
        return result;
      }
      case 6: {
        Spannable spannable = (Spannable) argument;
        ParagraphTypefaces.Resolver owner = (ParagraphTypefaces.Resolver) argument2;
        SpanStyle style = (SpanStyle) o;
        int start = (Integer) o1;
        int end = (Integer) o2;
        FontFamily family = style.fontFamily;
        FontWeight weight = style.fontWeight;
        // Missing attributes get defaults before resolving: weight becomes FontWeight.normal,
        // style becomes 0 and synthesis becomes 65535.
        FontWeight resolvedWeight = weight == null ? FontWeight.normal : weight;
        FontStyle fontStyle = style.fontStyle;
        int styleValue = fontStyle != null ? fontStyle.value : normalStyle;
        FontSynthesis synthesis = style.fontSynthesis;
        int synthesisValue = synthesis != null ? synthesis.value : 65535;
        ParagraphTypefaces holder = owner.argument;
        // The typeface is resolved through the holder's loader from family, weight, style and
        // synthesis.
        TypefaceHolder result = ((TypefaceLoader) holder.loader).resolveFont(family, resolvedWeight, styleValue, synthesisValue);
        Typeface typeface;
        // When result fails the instanceof check, a TypefaceCacheEntry wrapping it becomes the new
        // head of holder.cache, linked to the previous head, and its resolved object is used.
        // Otherwise result.value is used.
        if (!(result instanceof TypefaceHolder)) {
          TypefaceCacheEntry previous = holder.cache;
          Object resolved = (holder.cache = new TypefaceCacheEntry(result, previous)).resolved;
          // getClass throws NullPointerException if the resolved typeface is null.
          resolved.getClass();
          typeface = (Typeface) resolved;
        } else {
          Object value = result.value;
          value.getClass();
          typeface = (Typeface) value;
        }
        // The font span covers the characters from start to end of the spannable.
        spannable.setSpan(new FontSpan(1, typeface), start, end, 33);
        return unit;
      }
      default: {
        Parser source = (Parser) argument;
        InteractionSource dragState = (InteractionSource) argument2;
        Modifier modifier = (Modifier) o;
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        composer.startReplaceableGroup(-102778667);
        Object rememberedScope = composer.rememberedValue();
        if (rememberedScope == empty) {
          // The scope is created on first composition and kept for the pointer handler built
          // below.
          rememberedScope = ConfigUtils.rememberScope(composer);
          composer.updateRememberedValue(rememberedScope);
        }
        CancellableJob scope = (CancellableJob) rememberedScope;
        Object rememberedState = composer.rememberedValue();
        if (rememberedState == empty) {
          // pressState starts as null and is shared by the dispose hook and the pointer handler.
          rememberedState = ApiHelpers.mutableStateOf(null);
          composer.updateRememberedValue(rememberedState);
        }
        MutableState pressState = (MutableState) rememberedState;
        // source is wrapped in a state updated during composition, and the handler reads the
        // callback through that state.
        MutableState latestSource = ApiHelpers.rememberUpdated(source, composer);
        boolean dragChanged = composer.changedInstance(dragState);
        Object onDispose = composer.rememberedValue();
        if (dragChanged || onDispose == empty) {
          // HookHolder receives pressState and dragState, is rebuilt when dragState changes, and
          // runs as a disposable effect tied to dragState.
          onDispose = new HookHolder(pressState, dragState, 1);
          composer.updateRememberedValue(onDispose);
        }
        ConfigUtils.disposableEffect(dragState, (ConfigSource) onDispose, composer);
        // The bitwise OR evaluates all three checks rather than stopping at the first true one.
        boolean keysChanged = composer.changed(scope) | composer.changedInstance(dragState) | composer.changedInstance(latestSource);
        Object handler = composer.rememberedValue();
        if (keysChanged || handler == empty) {
          handler = new ChildHolder(scope, pressState, dragState, latestSource);
          composer.updateRememberedValue(handler);
        }
        // The pointerInput modifier starts from EmptyModifier.NONE and is keyed on dragState.
        Modifier result = PointerInputKt.pointerInput(none, dragState, (PointerInputEventHandler) handler);
        composer.end(false);
        return result;
      }
    }
  }
}
