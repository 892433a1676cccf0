/*
 * Renders the body of a speech-synthesis settings panel as a composable callback. On each pass it
 * either lists the choices of one field being picked, or draws the section named by sectionItem.
 * All data lives in the MutableState objects and the ConfigStore handed to the constructor. This
 * class reads them and builds cached action objects (OptionSelectAction, ItemAction,
 * VoiceSelectAction and others) that receive those same states to act on when tapped. Every branch
 * opens and closes its own replace group with a fixed key, and branches that draw nothing still
 * open and close an empty group. The provider string picks which rows appear inside a section, and
 * a shared message line and footer row follow every section.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Packs the shared states into one two-argument callback. The first argument must be the Composer
 * and the second an Integer change mask, because invoke casts both without checking.
 */
public final class SpeechSettingsContent implements BiActionHandler {
    /**
     * Compared against "local", "third_party" and "minimax" to choose rows and labels. Any other
     * value takes whichever branch each check leaves as its fallback, and that fallback differs
     * between sections.
     */
    public final String provider;
    /**
     * Preference key under which the chosen voice is read. The voice, voice_manual and
     * voice_choices sections all use it instead of a fixed key.
     */
    public final String voiceKey;
    public final SpeechExportSession settings;
    /**
     * Holds the SpeechField whose choices are being picked, or null. A non-null value replaces the
     * whole section view with that field's option list.
     */
    public final MutableState sectionState;
    public final ConfigStore prefs;
    public final MutableState enabledState;
    /**
     * Holds an optional status text. When it is non-null, it is drawn as a hint below whichever
     * section is showing.
     */
    public final MutableState messageState;
    /**
     * List of ParamEntry rows edited in the parameters section. Entries are addressed by their
     * position in the list.
     */
    public final MutableState paramsState;
    /**
     * List of VoiceOption entries that voice_choices filters and lists. An empty list makes that
     * section show its empty-catalogue hint.
     */
    public final MutableState voicesState;
    public final MutableState modelsState;
    /**
     * Holds the File of the preview audio, or null. The home section adds an extra row only while
     * it is set.
     */
    public final MutableState audioFileState;
    /**
     * Holds the key of the section to draw. invoke reads it through getStringValue and switches on
     * the result.
     */
    public final MutableState sectionItem;
    public final MutableState previewTextState;
    public final MutableState filterTextState;
    /**
     * scope and selectionState are only forwarded to the footer row built at the end of invoke.
     */
    public final SettingsStore scope;
    public final MutableState selectionState;

    /**
     * Stores each reference as given. The cached actions built in invoke capture these same
     * objects, so a write through any of them is seen on the next pass.
     */
    public SpeechSettingsContent(
        String provider,
        String voiceKey,
        SpeechExportSession settings,
        MutableState sectionState,
        ConfigStore prefs,
        MutableState enabledState,
        MutableState messageState,
        MutableState paramsState,
        MutableState voicesState,
        MutableState modelsState,
        MutableState audioFileState,
        MutableState sectionItem,
        MutableState previewTextState,
        MutableState filterTextState,
        SettingsStore scope,
        MutableState selectionState
    ) {
        this.provider = provider;
        this.voiceKey = voiceKey;
        this.settings = settings;
        this.sectionState = sectionState;
        this.prefs = prefs;
        this.enabledState = enabledState;
        this.messageState = messageState;
        this.paramsState = paramsState;
        this.voicesState = voicesState;
        this.modelsState = modelsState;
        this.audioFileState = audioFileState;
        this.sectionItem = sectionItem;
        this.previewTextState = previewTextState;
        this.filterTextState = filterTextState;
        this.scope = scope;
        this.selectionState = selectionState;
    }

