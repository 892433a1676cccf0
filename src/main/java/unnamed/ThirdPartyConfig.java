package unnamed;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public abstract class ThirdPartyConfig {
    // 第三方接口各配置项的默认值。
    public static final Map DEFAULTS = MapBuilder.mapOf(
            new AnalyticsSection("third_party_get_template", "https://gateway.diadi.cn/api/parse?app_id=&url={url}"),
            new AnalyticsSection("third_party_headers", "{}"),
            new AnalyticsSection("third_party_app_id", ""),
            new AnalyticsSection("third_party_app_secret", ""),
            new AnalyticsSection("third_party_signature_mode", "none"),
            new AnalyticsSection("third_party_signature_header", "Sign"),
            new AnalyticsSection("third_party_download_fields", "[\"data.video\",\"data.images\"]"),
            new AnalyticsSection("third_party_naming_fields", "[\"data.author.nickname\",\"data.id\"]"),
            new AnalyticsSection(
                    "third_party_response_sample",
                    "{\n"
                            + "  \"code\": 0,\n"
                            + "  \"data\": {\n"
                            + "    \"video\": [\"https://example.com/video.mp4\"],\n"
                            + "    \"video_raw\": [\"https://example.com/original.mp4\"],\n"
                            + "    \"images\": [],\n"
                            + "    \"cover\": \"https://example.com/cover.jpg\",\n"
                            + "    \"type\": \"video\",\n"
                            + "    \"title\": null,\n"
                            + "    \"text\": \"\",\n"
                            + "    \"audio\": [\"https://example.com/audio.mp3\"],\n"
                            + "    \"platform\": 1,\n"
                            + "    \"id\": \"\",\n"
                            + "    \"author\": {\"avatar\": \"https://example.com/avatar.jpg\", \"nickname\": \"\", \"id\": \"\"},\n"
                            + "    \"other\": {\"create_time\": 0, \"comment_count\": 0, \"digg_count\": 0, \"collect_count\": 0, \"share_count\": 0, \"duration\": 0, \"is_horizontal\": 0, \"play_count\": 0}\n"
                            + "  },\n"
                            + "  \"message\": \"ok\"\n"
                            + "}"
            )
    );

    public static final void showThirdPartyPanel(Activity activity, StorageHelper settingsStore, ComposeState quickPanelChannel, ArrayList initialConfigSource, Provider3 defaultValueProvider, Composer composer, int varArg) {
        composer.startRestartGroup(-1661576404);
        // Each parameter has a 3-bit field: "changed" sets 4/32/256/2048/16384 and "unchanged"
        // sets 2/16/128/1024/8192. With varArg 0 and only activity changed, dirty = 9364.
        int dirty = varArg | (composer.changed(activity) ? 4 : 2) | (composer.changed(settingsStore) ? 32 : 16) | (composer.changed(quickPanelChannel) ? 256 : 128) | (composer.changedInstance(initialConfigSource) ? 2048 : 1024) | (composer.changed(defaultValueProvider) ? 16384 : 8192);
        // Mask 9363 keeps bit 0 plus each "unchanged" bit. Only when all five are unchanged
        // (2+16+128+1024+8192 = 9362) may the body be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            Object _v = composer.rememberedValue();
            AdjustmentMode empty = Opcodes.LIST_TYPE;
            // A slot holding Opcodes.LIST_TYPE is empty. Each rememberedValue call reads the next
            // slot, so these blocks must keep their order across recompositions.
            if (_v == empty) {
                _v = new SettingsStore(settingsStore);
                composer.updateRememberedValue(_v);
            }
            SettingsStore store = (SettingsStore) _v;
            Object _v2 = composer.rememberedValue();
            if (_v2 == empty) {
                _v2 = DEFAULTS.keySet();
                composer.updateRememberedValue(_v2);
            }
            Set<String> managedKeys = (Set<String>) _v2;
            Object _v3 = composer.rememberedValue();
            if (_v3 == empty) {
                // The draft is built once. Each DEFAULTS key takes its stored value when that
                // value is a String, and the default otherwise.
                ConfigStore config = new ConfigStore();
                Map existing = store.getAll();
                OptionsMap originalOptions = new OptionsMap(existing);
                String method = originalOptions.getString("download_method", "official");
                boolean direct = originalOptions.getBoolean("third_party_download_direct");
                String headers = originalOptions.getString("third_party_headers", "{}");
                String appIdRaw = originalOptions.getString("third_party_app_id", "");
                String trimmedAppId = appIdRaw.trim();
                String secretRaw = originalOptions.getString("third_party_app_secret", "");
                String sigMode = originalOptions.getString("third_party_signature_mode", null);
                // A signature mode that was never stored is derived: a non-empty secret gives
                // "php_md5", an empty secret gives "none".
                String effectiveMode = sigMode == null ? (secretRaw.isEmpty() ? "none" : "php_md5") : sigMode;
                String sigHeader = originalOptions.getString("third_party_signature_header", "Sign");
                // This fallback keeps an {app_id} placeholder, unlike the DEFAULTS entry.
                String getTemplate = originalOptions.getString("third_party_get_template", "https://gateway.diadi.cn/api/parse?app_id={app_id}&url={url}");
                String tmpl = getTemplate.trim();
                String encAppId = Uri.encode(trimmedAppId);
                // The app id is trimmed and URI-encoded before substitution. For example, " a b "
                // becomes "a%20b".
                String replacedTmpl = tmpl.replace("{app_id}", encAppId);
                String effectiveTmpl = replacedTmpl;
                // "{url}" is appended only on a first load where no mode was stored and
                // needsUrlSuffix agrees.
                if (sigMode == null && ThirdPartyGestureDispatcher.needsUrlSuffix(replacedTmpl)) {
                    effectiveTmpl = replacedTmpl + "{url}";
                }
                String downloadJson = originalOptions.getString("third_party_download_fields", "[\"data.video\",\"data.images\"]");
                List downPaths = ThirdPartyGestureDispatcher.parseStringList(downloadJson);
                String namingJson = originalOptions.getString("third_party_naming_fields", "[\"data.author.nickname\",\"data.id\"]");
                List namingPaths = ThirdPartyGestureDispatcher.parseStringList(namingJson);
                Set<Map.Entry> entries = DEFAULTS.entrySet();
                for (Map.Entry entry : entries) {
                    String key = (String) entry.getKey();
                    String defaultValueRaw = (String) entry.getValue();
                    Object existingValue = existing.get(key);
                    String castValue = existingValue instanceof String ? (String) existingValue : null;
                    if (castValue == null) {
                        castValue = defaultValueRaw;
                    }
                    defaultValueRaw = castValue;
                    config.put(key, defaultValueRaw);
                }
                effectiveTmpl.getClass();
                // These are written after the copy loop, so the derived template and mode replace
                // the stored strings.
                config.put("third_party_get_template", effectiveTmpl);
                config.put("third_party_signature_mode", effectiveMode);
                composer.updateRememberedValue(config);
                _v3 = config;
            }
            ConfigStore localConfigStore = (ConfigStore) _v3;
            Object _v4 = composer.rememberedValue();
            if (_v4 == empty) {
                Map all = store.getAll();
                all.getClass();
                // This holds only the stored entries whose key is managed, in the iteration order
                // of store.getAll().
                LinkedHashMap progressiveResultList = new LinkedHashMap();
                for (Map.Entry e : (Set<Map.Entry>) all.entrySet()) {
                    if (managedKeys.contains((String) e.getKey())) {
                        progressiveResultList.put(e.getKey(), e.getValue());
                    }
                }
                MutableState managedSettingsState = StateFactory.mutableStateOf(progressiveResultList);
                composer.updateRememberedValue(managedSettingsState);
                _v4 = managedSettingsState;
            }
            MutableState managedSettingsState = (MutableState) _v4;
            Object _v5 = composer.rememberedValue();
            if (_v5 == empty) {
                // "home" matches no title case, so it shows the default title.
                String localYear = "home";
                MutableState _dateChangedState = StateFactory.mutableStateOf(localYear);
                composer.updateRememberedValue(_dateChangedState);
                _v5 = _dateChangedState;
            }
            MutableState sectionState = (MutableState) _v5;
            Object _v6 = composer.rememberedValue();
            if (_v6 == empty) {
                Object localRememberedValue = null;
                MutableState resultTag = StateFactory.mutableStateOf(localRememberedValue);
                composer.updateRememberedValue(resultTag);
                _v6 = resultTag;
            }
            MutableState resultState = (MutableState) _v6;
            Object _v7 = composer.rememberedValue();
            if (_v7 == empty) {
                Boolean localBool = Boolean.FALSE;
                MutableState loadingState = StateFactory.mutableStateOf(localBool);
                composer.updateRememberedValue(loadingState);
                _v7 = loadingState;
            }
            MutableState loadingState = (MutableState) _v7;
            Object _v8 = composer.rememberedValue();
            if (_v8 == empty) {
                String localPlaceholder = "";
                MutableState _urlState = StateFactory.mutableStateOf(localPlaceholder);
                composer.updateRememberedValue(_urlState);
                _v8 = _urlState;
            }
            MutableState statusState = (MutableState) _v8;
            Object _v9 = composer.rememberedValue();
            if (_v9 == empty) {
                String emptyState = "";
                MutableState _nameState = StateFactory.mutableStateOf(emptyState);
                composer.updateRememberedValue(_nameState);
                _v9 = _nameState;
            }
            MutableState nameState = (MutableState) _v9;
            Object _v10 = composer.rememberedValue();
            if (_v10 == empty) {
                Object _v11;
                try {
                    String localString = (String) localConfigStore.get("third_party_response_sample");
                    // A missing sample falls back to the same text as DEFAULTS.
                    String rawText = localString == null
                            ? "{\n"
                            + "  \"code\": 0,\n"
                            + "  \"data\": {\n"
                            + "    \"video\": [\"https://example.com/video.mp4\"],\n"
                            + "    \"video_raw\": [\"https://example.com/original.mp4\"],\n"
                            + "    \"images\": [],\n"
                            + "    \"cover\": \"https://example.com/cover.jpg\",\n"
                            + "    \"type\": \"video\",\n"
                            + "    \"title\": null,\n"
                            + "    \"text\": \"\",\n"
                            + "    \"audio\": [\"https://example.com/audio.mp3\"],\n"
                            + "    \"platform\": 1,\n"
                            + "    \"id\": \"\",\n"
                            + "    \"author\": {\"avatar\": \"https://example.com/avatar.jpg\", \"nickname\": \"\", \"id\": \"\"},\n"
                            + "    \"other\": {\"create_time\": 0, \"comment_count\": 0, \"digg_count\": 0, \"collect_count\": 0, \"share_count\": 0, \"duration\": 0, \"is_horizontal\": 0, \"play_count\": 0}\n"
                            + "  },\n"
                            + "  \"message\": \"ok\"\n"
                            + "}"
                            : localString;
                    _v11 = ResponseParser.parse(rawText);
                } catch (Throwable e) {
                    _v11 = new FailureWrapper(e);
                }
                Object val = _v11;
                // A parse failure leaves the preview null instead of throwing during composition.
                Object _v12 = val instanceof FailureWrapper ? null : val;
                _v11 = _v12;
                MutableState _sampleState = StateFactory.mutableStateOf(_v11);
                composer.updateRememberedValue(_sampleState);
                _v10 = _sampleState;
            }
            MutableState sampleState = (MutableState) _v10;

            Object _v13 = composer.rememberedValue();
            if (_v13 == empty) {
                Object _v14;
                try {
                    OptionsMap options = new OptionsMap(localConfigStore);
                    String method = options.getString("download_method", "official");
                    boolean direct = options.getBoolean("third_party_download_direct");
                    String headers = options.getString("third_party_headers", "{}");
                    String appIdRaw = options.getString("third_party_app_id", "");
                    String trimmedAppId = appIdRaw.trim();
                    String secretRaw = options.getString("third_party_app_secret", "");
                    String sigMode = options.getString("third_party_signature_mode", null);
                    String sigHeader = options.getString("third_party_signature_header", "Sign");
                    String getTemplate = options.getString("third_party_get_template", "https://gateway.diadi.cn/api/parse?app_id={app_id}&url={url}");
                    String tmpl = getTemplate.trim();
                    String encAppId = Uri.encode(trimmedAppId);
                    String replacedTmpl = tmpl.replace("{app_id}", encAppId);
                    String effectiveTmpl = replacedTmpl;
                    if (sigMode == null && ThirdPartyGestureDispatcher.needsUrlSuffix(replacedTmpl)) {
                        effectiveTmpl = replacedTmpl + "{url}";
                    }
                    String downloadJson = options.getString("third_party_download_fields", "[\"data.video\",\"data.images\"]");
                    List downPaths = ThirdPartyGestureDispatcher.parseStringList(downloadJson);
                    String namingJson = options.getString("third_party_naming_fields", "[\"data.author.nickname\",\"data.id\"]");
                    List namingPaths = ThirdPartyGestureDispatcher.parseStringList(namingJson);
                    // Naming paths come from the template's parsed parameters. Any failure yields
                    // an empty list.
                    Pair pair = Pair.of(effectiveTmpl);
                    List namingPaths2 = pair.second;
                    namingPaths2.getClass();
                    List namingPaths3 = Collections2.copyOf(namingPaths2);
                    _v14 = namingPaths3;
                } catch (Throwable e) {
                    _v14 = new FailureWrapper(e);
                }
                Object val = _v14;
                Object _v15 = val instanceof FailureWrapper ? EmptyList.INSTANCE : val;
                _v14 = _v15;
                MutableState _namesState = StateFactory.mutableStateOf(_v14);
                composer.updateRememberedValue(_namesState);
                _v13 = _namesState;
            }

            MutableState namesState = (MutableState) _v13;
            String currentMode = getConfigString(localConfigStore, "third_party_signature_mode");
            // Any mode other than "php_md5" or "none" is shown as unrecognised, asking the user to
            // choose again.
            String locationText = !currentMode.equals("php_md5") ? (currentMode.equals("none") ? "无签名" : "未识别，请重新选择") : "MD5（PHP 参数排序）";
            String currentSection = (String) sectionState.getValue();
            String titleText;
            switch (currentSection) {
                case "naming":
                    titleText = "命名字段";
                    break;
                case "response":
                    titleText = "响应与接口测试";
                    break;
                case "authentication":
                    titleText = "鉴权与签名";
                    break;
                case "parameters":
                    titleText = "请求参数";
                    break;
                case "request":
                    titleText = "请求配置";
                    break;
                case "download":
                    titleText = "下载字段";
                    break;
                default:
                    titleText = "第三方接口设置";
                    break;
            }
            // 57344 masks the defaultValueProvider field, and 16384 is its "changed" bit.
            boolean changed = (dirty & 57344) == 16384;
            boolean estimatedWidth = composer.changed(quickPanelChannel) | changed;
            Object _v16 = composer.rememberedValue();
            // The callback is rebuilt when the provider or channel changes, so it never holds the
            // old ones.
            if (estimatedWidth || _v16 == empty) {
                PanelCallback panelCallback = new PanelCallback(defaultValueProvider, quickPanelChannel, sectionState, loadingState);
                composer.updateRememberedValue(panelCallback);
                _v16 = panelCallback;
            }
            String detailMessage = "修改只保留在草稿；保存后生效。仅主动测试或下载时请求所选接口。";
            boolean isResetButton = false;
            int i = 24624;
            Provider3 provider = (Provider3) _v16;
            DialogHelper.showDialog(titleText, detailMessage, provider, isResetButton, ApiUtils.composableLambda(398440214, new ThirdPartyPanel(locationText, initialConfigSource, activity, quickPanelChannel, sectionState, localConfigStore, loadingState, resultState, sampleState, namesState, nameState, statusState, store, managedKeys, managedSettingsState), composer), composer, i, 8);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope _v17 = composer.endRestartGroup();
        if (_v17 != null) {
            // The restart block reuses the same arguments, so a recomposition reruns with
            // identical inputs.
            _v17.block = new ComposeLambda2(activity, settingsStore, quickPanelChannel, initialConfigSource, defaultValueProvider, varArg);
        }
    }

    /**
     * This marks the scope dirty, clears the auto-save flag, writes the draft, then clears the
     * save status. The key decides which derived state is refreshed.
     */
    public static final void applyFieldChange(ComposeState scope, ConfigStore config, MutableState autoSaveState, MutableState saveStatusState, MutableState previewState, MutableState availableNamingPathsState, String key, String value) {
        Object _magCache;
        scope.markDirty();
        setStateValue(autoSaveState, false);
        config.put(key, value);
        saveStatusState.setValue(null);
        if (key.equals("third_party_response_sample")) {
            // A changed sample drops the parsed preview.
            previewState.setValue(null);
        }
        // A changed template recomputes the naming paths. A parse failure gives an empty list.
        if (key.equals("third_party_get_template")) {
            try {
                Pair pair = Pair.of(value);
                List remaining = pair.second;
                remaining.getClass();
                List _magCache2 = Collections2.copyOf(remaining);
                _magCache = _magCache2;
            } catch (Throwable e) {
                _magCache = new FailureWrapper(e);
            }
            Object _magCache3 = _magCache;
            Object _result = _magCache3 instanceof FailureWrapper ? EmptyList.INSTANCE : _magCache3;
            _magCache = _result;
            availableNamingPathsState.setValue(_magCache);
        }
        // A changed app id updates both the {app_id} placeholder and any app_id parameter already
        // in the template. Failures are swallowed, and the config.put above stays.
        if (key.equals("third_party_app_id")) {
            try {
                String currentTemplate = getConfigString(config, "third_party_get_template");
                String newAppId = value;
                // The placeholder gets the encoded value and is not trimmed. The query parameter
                // below gets the raw value.
                String nextTemplate = Uri.encode(newAppId);
                nextTemplate.getClass();
                String newTemplate = StringSearch2.replace(currentTemplate, "{app_id}", nextTemplate);
                Pair pair = Pair.of(newTemplate);
                List existingList = pair.second;
                existingList.getClass();
                boolean hasAppId = false;
                if (!existingList.isEmpty()) {
                    for (Object o1 : existingList) {
                        ParamEntry it = (ParamEntry) o1;
                        if (ArrayEquals.areEqual(it.name, "app_id")) {
                            hasAppId = true;
                            break;
                        }
                    }
                }
                if (hasAppId) {
                    List existingList1 = pair.second;
                    existingList1.getClass();
                    List _v = new ArrayList(CollectionUtils.sizeOf(existingList1));
                    Iterator iterator = existingList1.iterator();
                    while (iterator.hasNext()) {
                        ParamEntry parameters = (ParamEntry) iterator.next();
                        if (ArrayEquals.areEqual(parameters.name, "app_id")) {
                            // Matching parameters are replaced in place, so their order is kept.
                            parameters = new ParamEntry(parameters.name, value);
                        }
                        _v.add(parameters);
                    }
                    config.put("third_party_get_template", pair.withSecond(_v));
                }
                // The paths are recomputed from the template as stored after the rewrite.
                Pair pair1 = Pair.of(getConfigString(config, "third_party_get_template"));
                List remaining = pair1.second;
                remaining.getClass();
                List _recordList = Collections2.copyOf(remaining);
                availableNamingPathsState.setValue(_recordList);
            } catch (Throwable ignored) {
            }
        }
    }

    public static final void showConfigField(ComposeState scope, ConfigStore draft, MutableState saveFailureState, MutableState savingState, MutableState saveSuccessState, MutableState nodeId, String rowKey, String semanticContext, int modifierFactory, Composer composer, int varArg, int altArg) {
        // altArg flags: bit 4 clears secret, bit 8 makes the field single-line, and bit 16
        // replaces modifierFactory with 32768. With no bits set, the field is secret and
        // multi-line.
        boolean isSecret = (altArg & 4) != 0 ? false : true;
        boolean mayHaveLineBreaks = (altArg & 8) != 0 ? false : true;
        int markerColor = (altArg & 16) != 0 ? 32768 : modifierFactory;
        String description = semanticContext;
        String placeholderColor = getConfigString(draft, rowKey);
        int keyboardOptions = mayHaveLineBreaks ? 2 : 1;
        int accessibilityLabel = mayHaveLineBreaks ? 7 : 2;
        // Secret fields show bullets in place of the text.
        Masker isEmpty = isSecret ? new BulletMasker() : SnapshotPolicy.defaultKeyPolicy;
        Modifier _modifier2 = Padding.horizontalOverscrollEffect;
        Modifier _modifier_testTag1 = ApiUtils.padding(_modifier2, 0.0f, 4.0f, 1);
        // The test tag is "third_party.field.<rowKey>".
        String semanticNamePrefix = "third_party.field.".concat(rowKey);
        Modifier _modifier = ConfigUtils.withTestTag(_modifier_testTag1, semanticNamePrefix);
        boolean compareValue = (((varArg & 57344) ^ 24576) > 16384 && composer.changed(markerColor)) || (varArg & 24576) == 16384;
        boolean quickPaintResult2 = compareValue | composer.changed(scope) | ((((varArg & 14) ^ 6) <= 4 || !composer.changedInstance(rowKey)) && (varArg & 6) != 4 ? false : true);
        Object _v1 = composer.rememberedValue();
        // The change callback is rebuilt when markerColor, scope or rowKey changed, or when the
        // slot is empty.
        if (quickPaintResult2 || _v1 == Opcodes.LIST_TYPE) {
            LengthCheckedCallback onValueChange = new LengthCheckedCallback(markerColor, rowKey, scope, draft, saveFailureState, savingState, saveSuccessState, nodeId);
            composer.updateRememberedValue(onValueChange);
            _v1 = onValueChange;
        }
        DialogHelper.showInputField(placeholderColor, (ConfigSource) _v1, _modifier, 0L, null, 0.0f, description, false, null, null, null, false, accessibilityLabel, keyboardOptions, isEmpty, null, null, composer, 1572864, 0, 3735480);
    }

    /** Same as setStateValue: sets a busy flag. */
    public static final void setLoading(MutableState state, boolean value) {
        setStateValue(state, value);
    }

    /** Same as getConfigString. */
    public static final String getString(ConfigStore values, String key) {
        return getConfigString(values, key);
    }

    public static final void setStateValue(MutableState state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    /**
     * Lookup order is draft, then DEFAULTS, then "". A non-String draft value throws
     * ClassCastException.
     */
    public static final String getConfigString(ConfigStore values, String key) {
        String value = (String) values.get(key);
        if (value == null) {
            value = (String) DEFAULTS.get(key);
            if (value == null) {
                value = "";
            }
        }
        return value;
    }

    public static final void saveListField(
            MutableState saveStatusState,
            MutableState availableGestureActionsState,
            MutableState availableGestureActionsState2,
            MutableState jsonElementName,
            ComposeState scope,
            ConfigStore config,
            String jsonString,
            String key,
            List nextItems,
            boolean useOriginalItems
    ) {
        // A path is rejected when it is longer than 1024 characters or contains any ISO control
        // character. The status message is set instead, and the draft stays untouched.
        String safeJsonString = jsonString;
        String existingList = "该字段路径过长或包含控制字符，不能保存";
        int limit = 1024;
        if (safeJsonString.length() <= limit) {
            int index = 0;
            while (true) {
                if (index >= safeJsonString.length()) {
                    List newList;
                    // When true, every item equal to the path is removed. Otherwise the path is
                    // added through withElement.
                    if (useOriginalItems) {
                        newList = new ArrayList();
                        Iterator iterator = nextItems.iterator();
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            if (!ArrayEquals.areEqual((String) item, safeJsonString)) {
                                newList.add(item);
                            }
                        }
                    } else {
                        newList = Collections2.withElement(nextItems, jsonString);
                    }
                    // The list is stored as a JSON array string. For example, ["data.id"] with
                    // "data.video" added gives ["data.id","data.video"].
                    String encoded = new JSONArray(newList).toString();
                    encoded.getClass();
                    // The argument order maps availableGestureActionsState to the auto-save flag
                    // and availableGestureActionsState2 to the preview.
                    applyFieldChange(scope, config, availableGestureActionsState, saveStatusState, availableGestureActionsState2, jsonElementName, key, encoded);
                    return;
                }
                char element = safeJsonString.charAt(index);
                if (Character.isISOControl(element)) {
                    break;
                } else {
                    index++;
                }
            }
        }
        saveStatusState.setValue(existingList);
    }
}
