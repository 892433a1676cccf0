/*
 * Draws one of four composable contents chosen by `variant`, casting four untyped slots to the
 * types that branch needs. Variant 0 builds the translation screen from a `TranslationCallback`,
 * an optional `ModelConfig`, a profile id and a language code. It switches sections on
 * `currentPage()` values `settings`, `translation` and `test`. Variant 1 emits a layout node
 * around given content; variant 2 and `default` forward to `DialogHelper.scanContent` and
 * `TtsSettingsKt.TtsSettingsPage`. Each conditional section opens a replace group with its own key
 * and closes it on every path, and callbacks are cached with `rememberedValue`.
 */
package unnamed;

import android.app.Activity;

/**
 * The slots are typed `Object`, so a mismatch between `variant` and the passed objects surfaces
 * only as a `ClassCastException` in `invoke`.
 */
public final class TranslationSettingsContent implements BiActionHandler {
   public final int variant;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   // The leading int is not used.
   public TranslationSettingsContent(int ignored, int variant, Object first, Object second, Object third, Object fourth) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * Variant 0 checks `shouldExecute` itself. Variants 2 and `default` call straight through,
    * passing `shiftChangedBits(1)` instead of `changedArg`.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      AdjustmentMode empty = Opcodes.LIST_TYPE;
      Unit unit = Unit.a;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      switch(variant) {
      case 0: {
         TranslationCallback translation = (TranslationCallback)first;
         ModelConfig model = (ModelConfig)second;
         String profileId = (String)third;
         String language = (String)fourth;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            String page = translation.currentPage();
            StorageHelper storage = translation.storage;
            // `currentPage()` is read once here, but later checks call it again, so each section
            // decision uses a fresh read.
            boolean onSettings = ObjectUtils.areEqual(page, "settings");
            EmptyModifier baseModifier = EmptyModifier.DEFAULT;
            if (onSettings) {
               composer.startReplaceGroup(-1351206316);
               // Checkbox state comes from the stored `replace_translator` flag.
               boolean replaceTranslator = storage.getBoolean2("replace_translator");
               Modifier enabledModifier = ConfigUtils.withTestTag(baseModifier, "translation.enabled");
               boolean translationChanged = composer.changedInstance(translation);
               Object remembered = composer.rememberedValue();
               if (translationChanged || remembered == empty) {
                  remembered = new TranslatorInputHandler(translation, 0);
                  composer.updateRememberedValue(remembered);
               }

               CheckboxDialog.show(replaceTranslator, (Parser)remembered, "使用模块 AI 翻译", enabledModifier, "接管帖子翻译按钮，使用下面的模型与目标语言。", false, composer, 200064, 16336);
               String modelLabel;
               // `profileId.getClass()` throws on null in both branches, so a non-null profile id
               // is required. For example, a model named "A" with model name "m" and a blank id
               // gives the first prefix followed by "A / m". A null model gives one of two
               // messages, depending on whether the id is blank.
               if (model != null) {
                  profileId.getClass();
                  if (StringSearch.isBlank(profileId)) {
                     modelLabel = "当前启用 · ";
                  } else {
                     modelLabel = "指定 · ";
                  }

                  modelLabel = modelLabel + model.name + " / " + model.modelName;
               } else {
                  profileId.getClass();
                  if (StringSearch.isBlank(profileId)) {
                     modelLabel = "尚未启用模型";
                  } else {
                     modelLabel = "指定模型不存在或已删除";
                  }
               }

               // Each row re-checks the same `translation` instance for its own remember slot, so
               // a new callback instance rebuilds every row's callback.
               translationChanged = composer.changedInstance(translation);
               remembered = composer.rememberedValue();
               if (translationChanged || remembered == empty) {
                  remembered = new DialogActionRunner(0, translation, TranslationCallback.class, "chooseProfile", "chooseProfile()V", 0, 0, 2);
                  composer.updateRememberedValue(remembered);
               }

               ConfirmDialog.show(ConfigUtils.withTestTag(baseModifier, "translation.model"), "翻译模型", null, modelLabel, null, null, null, null, (Action)((FunctionReference)remembered), null, false, composer, 54, 32244);
               String languageLabel;
               // A null language and an unrecognised code, where `getLanguageDisplayName` returns
               // null, show the same fallback label.
               if (language != null) {
                  String displayName = AppUtils.getLanguageDisplayName(language);
                  languageLabel = displayName;
                  if (displayName != null) {
                     ;
                  } else {
                     languageLabel = "无效，请重新选择";
                  }
               } else {
                  languageLabel = "无效，请重新选择";
               }

               translationChanged = composer.changedInstance(translation);
               remembered = composer.rememberedValue();
               if (translationChanged || remembered == empty) {
                  remembered = new DialogActionRunner(0, translation, TranslationCallback.class, "chooseLanguage", "chooseLanguage()V", 0, 0, 3);
                  composer.updateRememberedValue(remembered);
               }

               ConfirmDialog.show(ConfigUtils.withTestTag(baseModifier, "translation.language"), "目标语言", null, languageLabel, null, null, null, null, (Action)((FunctionReference)remembered), null, false, composer, 54, 32244);
               translationChanged = composer.changedInstance(translation);
               remembered = composer.rememberedValue();
               if (translationChanged || remembered == empty) {
                  remembered = new DialogActionRunner(0, translation, TranslationCallback.class, "editPrompt", "editPrompt()V", 0, 0, 4);
                  composer.updateRememberedValue(remembered);
               }

               ConfirmDialog.show(ConfigUtils.withTestTag(baseModifier, "translation.prompt"), "翻译二级提示词", null, "{target_language} 表示语言名称；始终附加明确翻译任务", null, null, null, null, (Action)((FunctionReference)remembered), null, false, composer, 3126, 32244);
               // The test row is only shown when `testAvailable` is set. The other branch still
               // opens and closes an empty group with a different key.
               if (translation.testAvailable) {
                  composer.startReplaceGroup(-1350073142);
                  Modifier testModifier = ConfigUtils.withTestTag(baseModifier, "translation.test");
                  boolean testChanged = composer.changedInstance(translation);
                  Object testAction = composer.rememberedValue();
                  if (testChanged || testAction == empty) {
                     testAction = new ClipboardAction(translation, 0);
                     composer.updateRememberedValue(testAction);
                  }

                  ConfirmDialog.show(testModifier, "测试翻译", null, "输入文字检查当前配置，不保存测试内容", null, null, null, null, (Action)testAction, null, false, composer, 3126, 32244);
                  composer.end(false);
               } else {
                  composer.startReplaceGroup(-1349910733);
                  composer.end(false);
               }

               // Closes the group opened for the settings page after its nested test-row group has
               // closed.
               composer.end(false);
            } else if (ObjectUtils.areEqual(translation.currentPage(), "translation")) {
               composer.startReplaceGroup(-1349813362);
               String modelName;
               String name;
               // The model label falls back to the same text for a null model and for a model with
               // a null name.
               if (model != null) {
                  name = model.name;
                  modelName = name;
                  if (name != null) {
                     ;
                  } else {
                     modelName = "未选择模型";
                  }
               } else {
                  modelName = "未选择模型";
               }

               String languageName;
               if (language != null) {
                  String displayName = AppUtils.getLanguageDisplayName(language);
                  languageName = displayName;
                  if (displayName != null) {
                     ;
                  } else {
                     languageName = "未选择语言";
                  }
               } else {
                  languageName = "未选择语言";
               }

               // The summary is the model label and the language label joined by " · ".
               String summary = Format.concat(modelName, " · ", languageName);
               Modifier settingsModifier = ConfigUtils.withTestTag(baseModifier, "translation.settings");
               boolean settingsChanged = composer.changedInstance(translation);
               Object settingsAction = composer.rememberedValue();
               if (settingsChanged || settingsAction == empty) {
                  settingsAction = new ClipboardAction(translation, 1);
                  composer.updateRememberedValue(settingsAction);
               }

               ConfirmDialog.show(settingsModifier, "翻译设置", null, summary, null, null, null, null, (Action)settingsAction, null, false, composer, 54, 32244);
               composer.end(false);
            } else {
               composer.startReplaceGroup(-1349536749);
               composer.end(false);
            }

            // Shown on every page when no model is given: a hint plus a button whose callback is
            // `ClipboardAction` index 2.
            if (model == null) {
               composer.startReplaceGroup(-1349481445);
               DialogHelper.hint("请先添加并启用 AI 模型，或选择已有的指定配置。此页面不会转交其他应用或翻译网页。", composer, 6);
               boolean configureChanged = composer.changedInstance(translation);
               Object configureAction = composer.rememberedValue();
               if (configureChanged || configureAction == empty) {
                  configureAction = new ClipboardAction(translation, 2);
                  composer.updateRememberedValue(configureAction);
               }

               AppUtils.actionButton("打开 AI 模型设置", (Action)configureAction, ConfigUtils.withTestTag(baseModifier, "translation.configure"), false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 390, 4088);
               composer.end(false);
            } else {
               composer.startReplaceGroup(-1349212365);
               composer.end(false);
            }

            String provider = storage.getString2("translation_provider");
            // A stored `translation_provider` that `parseOrNull` rejects adds a restore button.
            if (AppUtils.parseOrNull(provider) == null) {
               composer.startReplaceGroup(-1567539193);
               boolean restoreChanged = composer.changedInstance(translation);
               Object restoreAction = composer.rememberedValue();
               if (restoreChanged || restoreAction == empty) {
                  restoreAction = new ClipboardAction(translation, 3);
                  composer.updateRememberedValue(restoreAction);
               }

               AppUtils.actionButton("恢复模块 AI 翻译来源", (Action)restoreAction, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4092);
            } else {
               composer.startReplaceGroup(-1348990157);
            }

            // One `end` closes whichever of the two groups the branch above opened.
            composer.end(false);
            // On the test page a text field is bound to `sourceText`. It is editable only while
            // not translating, and edits go through `TranslatorInputHandler` index 1.
            if (ObjectUtils.areEqual(translation.currentPage(), "test")) {
               composer.startReplaceGroup(-1348928157);
               String source = (String)translation.sourceText.getValue();
               boolean editable = !translation.isTranslating();
               Modifier sourceModifier = ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "translation.source");
               boolean sourceChanged = composer.changedInstance(translation);
               Object onSourceChange = composer.rememberedValue();
               if (sourceChanged || onSourceChange == empty) {
                  onSourceChange = new TranslatorInputHandler(translation, 1);
                  composer.updateRememberedValue(onSourceChange);
               }

               DialogHelper.textField(source, (Parser)onSourceChange, sourceModifier, 0L, null, 0.0F, "测试翻译原文（不保存）", editable, null, null, null, false, 6, 0, null, null, null, composer, 1573248, 1572864, 4128440);
               composer.end(false);
            } else if (ObjectUtils.areEqual(translation.currentPage(), "translation")) {
               composer.startReplaceGroup(-1567516072);
               Modifier cardModifier = MiniMaxSpeechUtils.padding(EmptyModifier.INSTANCE, 0.0F, 4.0F, 1);
               ContentCard.show(cardModifier, ApiUtils.composableLambda(311837661, new TranslationScreenLambda(translation, 1), composer), composer);
               composer.end(false);
            } else {
               composer.startReplaceGroup(-1348195565);
               composer.end(false);
            }

            // The settings page gets an empty group. Every other page shows progress, status and
            // result, then a column built by `TranslationScreenLambda` index 2.
            if (ObjectUtils.areEqual(translation.currentPage(), "settings")) {
               composer.startReplaceGroup(-1346386157);
               composer.end(false);
            } else {
               composer.startReplaceGroup(-1348090971);
               if (translation.isTranslating()) {
                  composer.startReplaceGroup(-1567508052);
                  // The hint text embeds the current `activeModelName` value.
                  DialogHelper.hint("正在使用 " + (String)translation.activeModelName.getValue() + " 翻译…", composer, 0);
               } else {
                  composer.startReplaceGroup(-1348081485);
               }

               composer.end(false);
               String status = (String)translation.statusMessage.getValue();
               // A null status opens an empty group; the single `end` below closes either branch.
               if (status == null) {
                  composer.startReplaceGroup(-1348048254);
               } else {
                  composer.startReplaceGroup(-1348048253);
                  DialogHelper.hint(status, composer, 0);
               }

               composer.end(false);
               String result = (String)translation.resultText.getValue();
               // The result card is built only when `resultText` holds a value, and the text is
               // passed into `AnalysisScreenContent`.
               if (result == null) {
                  composer.startReplaceGroup(-1347987246);
                  composer.end(false);
               } else {
                  composer.startReplaceGroup(-1347987245);
                  ContentCard.show(MiniMaxSpeechUtils.padding(EmptyModifier.INSTANCE, 0.0F, 4.0F, 1), ApiUtils.composableLambda(-1955203860, new AnalysisScreenContent(1, translation, result), composer), composer);
                  composer.end(false);
               }

               // The column uses an 8.0F spaced arrangement. Its closing `end` finishes the group
               // opened for non-settings pages.
               ObjectUtils.column(null, new SpacedAlignedArrangement(8.0F, new RowAlignment(0)), null, null, 0, 0, ApiUtils.composableLambda(1942863209, new TranslationScreenLambda(translation, 2), composer), composer, 1572912, 61);
               composer.end(false);
            }
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      // Wraps `content` in one layout node. `state` feeds the modifier callback and the dismiss
      // action passed to `holder`.
      case 1: {
         Modifier boxModifier = (Modifier)first;
         MutableState state = (MutableState)second;
         ComposableLambda content = (ComposableLambda)third;
         DispatcherHolder holder = (DispatcherHolder)fourth;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Object onEvent = composer.rememberedValue();
            // Created only when the slot holds the sentinel, with no change check. Later
            // recompositions therefore keep the first `StateUpdateLambda` even if a different
            // `state` arrives.
            if (onEvent == empty) {
               onEvent = new StateUpdateLambda(state, 4);
               composer.updateRememberedValue(onEvent);
            }

            Modifier chained = IntMath.chain(boxModifier, (Parser)onEvent);
            MeasurePolicy policy = LayoutPlacer.measurePolicy(LayoutConstants.topStart, true);
            // The composer's long `compoundKeyHash` is folded to an int by `Long.hashCode`.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            State locals = composer.currentCompositionLocalMap();
            Modifier resolved = SharedHelpers.resolveComposableWithGroup(composer, chained);
            // The node is created while inserting and reused otherwise. This must happen before
            // the `JobLog.set` calls, which write onto the current node.
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(Key.FACTORY);
            } else {
               composer.useNode();
            }

            // Writes the measure policy, the composition locals, the boxed key hash and the
            // resolved modifier onto the node, with `syncNode` between the key hash and the
            // modifier.
            JobLog.set(LayoutConstants.startAlignment, composer, policy);
            JobLog.set(LayoutConstants.spaceEvenlyPolicy, composer, locals);
            Integer boxedKeyHash = keyHash;
            JobLog.set(LayoutConstants.endAlignment, composer, boxedKeyHash);
            JobLog.syncNode(composer);
            JobLog.set(LayoutConstants.spaceAroundPolicy, composer, resolved);
            // Runs after the node properties are set and before `end(true)`, so the content is
            // composed inside this node.
            content.invoke2(composer, 0);
            Object onDismiss = composer.rememberedValue();
            if (onDismiss == empty) {
               onDismiss = new StateAction(state, 15);
               composer.updateRememberedValue(onDismiss);
            }

            // The dismiss action is also remembered once, as `StateAction` index 15, and attached
            // through `holder`.
            holder.attach((Action)onDismiss, composer, 6);
            // `end(true)` closes the node group begun by `startReusableNode`.
            composer.end(true);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 2: {
         Action action = (Action)first;
         Modifier modifier = (Modifier)second;
         PrefetchState scanState = (PrefetchState)third;
         LazyListConfig options = (LazyListConfig)fourth;
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         // Forwards the four slots unchanged to `DialogHelper.scanContent`.
         DialogHelper.scanContent(action, modifier, scanState, options, composer, TimelineHooks.shiftChangedBits(1));
         return unit;
      }
      default: {
         Activity activity = (Activity)first;
         StorageHelper storage = (StorageHelper)second;
         SpeechExportSession session = (SpeechExportSession)third;
         Action action = (Action)fourth;
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         // Every variant other than 0, 1 and 2 lands here and draws the TTS settings page.
         TtsSettingsKt.TtsSettingsPage(activity, storage, session, action, composer, TimelineHooks.shiftChangedBits(1));
         return unit;
      }
      }
   }

   /**
    * Sets the same fields as the other constructor but takes `variant` last, with no leading int.
    */
   public TranslationSettingsContent(Object first, Object second, Object third, Object fourth, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }
}