    /**
     * Draws one pass of the panel and always returns Unit.INSTANCE. All work goes through composer
     * calls, and for a given branch the sequence of groups and remembered slots must keep the same
     * shape on every pass.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // The unboxing here means a null second argument fails with a NullPointerException before
        // anything is drawn.
        int value = (Integer) arg2;
        // The second flag is false only when the low two bits equal 2 (for example masks 2 or 6),
        // and true for masks such as 0, 1 or 3. When shouldExecute returns false, the else branch
        // calls skipToGroupEnd instead of drawing.
        if (composer.shouldExecute(value & 1, (value & 3) != 2)) {
            // A non-null sectionState takes priority over sectionItem, so the option list is shown
            // no matter which section key is stored.
            SpeechField field = (SpeechField) sectionState.getValue();
            if (field != null) {
                // A field is being edited: list its choices
                composer.startReplaceGroup(-2075410867);
                // The field's choices must be a non-null list, or the for-each below would fail.
                // The text-only fields in this class are built with null choices and go through
                // fieldRow instead.
                SpeechField current = (SpeechField) sectionState.getValue();
                String key = current.key;
                for (String option : (List<String>) current.choices) {
                    String label = TtsSettingsKt.formatSettingValue(key, option);
                    // Marks only the option equal to the saved setting for key. For example, with
                    // saved "happy" and options happy and sad, only the happy row carries the
                    // current-selection marker.
                    String selected = UiHelpers.areEqual(TtsSettingsKt.getSetting(prefs, key), option) ? "当前选择" : null;
                    // The test tag is "speech.option." followed by the raw option text, so two
                    // equal options in one list would share a tag.
                    Modifier modifier = ConfigUtils.withTestTag(EmptyModifier.EMPTY, "speech.option.".concat(option));
                    // The non-short-circuit | runs all three change checks every time, which keeps
                    // the number of composer calls the same whatever the first result is.
                    boolean changed = composer.changedInstance(settings) | composer.changedInstance(current) | composer.changed(option);
                    Object rememberedValue = composer.rememberedValue();
                    // The action is rebuilt when any checked input changed, or when the slot still
                    // holds Opcodes.LIST_TYPE, the value compared for a slot never filled.
                    // Otherwise the cached instance from an earlier pass is reused.
                    if (changed || rememberedValue == Opcodes.LIST_TYPE) {
                        rememberedValue = new OptionSelectAction(current, option, settings, prefs, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, sectionState, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ConfirmDialog.item(modifier, label, null, selected, null, null, null, null, (Action) rememberedValue, null, false, composer, 0, 32244);
                }
                composer.endReplaceGroup();
            } else {
                // The section view gets its own group key, separate from the option-list group, so
                // switching between the two swaps whole groups.
                composer.startReplaceGroup(-2074562242);
                // The section key must be non-null, because a Java switch on a null String throws.
                String item = TtsSettingsKt.getStringValue(sectionItem);
                // Each section key renders its own group; unknown keys render an empty group
                switch (item) {
                    // Five MiniMax effect fields, drawn in array order. Only the sound-effect
                    // field carries a choice list; the others are free text.
                    case "effects": {
                        composer.startReplaceGroup(-2067585227);
                        // Each listed field becomes one row through fieldRow. The rows share every
                        // state, so a choice field can open the option list above by way of
                        // sectionState.
                        Iterator iterator = SharedHelpers.listOfVarargs(new SpeechField[]{
                            new SpeechField("tts_minimax_timbre_weights", "混合音色（每行 voice_id/权重，最多 4 行）", null, 20),
                            new SpeechField("tts_minimax_modify_pitch", "效果器音高（-100 至 100）", null, 28),
                            new SpeechField("tts_minimax_modify_intensity", "效果器音强（-100 至 100）", null, 28),
                            new SpeechField("tts_minimax_modify_timbre", "效果器音色（-100 至 100）", null, 28),
                            new SpeechField("tts_minimax_sound_effect", "声音效果", ArrayHelpers.toList(MiniMaxVoiceSettings.SOUND_EFFECTS), 24)
                        }).iterator();
                        while (iterator.hasNext()) {
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, (SpeechField) iterator.next(), composer);
                        }
                        composer.endReplaceGroup();
                        break;
                    }
                    // Emotion, language boost, normalization and LaTeX reading are choice fields;
                    // the pronunciation dictionary is free text.
                    case "language": {
                        composer.startReplaceGroup(-2068178009);
                        Iterator iterator = SharedHelpers.listOfVarargs(new SpeechField[]{
                            new SpeechField("tts_minimax_emotion", "情绪", ArrayHelpers.toList(MiniMaxVoiceSettings.EMOTIONS), 24),
                            new SpeechField("tts_minimax_language_boost", "语言增强", ArrayHelpers.toList(MiniMaxVoiceSettings.LANGUAGES), 24),
                            new SpeechField("tts_minimax_text_normalization_mode", "文本归一化", ArrayHelpers.toList(MiniMaxVoiceSettings.NORMALIZATION_MODES), 24),
                            new SpeechField("tts_minimax_latex_read", "LaTeX 朗读", ArrayHelpers.toList(MiniMaxVoiceSettings.BOOLEAN_OPTIONS), 24),
                            new SpeechField("tts_minimax_pronunciation_tone", "发音字典（每行 原文/替换内容）", null, 20)
                        }).iterator();
                        while (iterator.hasNext()) {
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, (SpeechField) iterator.next(), composer);
                        }
                        composer.endReplaceGroup();
                        break;
                    }
                    // Six text fields configure the voice-list request, followed by a button whose
                    // parser is built from prefs, voicesState and messageState.
                    case "voice_interface": {
                        composer.startReplaceGroup(-2063489817);
                        TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_voice_get_template", "音色列表 GET", null, 28), composer);
                        TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_voice_headers", "列表请求头 JSON", null, 4), composer);
                        TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_voice_list_path", "音色列表路径（留空自动）", null, 28), composer);
                        TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_voice_id_path", "音色 ID 字段（留空自动）", null, 28), composer);
                        TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_voice_name_path", "音色名称字段（留空自动）", null, 28), composer);
                        TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_voice_sample", "音色响应样本（仅本地解析）", null, 20), composer);
                        // Built once on the first pass and reused afterwards, since no inputs are
                        // compared before reusing it.
                        Object rememberedValue = composer.rememberedValue();
                        if (rememberedValue == Opcodes.LIST_TYPE) {
                            rememberedValue = new TtsSampleParser(prefs, voicesState, messageState, 2);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Buttons.button("解析音色样本", (Action) rememberedValue, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 54, 4092);
                        composer.endReplaceGroup();
                        break;
                    }
                    // Shows the stored model, a manual-entry row, a hint and an action row. Each
                    // tappable row reuses its cached action.
                    case "models": {
                        composer.startReplaceGroup(-2067002582);
                        // Shows the stored model id as the row's subtitle. Tapping the row runs a
                        // TtsSampleParser built with modelsState and sectionState.
                        String currentModel = TtsSettingsKt.getSetting(prefs, "tts_minimax_model");
                        Modifier rowModifier = ConfigUtils.withTestTag(EmptyModifier.EMPTY, "speech.field.tts_minimax_model");
                        Object rememberedValue = composer.rememberedValue();
                        if (rememberedValue == Opcodes.LIST_TYPE) {
                            rememberedValue = new TtsSampleParser(prefs, modelsState, sectionState, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ConfirmDialog.item(rowModifier, "当前模型", null, currentModel, null, null, null, null, (Action) rememberedValue, null, false, composer, 805306416, 32244);
                        // Each rememberedValue call reads the next remembered slot in order, so
                        // these cached actions must stay in the same sequence. Inserting a
                        // conditional remember between them would hand a cached object to the
                        // wrong row.
                        Object manualRememberedValue = composer.rememberedValue();
                        if (manualRememberedValue == Opcodes.LIST_TYPE) {
                            manualRememberedValue = new ItemAction(sectionItem, 4);
                            composer.updateRememberedValue(manualRememberedValue);
                        }
                        ConfirmDialog.item(null, "手动填写模型", null, "填写接口支持的模型 ID", null, null, null, null, (Action) manualRememberedValue, null, false, composer, 805309488, 32245);
                        DialogHelper.hint("打开列表使用缓存或内置目录，不自动联网；目录不代表账户权限。", composer, 6);
                        // The action row is drawn by a ComposeFunction holding settings,
                        // enabledState, prefs, modelsState and messageState; its contents come
                        // from there.
                        UiHelpers.row(null, new SpacedAlignedArrangement(8.0f, new AlignmentMode(0)), null, null, 0, 0, ApiUtils.composableLambda(1305466246, new ComposeFunction(settings, enabledState, prefs, modelsState, messageState), composer), composer, 1572912, 61);
                        composer.endReplaceGroup();
                        break;
                    }
                    case "advanced": {
                        composer.startReplaceGroup(-2069310439);
                        // The three rows below only drive sectionItem, each through an ItemAction
                        // with a distinct variant number. None of them compares inputs, so each
                        // cached action is built once.
                        Object rememberedValue = composer.rememberedValue();
                        if (rememberedValue == Opcodes.LIST_TYPE) {
                            rememberedValue = new ItemAction(sectionItem, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ConfirmDialog.item(null, "音频输出", null, "格式、返回方式、采样率、码率与声道", null, null, null, null, (Action) rememberedValue, null, false, composer, 805309488, 32245);
                        Object languageRememberedValue = composer.rememberedValue();
                        if (languageRememberedValue == Opcodes.LIST_TYPE) {
                            languageRememberedValue = new ItemAction(sectionItem, 2);
                            composer.updateRememberedValue(languageRememberedValue);
                        }
                        ConfirmDialog.item(null, "语言与发音", null, "情绪、语言增强、归一化与发音字典", null, null, null, null, (Action) languageRememberedValue, null, false, composer, 805309488, 32245);
                        Object effectsRememberedValue = composer.rememberedValue();
                        if (effectsRememberedValue == Opcodes.LIST_TYPE) {
                            effectsRememberedValue = new ItemAction(sectionItem, 3);
                            composer.updateRememberedValue(effectsRememberedValue);
                        }
                        ConfirmDialog.item(null, "混音与声音效果", null, "混合音色、效果器与声音效果", null, null, null, null, (Action) effectsRememberedValue, null, false, composer, 805309488, 32245);
                        composer.endReplaceGroup();
                        break;
                    }
                    case "model_manual":
                        composer.startReplaceGroup(-1452098381);
                        // Edits the same tts_minimax_model key that the models section shows as
                        // the current model.
                        TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_minimax_model", "模型 ID", null, 28), composer);
                        composer.endReplaceGroup();
                        break;
                    // The entry section: provider choice, navigation rows, the current voice,
                    // provider-specific rows, then the preview area.
                    case "home": {
                        composer.startReplaceGroup(-2074045658);
                        // Lists the three providers as fixed choices, so tapping this row opens
                        // the option-list branch with them.
                        TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_provider", "语音来源", SharedHelpers.listOfVarargs(new String[]{"local", "third_party", "minimax"}), 24), composer);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (rememberedValue2 == Opcodes.LIST_TYPE) {
                            rememberedValue2 = new ItemAction(sectionItem, 8);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        ConfirmDialog.item(null, "接口设置", null, "引擎、地址、鉴权与响应解析", null, null, null, null, (Action) rememberedValue2, null, false, composer, 805309488, 32245);
                        Object readingRememberedValue = composer.rememberedValue();
                        if (readingRememberedValue == Opcodes.LIST_TYPE) {
                            readingRememberedValue = new ItemAction(sectionItem, 9);
                            composer.updateRememberedValue(readingRememberedValue);
                        }
                        ConfirmDialog.item(null, "朗读设置", null, "各来源的语速、音量与音调独立保存", null, null, null, null, (Action) readingRememberedValue, null, false, composer, 805309488, 32245);
                        // Picks the stored key that names the current voice, by provider. MiniMax
                        // and third-party show their stored id as is; any other provider shows the
                        // local voice name, or the system-default label when that is empty.
                        String voiceName;
                        if (UiHelpers.areEqual(provider, "minimax")) {
                            voiceName = TtsSettingsKt.getSetting(prefs, "tts_minimax_voice_id");
                        } else if (UiHelpers.areEqual(provider, "third_party")) {
                            voiceName = TtsSettingsKt.getSetting(prefs, "tts_selected_voice");
                        } else {
                            String localVoice = TtsSettingsKt.getSetting(prefs, "tts_voice_name");
                            voiceName = localVoice.length() != 0 ? localVoice : "系统默认";
                        }
                        Object rememberedValue3 = composer.rememberedValue();
                        if (rememberedValue3 == Opcodes.LIST_TYPE) {
                            rememberedValue3 = new ItemAction(sectionItem, 10);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        ConfirmDialog.item(null, "音色", null, voiceName, null, null, null, null, (Action) rememberedValue3, null, false, composer, 805306416, 32245);
                        // These rows are MiniMax-only. The else branch opens and closes an empty
                        // group with its own key, so both branches leave the same group depth.
                        if (UiHelpers.areEqual(provider, "minimax")) {
                            composer.startReplaceGroup(-2073392271);
                            String modelName = TtsSettingsKt.getSetting(prefs, "tts_minimax_model");
                            Object rememberedValue4 = composer.rememberedValue();
                            if (rememberedValue4 == Opcodes.LIST_TYPE) {
                                rememberedValue4 = new ItemAction(sectionItem, 11);
                                composer.updateRememberedValue(rememberedValue4);
                            }
                            ConfirmDialog.item(null, "模型", null, modelName, null, null, null, null, (Action) rememberedValue4, null, false, composer, 805306416, 32245);
                            Object rememberedValue5 = composer.rememberedValue();
                            if (rememberedValue5 == Opcodes.LIST_TYPE) {
                                rememberedValue5 = new ItemAction(sectionItem, 12);
                                composer.updateRememberedValue(rememberedValue5);
                            }
                            ConfirmDialog.item(null, "MiniMax 高级设置", null, "音频输出、语言发音、混音和效果", null, null, null, null, (Action) rememberedValue5, null, false, composer, 805309488, 32245);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-2073131840);
                            composer.endReplaceGroup();
                        }
                        // Both branches open a group, and the single endReplaceGroup after the if
                        // closes whichever one was opened.
                        if (UiHelpers.areEqual(provider, "third_party")) {
                            composer.startReplaceGroup(-1452346621);
                            Object rememberedValue6 = composer.rememberedValue();
                            if (rememberedValue6 == Opcodes.LIST_TYPE) {
                                rememberedValue6 = new ItemAction(sectionItem, 13);
                                composer.updateRememberedValue(rememberedValue6);
                            }
                            ConfirmDialog.item(null, "合成参数", null, "编辑 GET 参数名、固定值与占位符", null, null, null, null, (Action) rememberedValue6, null, false, composer, 805309488, 32245);
                        } else {
                            composer.startReplaceGroup(-2072979072);
                        }
                        composer.endReplaceGroup();
                        PreviewHeader.title("试听", composer, 6);
                        // The preview field edits previewTextState through a cached
                        // StateUpdateLambda. The row after it receives the same state along with
                        // audioFileState.
                        String previewText = (String) previewTextState.getValue();
                        Modifier previewModifier = ConfigUtils.withTestTag(Modifiers.fullWidth(EmptyModifier.EMPTY), "speech.preview.text");
                        Object textChanged = composer.rememberedValue();
                        if (textChanged == Opcodes.LIST_TYPE) {
                            textChanged = new StateUpdateLambda(previewTextState, 14);
                            composer.updateRememberedValue(textChanged);
                        }
                        DialogHelper.textField(previewText, (Parser) textChanged, previewModifier, 0L, null, 0.0f, "试听文本", false, null, null, null, false, 5, 2, null, null, null, composer, 1573296, 14155776, 3997624);
                        UiHelpers.row(null, new SpacedAlignedArrangement(8.0f, new AlignmentMode(0)), null, null, 0, 0, ApiUtils.composableLambda(-1709996701, new ActionPanelLambda(settings, enabledState, prefs, audioFileState, messageState, previewTextState, 3), composer), composer, 1572912, 61);
                        // Extra row only once a preview audio file exists
                        if ((File) audioFileState.getValue() != null) {
                            composer.startReplaceGroup(-1452299019);
                            UiHelpers.row(null, new SpacedAlignedArrangement(8.0f, new AlignmentMode(0)), null, null, 0, 0, ApiUtils.composableLambda(49901238, new SwitchLambda(17, settings), composer), composer, 1572912, 61);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-2071363104);
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                        break;
                    }
                    // Manual voice entry always edits voiceKey; only its label changes with
                    // provider.
                    case "voice_manual":
                        composer.startReplaceGroup(-2063848146);
                        TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField(voiceKey, UiHelpers.areEqual(provider, "local") ? "系统 Voice 名称（留空默认）" : "音色 ID", null, 28), composer);
                        if (!UiHelpers.areEqual(provider, "local")) {
                            composer.startReplaceGroup(-1452043971);
                            // Non-local providers also get a display-name field. MiniMax uses its
                            // own key, and every other non-local provider uses the third-party
                            // key.
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField(UiHelpers.areEqual(provider, "minimax") ? "tts_minimax_voice_name" : "tts_selected_voice_name", "音色显示名称（可选）", null, 28), composer);
                        } else {
                            composer.startReplaceGroup(-2063571936);
                        }
                        // The first call closes the inner provider group and the second closes the
                        // voice_manual group, because the inner group is opened in both branches.
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                        break;
                    // A hint about format limits comes first, then six MiniMax audio fields, all
                    // of them choice lists.
                    case "audio": {
                        composer.startReplaceGroup(-2068915437);
                        DialogHelper.hint("AAC 为实验请求。μ-law WAV 使用 8 kHz；仅 MP3 发送码率。所有选项在保存和合成前校验兼容性。", composer, 6);
                        // The array is filled slot by slot and then iterated in that order, which
                        // gives the rows from top to bottom.
                        SpeechField[] fields = new SpeechField[6];
                        fields[0] = new SpeechField("tts_minimax_audio_format", "音频格式", ArrayHelpers.toList(MiniMaxVoiceSettings.AUDIO_FORMATS), 24);
                        fields[1] = new SpeechField("tts_minimax_output_format", "返回方式", ArrayHelpers.toList(MiniMaxVoiceSettings.OUTPUT_FORMATS), 24);
                        fields[2] = new SpeechField("tts_minimax_sample_rate", "采样率", ArrayHelpers.toList(MiniMaxVoiceSettings.SAMPLE_RATES), 24);
                        fields[3] = new SpeechField("tts_minimax_bitrate", "MP3 码率", ArrayHelpers.toList(MiniMaxVoiceSettings.BITRATES), 24);
                        fields[4] = new SpeechField("tts_minimax_channel", "声道", ArrayHelpers.toList(MiniMaxVoiceSettings.CHANNELS), 24);
                        fields[5] = new SpeechField("tts_minimax_aigc_watermark", "AIGC 水印", ArrayHelpers.toList(MiniMaxVoiceSettings.BOOLEAN_OPTIONS), 24);
                        Iterator iterator = SharedHelpers.listOfVarargs(fields).iterator();
                        while (iterator.hasNext()) {
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, (SpeechField) iterator.next(), composer);
                        }
                        composer.endReplaceGroup();
                        break;
                    }
                    // Summarises the saved voice and offers manual entry. Third-party adds a
                    // list-interface row, and every provider gets a refresh button.
                    case "voice": {
                        composer.startReplaceGroup(-2065257933);
                        // An empty saved voice shows the system-default label instead of a blank
                        // subtitle.
                        String savedVoice = TtsSettingsKt.getSetting(prefs, voiceKey);
                        String voiceName3 = savedVoice.length() == 0 ? "系统默认" : savedVoice;
                        Modifier modifier = ConfigUtils.withTestTag(EmptyModifier.EMPTY, "speech.voice.current");
                        Object rememberedValue12 = composer.rememberedValue();
                        if (rememberedValue12 == Opcodes.LIST_TYPE) {
                            rememberedValue12 = new ItemAction(sectionItem, 5);
                            composer.updateRememberedValue(rememberedValue12);
                        }
                        ConfirmDialog.item(modifier, "当前音色", null, voiceName3, null, null, null, null, (Action) rememberedValue12, null, false, composer, 805306422, 32244);
                        // The caption differs for the local provider, where manual entry takes
                        // only a system voice name.
                        String captionText = UiHelpers.areEqual(provider, "local") ? "系统 Voice 名称，留空为系统默认" : "音色 ID 与显示名称";
                        Object rememberedValue13 = composer.rememberedValue();
                        if (rememberedValue13 == Opcodes.LIST_TYPE) {
                            rememberedValue13 = new ItemAction(sectionItem, 6);
                            composer.updateRememberedValue(rememberedValue13);
                        }
                        ConfirmDialog.item(null, "手动填写音色", null, captionText, null, null, null, null, (Action) rememberedValue13, null, false, composer, 805306416, 32245);
                        if (UiHelpers.areEqual(provider, "third_party")) {
                            composer.startReplaceGroup(-1452080951);
                            Object rememberedValue14 = composer.rememberedValue();
                            if (rememberedValue14 == Opcodes.LIST_TYPE) {
                                rememberedValue14 = new ItemAction(sectionItem, 7);
                                composer.updateRememberedValue(rememberedValue14);
                            }
                            ConfirmDialog.item(null, "音色列表接口", null, "GET、请求头、列表路径与响应样本", null, null, null, null, (Action) rememberedValue14, null, false, composer, 805309488, 32245);
                        } else {
                            composer.startReplaceGroup(-2064737536);
                        }
                        composer.endReplaceGroup();
                        DialogHelper.hint("选择音色时展开目录；读取或刷新后才更新目录。", composer, 6);
                        String refreshLabel = UiHelpers.areEqual(provider, "local") ? "读取系统音色" : "刷新音色";
                        // The refresh action captures provider, so it is rebuilt when settings or
                        // provider changes. The other captured objects are not compared.
                        boolean changed = composer.changedInstance(settings) | composer.changed(provider);
                        Object rememberedValue15 = composer.rememberedValue();
                        if (changed || rememberedValue15 == Opcodes.LIST_TYPE) {
                            VoiceRefreshAction refreshAction = new VoiceRefreshAction(settings, enabledState, prefs, provider, messageState, voicesState);
                            composer.updateRememberedValue(refreshAction);
                            rememberedValue15 = refreshAction;
                        }
                        // Passes the negation of enabledState as the fourth argument. enabledState
                        // must hold a non-null Boolean, or the unboxing here fails.
                        Buttons.button(refreshLabel, (Action) rememberedValue15, null, !(Boolean) enabledState.getValue(), 0.0f, 0.0f, 0.0f, null, null, null, composer, 0, 4084);
                        composer.endReplaceGroup();
                        break;
                    }
                    // A filter field sits above the voice catalogue. The local provider also gets
                    // a system-default row, followed by up to 80 matching voices and their hints.
                    case "voice_choices": {
                        composer.startReplaceGroup(-2062591685);
                        String filterText = (String) filterTextState.getValue();
                        Modifier filterModifier = Modifiers.fullWidth(EmptyModifier.EMPTY);
                        Object filterChanged = composer.rememberedValue();
                        if (filterChanged == Opcodes.LIST_TYPE) {
                            filterChanged = new StateUpdateLambda(filterTextState, 13);
                            composer.updateRememberedValue(filterChanged);
                        }
                        DialogHelper.textField(filterText, (Parser) filterChanged, filterModifier, 0L, null, 0.0f, "筛选音色", false, null, null, null, false, 0, 0, null, null, null, composer, 1573296, 0, 4194232);
                        if (UiHelpers.areEqual(provider, "local")) {
                            composer.startReplaceGroup(-2062444218);
                            // The default row is marked selected when nothing is saved under
                            // voiceKey.
                            String selected = TtsSettingsKt.getSetting(prefs, voiceKey).length() == 0 ? "当前选择" : null;
                            Modifier defaultModifier = ConfigUtils.withTestTag(EmptyModifier.EMPTY, "speech.voice.default");
                            boolean changed = composer.changedInstance(settings) | composer.changed(voiceKey);
                            Object defaultRememberedValue = composer.rememberedValue();
                            if (changed || defaultRememberedValue == Opcodes.LIST_TYPE) {
                                defaultRememberedValue = new DefaultVoiceAction(voiceKey, settings, prefs, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, sectionItem);
                                composer.updateRememberedValue(defaultRememberedValue);
                            }
                            ConfirmDialog.item(defaultModifier, "系统默认", null, selected, null, null, null, null, (Action) defaultRememberedValue, null, false, composer, 54, 32244);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-2062234720);
                            composer.endReplaceGroup();
                        }
                        // A voice is kept when the filter text occurs in its id or, failing that,
                        // in its name. Matches stay in catalogue order.
                        Iterable voices = (List) voicesState.getValue();
                        ArrayList matches = new ArrayList<>();
                        for (Object element : voices) {
                            VoiceOption voice = (VoiceOption) element;
                            if (!StringSearch.contains(voice.id, (String) filterTextState.getValue(), true)) {
                                if (!StringSearch.contains(voice.name, (String) filterTextState.getValue(), true)) {
                                    continue;
                                }
                            }
                            matches.add(element);
                        }
                        // This group wraps a variable number of rows, so the count can change
                        // between passes inside one group.
                        composer.startReplaceGroup(-1451991669);
                        // At most 80 matches are drawn. With 120 matches, the first 80 appear and
                        // the hint below reports 120.
                        for (VoiceOption voice : (List<VoiceOption>) CollectionHelpers.take(matches, 80)) {
                            String name = voice.name;
                            String id = voice.id;
                            // For example, id "v7" with saved value "v7" gives the subtitle "v7 ·
                            // 当前选择"; other ids show only the id.
                            String subtitle = id + (UiHelpers.areEqual(TtsSettingsKt.getSetting(prefs, voiceKey), id) ? " · 当前选择" : "");
                            Modifier optionModifier = ConfigUtils.withTestTag(EmptyModifier.EMPTY, "speech.voice.option." + id);
                            // Rebuilt when settings, voiceKey, provider or this voice changes, so
                            // each row's cached action holds its own VoiceOption after the list is
                            // filtered or reordered.
                            boolean changed = composer.changedInstance(settings) | composer.changed(voiceKey) | composer.changedInstance(voice) | composer.changed(provider);
                            Object optionRememberedValue = composer.rememberedValue();
                            if (changed || optionRememberedValue == Opcodes.LIST_TYPE) {
                                optionRememberedValue = new VoiceSelectAction(voiceKey, voice, provider, prefs, settings, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, sectionItem);
                                composer.updateRememberedValue(optionRememberedValue);
                            }
                            ConfirmDialog.item(optionModifier, name, null, subtitle, null, null, null, null, (Action) optionRememberedValue, null, false, composer, 0, 32244);
                        }
                        composer.endReplaceGroup();
                        // Tests the whole catalogue, not the filtered matches, so a filter with no
                        // hits shows no empty-catalogue hint.
                        if (((List) voicesState.getValue()).isEmpty()) {
                            composer.startReplaceGroup(-1451974109);
                            DialogHelper.hint("目录为空，请返回音色设置读取或刷新；也可手动填写。", composer, 6);
                        } else {
                            composer.startReplaceGroup(-2061492704);
                        }
                        composer.endReplaceGroup();
                        // Compares the full match count against the cap, so exactly 80 matches
                        // shows no hint.
                        if (matches.size() > 80) {
                            composer.startReplaceGroup(-1451971634);
                            DialogHelper.hint("共 " + matches.size() + " 项，显示前 80 项；输入名称筛选。", composer, 0);
                        } else {
                            composer.startReplaceGroup(-2061405408);
                        }
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                        break;
                    }
                    // A hint and the full GET template come first, then one name field, value
                    // field and delete button per parameter, then an action row.
                    case "parameters": {
                        composer.startReplaceGroup(-2061305588);
                        DialogHelper.hint("{text} 表示待合成文字，{voice} 表示所选音色。参数名和值均可修改，重复参数按原顺序保留。", composer, 6);
                        TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_get_template", "完整 GET 模板", null, 20), composer);
                        composer.startReplaceGroup(-1451961496);
                        // paramIndex is the zero-based list position and index is the one-based
                        // number shown in the labels.
                        Iterator iterator6 = ((List) paramsState.getValue()).iterator();
                        int paramIndex = 0;
                        while (iterator6.hasNext()) {
                            Object element = iterator6.next();
                            int index = paramIndex + 1;
                            // Guards against the counter wrapping past Integer.MAX_VALUE. The
                            // throw null after the helper raises a NullPointerException if the
                            // helper returns.
                            if (paramIndex < 0) {
                                SharedHelpers.throwIndexOverflow();
                                throw null;
                            }
                            ParamEntry entry = (ParamEntry) element;
                            String entryName = entry.name;
                            String nameLabel = "参数名 " + index;
                            Modifier modifier2 = Modifiers.fullWidth(EmptyModifier.EMPTY);
                            // Keyed on both position and entry. Deleting a from [a, b] leaves b at
                            // position 0; changed(0) is unchanged, but changedInstance sees b
                            // instead of a, so the lambda is rebuilt.
                            boolean stateAndKeyChanged = composer.changed(paramIndex) | composer.changedInstance(entry);
                            Object rememberedValue16 = composer.rememberedValue();
                            if (stateAndKeyChanged || rememberedValue16 == Opcodes.LIST_TYPE) {
                                // Variant 2 goes to this name field and variant 3 to the value
                                // field below; both are built from paramsState, the index and the
                                // entry.
                                rememberedValue16 = new ParamValueLambda(paramsState, paramIndex, entry, 2);
                                composer.updateRememberedValue(rememberedValue16);
                            }
                            DialogHelper.textField(entryName, (Parser) rememberedValue16, modifier2, 0L, null, 0.0f, nameLabel, false, null, null, null, false, 0, 0, null, null, null, composer, 384, 0, 4194232);
                            String entryValue = entry.value;
                            Modifier modifier3 = Modifiers.fullWidth(EmptyModifier.EMPTY);
                            boolean stateAndKeyChanged2 = composer.changed(paramIndex) | composer.changedInstance(entry);
                            Object rememberedValue17 = composer.rememberedValue();
                            if (stateAndKeyChanged2 || rememberedValue17 == Opcodes.LIST_TYPE) {
                                rememberedValue17 = new ParamValueLambda(paramsState, paramIndex, entry, 3);
                                composer.updateRememberedValue(rememberedValue17);
                            }
                            DialogHelper.textField(entryValue, (Parser) rememberedValue17, modifier3, 0L, null, 0.0f, "固定值 / {text} / {voice}", false, null, null, null, false, 0, 0, null, null, null, composer, 1573248, 0, 4194232);
                            boolean changedDelete = composer.changed(paramIndex);
                            Object rememberedValue18 = composer.rememberedValue();
                            // Keyed on position only, unlike the two text fields, because
                            // RemoveParamLambda is built from paramIndex and paramsState alone.
                            if (changedDelete || rememberedValue18 == Opcodes.LIST_TYPE) {
                                rememberedValue18 = new RemoveParamLambda(paramIndex, 0, paramsState);
                                composer.updateRememberedValue(rememberedValue18);
                            }
                            Buttons.button("删除此参数", (Action) rememberedValue18, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
                            paramIndex = index;
                        }
                        composer.endReplaceGroup();
                        // The row under the list receives paramsState with the other states, prefs
                        // and settings; ParamsLambda supplies its contents.
                        UiHelpers.row(null, new SpacedAlignedArrangement(8.0f, new AlignmentMode(0)), null, null, 0, 0, ApiUtils.composableLambda(-906144863, new ParamsLambda(paramsState, enabledState, messageState, voicesState, modelsState, audioFileState, prefs, settings), composer), composer, 1572912, 61);
                        composer.endReplaceGroup();
                        break;
                    }
                    case "interface":
                        composer.startReplaceGroup(-2071269019);
                        // Local shows engine and language fields, and MiniMax shows API key and
                        // base URL. Every other provider value gets the third-party synthesis
                        // fields plus a sample-parsing button.
                        if (UiHelpers.areEqual(provider, "local")) {
                            composer.startReplaceGroup(-2071254511);
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_engine", "语音引擎包名（留空为系统默认）", null, 28), composer);
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_language", "语言标签，例如 zh-CN", null, 28), composer);
                            composer.endReplaceGroup();
                        } else if (UiHelpers.areEqual(provider, "minimax")) {
                            composer.startReplaceGroup(-2071041138);
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_minimax_api_key", "MiniMax API Key", null, 12), composer);
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_minimax_base_url", "MiniMax API 地址", null, 28), composer);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-2070782350);
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_get_template", "合成 GET，支持 {text} / {voice}", null, 20), composer);
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_headers", "合成请求头 JSON", null, 4), composer);
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_response_sample", "响应样本（仅本地解析）", null, 20), composer);
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_audio_field", "音频地址字段", null, 28), composer);
                            Object rememberedValue = composer.rememberedValue();
                            if (rememberedValue == Opcodes.LIST_TYPE) {
                                // Built once, with prefs, messageState and sectionState, and
                                // reused on every later pass.
                                rememberedValue = new TtsSampleParser(prefs, messageState, sectionState, 0);
                                composer.updateRememberedValue(rememberedValue);
                            }
                            Buttons.button("解析样本中的音频字段", (Action) rememberedValue, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 54, 4092);
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                        break;
                    case "reading":
                        composer.startReplaceGroup(-1452242494);
                        // Reading values are stored under separate keys per provider:
                        // tts_minimax_* for MiniMax, tts_rate and tts_pitch for local. Any other
                        // provider gets only a hint.
                        if (UiHelpers.areEqual(provider, "minimax")) {
                            composer.startReplaceGroup(-2069820699);
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_minimax_speed", "语速（0.5 至 2）", null, 28), composer);
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_minimax_volume", "音量（大于 0，至 10）", null, 28), composer);
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_minimax_pitch", "音调（-12 至 12）", null, 28), composer);
                            composer.endReplaceGroup();
                        } else if (UiHelpers.areEqual(provider, "local")) {
                            composer.startReplaceGroup(-2069539591);
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_rate", "语速（0.5 至 2）", null, 28), composer);
                            TtsSettingsKt.fieldRow(settings, prefs, sectionState, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, new SpeechField("tts_pitch", "音调（0.5 至 2）", null, 28), composer);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1452228234);
                            DialogHelper.hint("第三方朗读参数请通过合成 GET 或合成参数配置；系统和 MiniMax 数值不会混用。", composer, 6);
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                        break;
                    // Unknown section keys draw nothing but still open and close a group, then
                    // continue to the shared message and footer.
                    default:
                        composer.startReplaceGroup(-2059765632);
                        composer.endReplaceGroup();
                        break;
                }
                // The message line follows every section, including unknown ones. A null message
                // opens an empty group with a key one below the drawing branch.
                String message = (String) messageState.getValue();
                if (message == null) {
                    composer.startReplaceGroup(-2059744305);
                } else {
                    composer.startReplaceGroup(-2059744304);
                    DialogHelper.hint(message, composer, 0);
                }
                composer.endReplaceGroup();
                // The footer row has 12 of top padding and is built by FooterContent from scope,
                // prefs, selectionState and messageState.
                UiHelpers.row(MiniMaxSpeechUtils.padding(Modifiers.fullWidth(EmptyModifier.EMPTY), 0.0f, 12.0f, 0.0f, 0.0f, 13), new SpacedAlignedArrangement(8.0f, new AlignmentMode(0)), null, null, 0, 0, ApiUtils.composableLambda(24779627, new FooterContent(scope, prefs, selectionState, messageState, 7), composer), composer, 1572918, 60);
                composer.endReplaceGroup();
            }
        } else {
            // Taken when shouldExecute returns false; no group is opened and no state is read on
            // this pass.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
