/*
 * Builds the text-to-speech settings screen and the helpers it uses to read, edit and label
 * settings. TtsSettingsPage copies the stored tts_ entries into a remembered ConfigStore. It then
 * derives remembered state for the voice lists, the model list, the navigation section, the edited
 * field, the preview text and playback, and passes that state to a dialog. SettingItem shows one
 * field either as a choice row or as a text field. onSettingChanged writes a new value into the
 * ConfigStore and resets the state that depends on it. getSetting resolves a key against the
 * stored value first, then against the defaults.
 */
package unnamed;

import android.app.Activity;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TtsSettingsKt {
    /**
     * Fallback values consulted by getSetting when the ConfigStore has no entry for a key; keys
     * absent here fall through to the MiniMaxVoiceSettings defaults or to the empty string.
     */
    public static final Map defaultSettings;

    static {
        // Each AnalyticsSection pairs a key with its default value. The array length has to grow
        // with any added entry, because writing past index 25 throws
        // ArrayIndexOutOfBoundsException.
        AnalyticsSection[] entries = new AnalyticsSection[26];
        entries[0] = new AnalyticsSection("tts_provider", "local");
        entries[1] = new AnalyticsSection("tts_engine", "");
        entries[2] = new AnalyticsSection("tts_language", "zh-CN");
        entries[3] = new AnalyticsSection("tts_voice_name", "");
        entries[4] = new AnalyticsSection("tts_rate", "1");
        entries[5] = new AnalyticsSection("tts_pitch", "1");
        entries[6] = new AnalyticsSection("tts_get_template", "http://tts-api.example/API/tts/api.php?voice={voice}&apikey=&text={text}");
        entries[7] = new AnalyticsSection("tts_headers", "{}");
        entries[8] = new AnalyticsSection("tts_audio_field", "url");
        entries[9] = new AnalyticsSection("tts_voice_get_template", "https://tts-api.example/API/tts/ys.php");
        entries[10] = new AnalyticsSection("tts_voice_headers", "{}");
        entries[11] = new AnalyticsSection("tts_voice_list_path", "");
        entries[12] = new AnalyticsSection("tts_voice_id_path", "");
        entries[13] = new AnalyticsSection("tts_voice_name_path", "");
        entries[14] = new AnalyticsSection("tts_selected_voice", "1");
        entries[15] = new AnalyticsSection("tts_selected_voice_name", "");
        entries[16] = new AnalyticsSection("tts_response_sample", "");
        entries[17] = new AnalyticsSection("tts_voice_sample", "");
        entries[18] = new AnalyticsSection("tts_minimax_api_key", "");
        entries[19] = new AnalyticsSection("tts_minimax_base_url", "https://api.minimax.cn");
        entries[20] = new AnalyticsSection("tts_minimax_model", "speech-2.8-hd");
        entries[21] = new AnalyticsSection("tts_minimax_voice_id", "male-qn-qingse");
        entries[22] = new AnalyticsSection("tts_minimax_voice_name", "");
        entries[23] = new AnalyticsSection("tts_minimax_speed", "1");
        entries[24] = new AnalyticsSection("tts_minimax_volume", "1");
        entries[25] = new AnalyticsSection("tts_minimax_pitch", "0");
        defaultSettings = MapBuilder.mapOf(entries);
    }

    /**
     * Composable entry point for the speech settings page. activity is not part of the change mask
     * and is only handed to the restart block at the end.
     */
    public static final void TtsSettingsPage(Activity activity, StorageHelper state, SpeechExportSession exportSession, Action onBack, Composer $composer, int $changed) {
        $composer.startRestartGroup(1579696568);
        // Each tracked parameter adds one bit of a pair to $dirty: 32 or 16 for state, 256 or 128
        // for exportSession, and 2048 or 1024 for onBack, taking the higher bit when
        // composer.changed reports a change.
        int $dirty = $changed | ($composer.changed(state) ? 32 : 16) | ($composer.changed(exportSession) ? 256 : 128);
        $dirty = ($composer.changed(onBack) ? 2048 : 1024) | $dirty;
        // Masking with 1169 keeps bit 0 and the lower bit of each pair. The result equals 1168
        // (16+128+1024) when all three parameters report unchanged and $changed adds nothing in
        // those positions. Example: if only onBack changed, the mask gives 16+128 = 144, which
        // differs from 1168, so the condition is true.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 1169) != 1168)) {
            // Remembered slots are read back in call order, so every block below depends on its
            // position; inserting, removing or reordering one shifts every later slot. The
            // sentinel empty marks a slot that has not been filled yet, as on first composition.
            Object storeValue = $composer.rememberedValue();
            AdjustmentMode empty = Opcodes.LIST_TYPE;
            if (storeValue == empty) {
                // Created once from the first state argument and never rebuilt, even though state
                // takes part in the change mask.
                storeValue = new SettingsStore(state);
                $composer.updateRememberedValue(storeValue);
            }
            SettingsStore store = (SettingsStore) storeValue;
            Object persistedValue = $composer.rememberedValue();
            if (persistedValue == empty) {
                // persisted is the editable copy that getSetting reads and onSettingChanged
                // writes; it is filled once from the store and then keeps its contents across
                // recompositions.
                ConfigStore created = new ConfigStore();
                persistedValue = created;
                Map stored = store.readSettings();
                // only string values of the tts_ keys are copied
                for (Map.Entry entry : (Set<Map.Entry>) stored.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (StringsKt.startsWith(key, "tts_", false) && value instanceof String) {
                        created.put(key, value);
                    }
                }
                $composer.updateRememberedValue(persistedValue);
            }
            ConfigStore persisted = (ConfigStore) persistedValue;
            Object settingsValue = $composer.rememberedValue();
            if (settingsValue == empty) {
                // The store is read a second time here, and unlike persisted this copy keeps
                // values of any type, so the two maps can differ for a tts_ key whose stored value
                // is not a String.
                Map stored = store.readSettings();
                AbstractMap ttsEntries = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) stored.entrySet()) {
                    String key = (String) entry.getKey();
                    if (StringsKt.startsWith(key, "tts_", false)) {
                        ttsEntries.put(entry.getKey(), entry.getValue());
                    }
                }
                // Wrapping the map in state lets a later replacement of the whole map be observed
                // by readers.
                settingsValue = StateFactory.mutableStateOf(ttsEntries);
                $composer.updateRememberedValue(settingsValue);
            }
            MutableState settings = (MutableState) settingsValue;
            Object sectionValue = $composer.rememberedValue();
            if (sectionValue == empty) {
                // The section starts at "home", which matches no branch of the title chain below
                // and so gets its final fallback title.
                sectionValue = StateFactory.mutableStateOf("home");
                $composer.updateRememberedValue(sectionValue);
            }
            MutableState section = (MutableState) sectionValue;
            Object editedFieldValue = $composer.rememberedValue();
            if (editedFieldValue == empty) {
                editedFieldValue = StateFactory.mutableStateOf(null);
                $composer.updateRememberedValue(editedFieldValue);
            }
            MutableState editedField = (MutableState) editedFieldValue;
            Object queryValue = $composer.rememberedValue();
            if (queryValue == empty) {
                queryValue = StateFactory.mutableStateOf("");
                $composer.updateRememberedValue(queryValue);
            }
            MutableState query = (MutableState) queryValue;
            Object previewTextValue = $composer.rememberedValue();
            if (previewTextValue == empty) {
                previewTextValue = StateFactory.mutableStateOf("你好，这是 XAi 文本转语音试听。");
                $composer.updateRememberedValue(previewTextValue);
            }
            MutableState previewText = (MutableState) previewTextValue;
            Object generatedAudioValue = $composer.rememberedValue();
            if (generatedAudioValue == empty) {
                generatedAudioValue = StateFactory.mutableStateOf(null);
                $composer.updateRememberedValue(generatedAudioValue);
            }
            MutableState generatedAudio = (MutableState) generatedAudioValue;
            Object speakingValue = $composer.rememberedValue();
            if (speakingValue == empty) {
                speakingValue = StateFactory.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(speakingValue);
            }
            MutableState speaking = (MutableState) speakingValue;
            Object speakerValue = $composer.rememberedValue();
            if (speakerValue == empty) {
                speakerValue = StateFactory.mutableStateOf(null);
                $composer.updateRememberedValue(speakerValue);
            }
            MutableState speaker = (MutableState) speakerValue;
            Object selectedVoicesValue = $composer.rememberedValue();
            // Shared empty list used as the fallback for the voice lists here and in
            // onSettingChanged.
            Object emptyList = EmptyList.INSTANCE;
            if (selectedVoicesValue == empty) {
                // Voice options start from the cached voice sample only when the stored provider
                // is "minimax"; otherwise they start empty. A missing sample passes null to
                // parseVoices, which also gives an empty list.
                selectedVoicesValue = StateFactory.mutableStateOf(ArrayEquals.areEqual(persisted.get("tts_provider"), "minimax") ? parseVoices((String) persisted.get("tts_minimax_voice_sample")) : emptyList);
                $composer.updateRememberedValue(selectedVoicesValue);
            }
            MutableState selectedVoices = (MutableState) selectedVoicesValue;
            Object currentModelsValue = $composer.rememberedValue();
            if (currentModelsValue == empty) {
                // A null sample, unparsable JSON or an array longer than 2048 all leave models at
                // JsonParser.EMPTY; the last two reach it through the catch.
                String sample = (String) persisted.get("tts_minimax_model_sample");
                List models;
                if (sample == null) {
                    models = JsonParser.EMPTY;
                } else {
                    try {
                        JSONArray array = new JSONArray(sample);
                        if (array.length() > 2048) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        IntRange indices = RangesKt.until(0, array.length());
                        ArrayList values = new ArrayList<>(CollectionSizes.sizeOrDefault(indices));
                        Iterator iterator = indices.iterator();
                        while (((IntProgressionIterator) iterator).hasNext) {
                            values.add(array.getString(((IntProgressionIterator) iterator).nextInt()));
                        }
                        // keep only speech model ids; none left falls back to the defaults
                        ArrayList speechModels = new ArrayList<>();
                        models = speechModels;
                        int size = values.size();
                        // Example: ["speech-2.8-hd", "other"] keeps only "speech-2.8-hd".
                        for (int index = 0; index < size; index++) {
                            Object model = values.get(index);
                            if (StringsKt.startsWith((String) model, "speech-", false)) {
                                speechModels.add(model);
                            }
                        }
                        if (speechModels.isEmpty()) {
                            models = JsonParser.EMPTY;
                        }
                    } catch (Exception e) {
                        models = JsonParser.EMPTY;
                    }
                }
                currentModelsValue = StateFactory.mutableStateOf(models);
                $composer.updateRememberedValue(currentModelsValue);
            }
            MutableState currentModels = (MutableState) currentModelsValue;
            Object knownVoicesValue = $composer.rememberedValue();
            if (knownVoicesValue == empty) {
                Object result;
                try {
                    // Voices are extracted from the request template, with {text} and {voice} as
                    // its placeholders. Any Throwable is captured in a FailureResult and replaced
                    // by the empty list, so a malformed template still yields a usable state. An
                    // unset template falls back to the default through getSetting.
                    List voices = LanguageTagKt.selectVoicingMethod(getSetting(persisted, "tts_get_template"), "{text}", "{voice}").voices;
                    result = ListUtils.toList(voices);
                } catch (Throwable th) {
                    result = new FailureResult(th);
                }
                knownVoicesValue = StateFactory.mutableStateOf(!(result instanceof FailureResult) ? result : emptyList);
                $composer.updateRememberedValue(knownVoicesValue);
            }
            MutableState knownVoices = (MutableState) knownVoicesValue;
            // provider is read on every pass of this body rather than remembered, so it reflects
            // whatever persisted holds at that moment.
            String provider = getSetting(persisted, "tts_provider");
            // The key that holds the chosen voice depends on the provider: "minimax" uses
            // tts_minimax_voice_id, third_party uses tts_selected_voice, and every other value,
            // including the default local, uses tts_voice_name.
            String selectedVoiceKey = provider.equals("minimax") ? "tts_minimax_voice_id" : provider.equals("third_party") ? "tts_selected_voice" : "tts_voice_name";
            boolean invalid$iv = $composer.changed(exportSession);
            Object disposeValue = $composer.rememberedValue();
            // The dispose handler is rebuilt whenever exportSession changes, so it always holds
            // the current session together with generatedAudio; it is registered through
            // ConfigUtils.safePop under the constant key Unit.INSTANCE.
            if (invalid$iv || disposeValue == empty) {
                disposeValue = new MultiplexLambda(7, exportSession, generatedAudio);
                $composer.updateRememberedValue(disposeValue);
            }
            ConfigSource onDispose = (ConfigSource) disposeValue;
            ConfigUtils.safePop(Unit.INSTANCE, onDispose, $composer);
            String title;
            // An open field editor takes precedence and supplies its own title; otherwise the
            // section name picks the title from the chain.
            if ((SpeechField) editedField.getValue() != null) {
                SpeechField current = (SpeechField) editedField.getValue();
                title = current.title;
            } else {
                title = ArrayEquals.areEqual((String) section.getValue(), "interface") ? "语音接口设置" : ArrayEquals.areEqual((String) section.getValue(), "reading") ? "朗读设置" : ArrayEquals.areEqual((String) section.getValue(), "advanced") ? "MiniMax 高级设置" : ArrayEquals.areEqual((String) section.getValue(), "audio") ? "音频输出" : ArrayEquals.areEqual((String) section.getValue(), "language") ? "语言与发音" : ArrayEquals.areEqual((String) section.getValue(), "effects") ? "混音与声音效果" : ArrayEquals.areEqual((String) section.getValue(), "voice") ? "音色设置" : ArrayEquals.areEqual((String) section.getValue(), "voice_choices") ? "选择音色" : ArrayEquals.areEqual((String) section.getValue(), "voice_manual") ? "手动填写音色" : ArrayEquals.areEqual((String) section.getValue(), "voice_interface") ? "音色列表接口" : ArrayEquals.areEqual((String) section.getValue(), "models") ? "MiniMax 模型" : ArrayEquals.areEqual((String) section.getValue(), "model_manual") ? "手动填写模型" : ArrayEquals.areEqual((String) section.getValue(), "parameters") ? "合成参数" : "文本转语音设置";
            }
            // 0x1C00 covers onBack's bits 1024, 2048 and 4096, and the masked value equals 2048
            // when composer.changed(onBack) was true and $changed adds no other bits there. The
            // back action is therefore rebuilt when onBack or exportSession changes.
            boolean invalid$iv2 = ($dirty & '\u1c00') == 2048 | $composer.changed(exportSession);
            Object backValue = $composer.rememberedValue();
            if (invalid$iv2 || backValue == empty) {
                SpeechEditorBackAction backAction = new SpeechEditorBackAction(onBack, exportSession, editedField, section, speaking);
                $composer.updateRememberedValue(backAction);
                backValue = backAction;
            }
            // The content lambda receives every remembered state object, together with the
            // provider and selectedVoiceKey computed in this pass.
            DialogHelper.showDialog(title, "选择来源后保存；试听使用当前草稿，生成音频保存在本地。", (Provider3) backValue, false, ApiUtils.composableLambda(186197922, new SpeechSettingsContent(provider, selectedVoiceKey, exportSession, editedField, persisted, speaking, generatedAudio, knownVoices, selectedVoices, currentModels, speaker, section, previewText, query, store, settings), $composer), $composer, 24624, 8);
        } else {
            // When nothing relevant changed, the body is skipped and the content emitted earlier
            // is kept.
            $composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = $composer.endRestartGroup();
        // A non-null scope is given a TranslationSettingsContent built from the original arguments
        // and from $changed rather than $dirty.
        if (endRestartGroup != null) {
            endRestartGroup.block = new TranslationSettingsContent($changed, 3, activity, state, exportSession, onBack);
        }
    }

    public static final void updateState(MutableState state, boolean value) {
        // The boolean is autoboxed into a Boolean before it is stored.
        state.setValue(value);
    }

    /** The same as SettingItem: one settings row of the speech page. */
    public static final void fieldRow(SpeechExportSession exportSession, ConfigStore settings, MutableState editedField, MutableState speaking, MutableState speaker, MutableState knownVoices, MutableState selectedVoices, MutableState currentModels, MutableState generatedAudio, SpeechField field, Composer $composer) {
        SettingItem(exportSession, settings, editedField, speaking, speaker, knownVoices, selectedVoices, currentModels, generatedAudio, field, $composer);
    }

    /**
     * Renders one field either as a selectable row, when the field has choices, or as an inline
     * text field. Each branch opens a replace group with its own key and closes it with end(false)
     * before leaving, so the group structure stays balanced whichever branch runs.
     */
    public static final void SettingItem(SpeechExportSession exportSession, ConfigStore settings, MutableState editedField, MutableState speaking, MutableState speaker, MutableState knownVoices, MutableState selectedVoices, MutableState currentModels, MutableState generatedAudio, SpeechField field, Composer $composer) {
        Collection choices = field.choices;
        String title = field.title;
        String key = field.key;
        boolean noChoices = choices.isEmpty();
        AdjustmentMode empty = Opcodes.LIST_TYPE;
        if (!noChoices) {
            $composer.startReplaceGroup(-1483039790);
            // The label is the effective value, stored or default, passed through
            // formatSettingValue, so an empty value shows the default label.
            String label = formatSettingValue(key, getSetting(settings, key));
            // Test tags are "speech.field." followed by the key, for example
            // speech.field.tts_provider.
            Modifier modifier = ConfigUtils.withTestTag(EmptyModifier.DEFAULT, "speech.field.".concat(key));
            // The click action is rebuilt only when field changes; editedField is not part of the
            // check.
            boolean invalid$iv = $composer.changed(field);
            Object onClick = $composer.rememberedValue();
            if (invalid$iv || onClick == empty) {
                onClick = new FieldSelectAction(2, field, editedField);
                $composer.updateRememberedValue(onClick);
            }
            SettingRows.settingOption(modifier, title, null, label, null, null, null, null, (Provider3) onClick, null, false, $composer, 0, 32244);
            $composer.end(false);
            return;
        }
        $composer.startReplaceGroup(-1482787512);
        String value = getSetting(settings, key);
        boolean multi = field.multi;
        // Multi-line fields show 2 to 5 lines, and single-line fields show 1 to 2.
        int minLines = multi ? 2 : 1;
        int maxLines = multi ? 5 : 2;
        // Fields marked secret are rendered through BulletMasker, and all others use
        // LayoutConstants.defaultKeyPolicy.
        Masker visualTransformation = field.secret ? new BulletMasker() : LayoutConstants.defaultKeyPolicy;
        Modifier modifier = ConfigUtils.withTestTag(ApiUtils.padding(Padding.horizontalOverscrollEffect, 0.0F, 4.0F, 1), "speech.field.".concat(key));
        // The change handler receives the same session and state objects that onSettingChanged
        // takes, and it is rebuilt when exportSession or field changes.
        boolean invalid$iv = $composer.changed(exportSession) | $composer.changed(field);
        Object onValueChange = $composer.rememberedValue();
        if (invalid$iv || onValueChange == empty) {
            FallbackAction fallbackAction = new FallbackAction(field, exportSession, settings, speaking, speaker, knownVoices, selectedVoices, currentModels, generatedAudio, 2);
            $composer.updateRememberedValue(fallbackAction);
            onValueChange = fallbackAction;
        }
        DialogHelper.showTextField(value, (ConfigSource) onValueChange, modifier, 0L, null, 0.0F, title, false, null, null, null, false, maxLines, minLines, visualTransformation, null, null, $composer, 0, 0, 3735480);
        $composer.end(false);
    }

    public static final String getStringValue(MutableState state) {
        // Unchecked cast: a state holding a non-String value throws ClassCastException.
        return (String) state.getValue();
    }

    /**
     * Applies one edit and resets the state that depends on it. The comparison goes through
     * getSetting, so writing a value equal to the effective default does nothing. Example: with
     * tts_rate unset, an updated value of "1" matches the default "1", and nothing is stored or
     * reset.
     */
    public static final void onSettingChanged(SpeechExportSession exportSession, ConfigStore persisted, MutableState speaking, MutableState speaker, MutableState knownVoices, MutableState selectedVoices, MutableState currentModels, MutableState generatedAudio, String key, String updated) {
        if (!getSetting(persisted, key).equals(updated)) {
            // Any real change cancels pending export work, marks speaking false and clears speaker
            // before the new value is written.
            exportSession.cancelPending();
            updateState(speaking, false);
            speaker.setValue(null);
            persisted.put(key, updated);
            boolean isTemplate = ArrayEquals.areEqual(key, "tts_get_template");
            List emptyList = EmptyList.INSTANCE;
            // A new request template re-extracts the placeholder voices, and a failure empties the
            // list, matching the first computation in TtsSettingsPage.
            if (isTemplate) {
                Object result;
                try {
                    List voices = LanguageTagKt.selectVoicingMethod(updated, "{text}", "{voice}").voices;
                    result = ListUtils.toList(voices);
                } catch (Throwable th) {
                    result = new FailureResult(th);
                }
                knownVoices.setValue((List) (result instanceof FailureResult ? emptyList : result));
            }
            // Changing the API key or the base URL removes both cached samples and
            // tts_minimax_model_source, then resets the voices to empty and the models to
            // JsonParser.EMPTY.
            if (ArrayEquals.areEqual(key, "tts_minimax_api_key") || ArrayEquals.areEqual(key, "tts_minimax_base_url")) {
                persisted.remove("tts_minimax_model_sample");
                persisted.remove("tts_minimax_voice_sample");
                persisted.remove("tts_minimax_model_source");
                selectedVoices.setValue(emptyList);
                List defaultModels = JsonParser.EMPTY;
                currentModels.setValue(defaultModels);
            }
            // Switching provider reloads voices from the cached sample only when the new provider
            // is "minimax". It also clears the generated audio state, deletes the session's output
            // file when one exists, and then sets outputFile to null.
            if (ArrayEquals.areEqual(key, "tts_provider")) {
                selectedVoices.setValue(ArrayEquals.areEqual(updated, "minimax") ? parseVoices((String) persisted.get("tts_minimax_voice_sample")) : emptyList);
                generatedAudio.setValue(null);
                File outputFile = exportSession.outputFile;
                if (outputFile != null) {
                    outputFile.delete();
                }
                exportSession.outputFile = null;
            }
        }
    }

    /**
     * Lookup order is the value stored in configStore, then defaultSettings, then
     * MiniMaxVoiceSettings.defaultValue for keys listed in its SETTING_KEYS, then "". A stored
     * empty string wins over the default: tts_language stored as "" returns "" rather than
     * "zh-CN".
     */
    public static final String getSetting(ConfigStore configStore, String key) {
        // The cast relies on configStore holding only strings; TtsSettingsPage copies only String
        // values into it, and onSettingChanged writes Strings.
        String value = (String) configStore.get(key);
        if (value == null) {
            value = (String) defaultSettings.get(key);
            if (value == null) {
                if (Arrays.asList(MiniMaxVoiceSettings.SETTING_KEYS).contains(key)) {
                    return MiniMaxVoiceSettings.defaultValue(key);
                }
                value = "";
            }
        }
        return value;
    }

    /**
     * Builds VoiceOption entries from a JSON array of objects carrying id and name. Null input,
     * malformed JSON, more than 2048 entries, or any item lacking either field yields the empty
     * list rather than a partial one. Example: [{"id":"a","name":"A"}] gives one option, while
     * [{"id":"a"}] gives none because getString throws JSONException on the missing name.
     */
    public static final List parseVoices(String json) {
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                // Throwing here routes the oversized case through the same catch as malformed
                // JSON.
                if (array.length() > 2048) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                IntRange indices = RangesKt.until(0, array.length());
                // Capacity is presized from the index range, which holds one slot per array
                // element.
                ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(indices));
                Iterator iterator = indices.iterator();
                while (((IntProgressionIterator) iterator).hasNext) {
                    JSONObject item = array.getJSONObject(((IntProgressionIterator) iterator).nextInt());
                    list.add(new VoiceOption(item.getString("id"), item.getString("name")));
                }
                return list;
            } catch (Exception e) {
                // malformed samples fall back to the empty list
            }
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Turns a raw setting value into its row label. An empty value gets the default label whatever
     * the key; tts_provider, the two boolean keys, the audio format and the output format get
     * fixed labels; any other key returns its value unchanged.
     */
    public static final String formatSettingValue(String key, String value) {
        if (value.length() == 0) {
            return "默认 / 自动";
        }
        if (ArrayEquals.areEqual(key, "tts_provider")) {
            // Provider values without a label are shown verbatim.
            switch (value) {
                case "local":
                    return "系统引擎";
                case "third_party":
                    return "第三方 GET";
                case "minimax":
                    return "MiniMax";
                default:
                    return value;
            }
        }
        // The on label is shown only for exactly "true"; any other value, such as "1", shows the
        // off label.
        if (ArrayEquals.areEqual(key, "tts_minimax_aigc_watermark") || ArrayEquals.areEqual(key, "tts_minimax_latex_read")) {
            return ArrayEquals.areEqual(value, "true") ? "开启" : "关闭";
        } else if (ArrayEquals.areEqual(key, "tts_minimax_audio_format")) {
            switch (value) {
                case "opus":
                    return "Ogg / Opus";
                case "pcmu_wav":
                    return "μ-law WAV（8 kHz）";
                case "aac":
                    return "AAC（实验）";
                default:
                    // Unlisted formats are upper-cased with Locale.ROOT so the result does not
                    // vary with the device locale; for example, mp3 becomes MP3.
                    return value.toUpperCase(Locale.ROOT);
            }
        } else if (ArrayEquals.areEqual(key, "tts_minimax_output_format")) {
            // Only "url" gets the URL label; every other value falls to the hex label.
            return ArrayEquals.areEqual(value, "url") ? "音频 URL" : "Hex 十六进制音频";
        } else {
            return value;
        }
    }
}
