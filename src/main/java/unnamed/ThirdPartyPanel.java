/*
 * Renders one page of the settings screen for a third-party parse service, picking the page from
 * the string in pageState: a home list, the GET request template, authentication and signature,
 * editable query parameters, a response sample with local parsing and a live test request, or a
 * field-path picker shared by "download" and "naming". The panel keeps no state of its own. Every
 * value it shows lives in the MutableState objects and the ConfigStore given to its constructor,
 * and each button or row passes those same objects to an action object that is cached in the
 * composer's remembered slots. When the body runs, it ends after the page with the optional
 * message from tabState and a trailing column built from theme, keys and selectedTab.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A composable body called as invoke(composer, changedFlags). Its fields only hold the states and
 * stores that the pages read and that the actions they create receive.
 */
public final class ThirdPartyPanel implements BiActionHandler {

    /**
     * Shown as the subtitle of both the home "authentication" entry and the signature-mode entry.
     */
    public final String moduleId;

    /**
     * Passed only to the signature-mode action. A change in this reference causes that remembered
     * action to be rebuilt.
     */
    public final ArrayList paramList;

    /**
     * Used like paramList: it goes only to the signature-mode action and is one of the keys that
     * rebuild it.
     */
    public final Activity activity;

    /**
     * Passed to nearly every config field and action. The actions keyed on it with
     * composer.changed are rebuilt when it changes.
     */
    public final ComposeState stateHolder;

    /**
     * Holds the current page name that the switch in invoke matches. It is also wrapped by the
     * home and request entries' click actions.
     */
    public final MutableState pageState;

    /**
     * Persistent settings read through ThirdPartyConfig.getConfigString, for example the field
     * lists and the signature mode, and handed to the edit actions.
     */
    public final ConfigStore fieldStore;

    /**
     * A Boolean flag. While it is true, the parse and request buttons are disabled and a stop
     * button appears.
     */
    public final MutableState loadingState;

    /**
     * Holds a nullable String that is drawn as a hint below every page and passed to the actions.
     * Despite its name, invoke never reads it as a tab.
     */
    public final MutableState tabState;

    /**
     * Holds the parsed ResponseParser, or null before any sample has been parsed. Its values map
     * feeds the naming picker and its links map feeds the download picker.
     */
    public final MutableState sampleState;

    /**
     * Holds the List of ParamEntry rows that the parameters page edits by index.
     */
    public final MutableState paramsState;

    /**
     * Holds the text of the test link on the response page. It is passed to the request action but
     * not to any config field.
     */
    public final MutableState urlState;

    /**
     * Holds the substring used to narrow the field-path list on the download and naming pages.
     */
    public final MutableState filterState;

    /**
     * theme, keys and selectedTab are read only when building the trailing ComposeFunction column
     * at the end of invoke.
     */
    public final SettingsStore theme;

    public final Set keys;

    public final MutableState selectedTab;

    /**
     * Stores every argument as given, without copying. Note that the settingsTab parameter becomes
     * the tabState field.
     */
    public ThirdPartyPanel(String moduleId, ArrayList paramList, Activity activity, ComposeState composeState, MutableState pageState, ConfigStore fieldStore, MutableState loadingState, MutableState settingsTab, MutableState sampleState, MutableState paramsState, MutableState urlState, MutableState filterState, SettingsStore theme, Set keys, MutableState selectedTab) {
        this.moduleId = moduleId;
        this.paramList = paramList;
        this.activity = activity;
        this.stateHolder = composeState;
        this.pageState = pageState;
        this.fieldStore = fieldStore;
        this.loadingState = loadingState;
        this.tabState = settingsTab;
        this.sampleState = sampleState;
        this.paramsState = paramsState;
        this.urlState = urlState;
        this.filterState = filterState;
        this.theme = theme;
        this.keys = keys;
        this.selectedTab = selectedTab;
    }

    /**
     * Each group opened with startReplaceGroup is closed by a matching composer.end(false) on
     * every path, including the empty else branches. These branches open and close a group with
     * nothing in it, so both outcomes of each condition leave the group nesting balanced.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // When shouldExecute returns false, the whole body is skipped through skipToGroupEnd, and
        // nothing is redrawn or rebuilt.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            MutableState mutableState4 = this.pageState;
            String str2 = (String) mutableState4.getValue();
            EmptyModifier gestureKind = EmptyModifier.DEFAULT;
            String str = this.moduleId;
            ComposeState composeState = this.stateHolder;
            ConfigStore configStore = this.fieldStore;
            MutableState mutableState3 = this.loadingState;
            MutableState mutableState2 = this.tabState;
            MutableState mutableState = this.sampleState;
            MutableState paramsState = this.paramsState;
            // This sentinel means "nothing remembered yet". Every cache check compares a slot with
            // it before creating an action.
            Object empty = Composer.EMPTY;
            // "naming" and "download" share the field picker below
            boolean fieldPage = false;
            // Set by each page that matches exactly. If the name is unknown, or its hash matches
            // but equals fails, both fieldPage and shown stay false and only the empty group near
            // the end is emitted.
            boolean shown = false;
            // The switch dispatches on the page string's hash and then confirms the match with
            // equals. "naming" and "download" only set fieldPage here and are drawn after the
            // switch.
            switch (str2.hashCode()) {
                case -1052827512:
                    fieldPage = str2.equals("naming");
                    break;
                case -340323263:
                    if (str2.equals("response")) {
                        shown = true;
                        composer.startReplaceGroup(-1353704701);
                        // This is an editable config field for the pasted response sample, stored
                        // under the third_party_response_sample key.
                        ThirdPartyConfig.showConfigField(composeState, configStore, mutableState3, mutableState2, mutableState, paramsState, "third_party_response_sample", "响应样本（仅本地解析）", 2097152, composer, 27702, 4);
                        // The parse button is enabled only while loadingState is false. It is read
                        // again for the request button because parsing may change the flag between
                        // the two reads.
                        boolean z2 = !(Boolean) mutableState3.getValue();
                        boolean changed = composer.changed(composeState);
                        Object rememberedValue = composer.rememberedValue();
                        // The parse action is rebuilt whenever composeState changes. Otherwise the
                        // instance already stored in its slot is reused.
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new ConfigActionTask(composeState, mutableState3, configStore, mutableState, mutableState2);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ActionButtons.showThirdPartyPanelAction("解析样本", (Provider3) rememberedValue, null, z2, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4084);
                        MutableState mutableState5 = this.urlState;
                        String str3 = (String) mutableState5.getValue();
                        FillModifier overscrollEffect = Padding.horizontalOverscrollEffect;
                        Object rememberedValue2 = composer.rememberedValue();
                        if (rememberedValue2 == empty) {
                            // This updater has no keys, so it is created only on the first
                            // composition and then reused.
                            rememberedValue2 = new StateUpdateLambda(mutableState5, 16);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        DialogHelper.TextField(str3, (ConfigSource) rememberedValue2, overscrollEffect, 0L, null, 0.0f, "测试帖子链接或分享文本（不保存）", false, null, null, null, false, 0, 0, null, null, null, composer, 1573296, 0, 4194232);
                        boolean z3 = !(Boolean) mutableState3.getValue();
                        // A test tag that lets UI tests find the "request sample" button.
                        Modifier ld = TestTags.withTestTag(gestureKind, "third_party.test");
                        boolean changed2 = composer.changed(composeState);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (changed2 || rememberedValue3 == empty) {
                            rememberedValue3 = new ThirdPartyTemplateAction(composeState, configStore, mutableState3, mutableState5, mutableState2, mutableState);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        ActionButtons.showThirdPartyPanelAction("请求接口获取样本", (Provider3) rememberedValue3, ld, z3, 0.0f, 0.0f, 0.0f, null, null, null, composer, 390, 4080);
                        // The stop button is drawn only while a request or parse is running. Its
                        // action also receives loadingState and tabState.
                        if ((Boolean) mutableState3.getValue()) {
                            composer.startReplaceGroup(649098284);
                            boolean changed3 = composer.changed(composeState);
                            Object rememberedValue4 = composer.rememberedValue();
                            if (changed3 || rememberedValue4 == empty) {
                                rememberedValue4 = new ExportTask(composeState, mutableState3, mutableState2, 15);
                                composer.updateRememberedValue(rememberedValue4);
                            }
                            ActionButtons.showThirdPartyPanelAction("停止", (Provider3) rememberedValue4, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
                        } else {
                            composer.startReplaceGroup(-1352707028);
                        }
                        composer.end(false);
                        // The summary is drawn only when a sample has been parsed. For example,
                        // with 30 values and 5 link fields it reads "30 个信息字段 · 5 个链接字段", followed
                        // by at most 24 rows.
                        ResponseParser sample = (ResponseParser) mutableState.getValue();
                        if (sample == null) {
                            composer.startReplaceGroup(-1352672061);
                            composer.end(false);
                        } else {
                            Map map = sample.values;
                            composer.startReplaceGroup(-1352672060);
                            SummaryTexts.InfoText(map.size() + " 个信息字段 · " + sample.links.size() + " 个链接字段", composer, 0);
                            composer.startReplaceGroup(649107423);
                            // Only the first 24 entries are listed. Keys are cut to 220 characters
                            // and values to 180 before they are joined with a full-width colon.
                            for (Map.Entry entry : (List<Map.Entry>) Collections2.take((Iterable) map.entrySet(), 24)) {
                                String truncate = StringSearch.truncate((String) entry.getKey(), 220);
                                String str5 = (String) entry.getValue();
                                DialogHelper.HintText(truncate + "：" + StringSearch.truncate(str5, 180), composer, 0);
                            }
                            composer.end(false);
                            composer.end(false);
                        }
                        composer.end(false);
                    }
                    break;
                case 3208415:
                    // The home page has five entries. Each one's click action wraps pageState with
                    // its own numeric tag.
                    if (str2.equals("home")) {
                        shown = true;
                        composer.startReplaceGroup(-1357122234);
                        Modifier ld2 = TestTags.withTestTag(gestureKind, "third_party.request");
                        Object rememberedValue5 = composer.rememberedValue();
                        if (rememberedValue5 == empty) {
                            rememberedValue5 = new ActionLambda(mutableState4, 19);
                            composer.updateRememberedValue(rememberedValue5);
                        }
                        SizeUtils.settingsItem(ld2, "请求配置", null, "GET、请求参数与 {url} 占位符", null, null, null, null, (Provider3) rememberedValue5, null, false, composer, 805309494, 32244);
                        Modifier ld3 = TestTags.withTestTag(gestureKind, "third_party.authentication");
                        Object rememberedValue6 = composer.rememberedValue();
                        if (rememberedValue6 == empty) {
                            rememberedValue6 = new ActionLambda(mutableState4, 14);
                            composer.updateRememberedValue(rememberedValue6);
                        }
                        SizeUtils.settingsItem(ld3, "鉴权与签名", null, str, null, null, null, null, (Provider3) rememberedValue6, null, false, composer, 805306422, 32244);
                        Object rememberedValue7 = composer.rememberedValue();
                        if (rememberedValue7 == empty) {
                            rememberedValue7 = new ActionLambda(mutableState4, 15);
                            composer.updateRememberedValue(rememberedValue7);
                        }
                        SizeUtils.settingsItem(null, "响应样本与测试", null, "主动 GET 测试、粘贴样本与字段预览", null, null, null, null, (Provider3) rememberedValue7, null, false, composer, 805309488, 32245);
                        // The subtitle lists the configured download fields from
                        // third_party_download_fields, joined with "、".
                        List list = ThirdPartyGestureDispatcher.parseStringList(ThirdPartyConfig.getConfigString(configStore, "third_party_download_fields"));
                        String join = Collections2.join(list, "、", null, null, null, 62);
                        Object rememberedValue8 = composer.rememberedValue();
                        if (rememberedValue8 == empty) {
                            rememberedValue8 = new ActionLambda(mutableState4, 16);
                            composer.updateRememberedValue(rememberedValue8);
                        }
                        SizeUtils.settingsItem(null, "下载字段", null, join, null, null, null, null, (Provider3) rememberedValue8, null, false, composer, 805306416, 32245);
                        // Naming fields are joined with " → " because the order in which they are
                        // stored matters. The naming picker below lets the user reorder selected
                        // fields.
                        List list2 = ThirdPartyGestureDispatcher.parseStringList(ThirdPartyConfig.getConfigString(configStore, "third_party_naming_fields"));
                        String join2 = Collections2.join(list2, " → ", null, null, null, 62);
                        Object rememberedValue9 = composer.rememberedValue();
                        if (rememberedValue9 == empty) {
                            rememberedValue9 = new ActionLambda(mutableState4, 17);
                            composer.updateRememberedValue(rememberedValue9);
                        }
                        SizeUtils.settingsItem(null, "命名字段", null, join2, null, null, null, null, (Provider3) rememberedValue9, null, false, composer, 805306416, 32245);
                        composer.end(false);
                    }
                    break;
                case 430432888:
                    if (str2.equals("authentication")) {
                        shown = true;
                        composer.startReplaceGroup(-1356094677);
                        // App ID and request headers are always editable here. The signature
                        // fields depend on the stored signature mode.
                        ThirdPartyConfig.showConfigField(composeState, configStore, mutableState3, mutableState2, mutableState, paramsState, "third_party_app_id", "兼容 App ID（新接口请在请求参数中填写）", 0, composer, 54, 28);
                        ThirdPartyConfig.showConfigField(composeState, configStore, mutableState3, mutableState2, mutableState, paramsState, "third_party_headers", "请求头 JSON", 0, composer, 3510, 16);
                        Modifier ld4 = TestTags.withTestTag(gestureKind, "third_party.signature");
                        // The signature action is rebuilt if paramList, activity or composeState
                        // changes, since it captures all three.
                        boolean changed4 = composer.changed(this.paramList) | composer.changed(this.activity) | composer.changed(composeState);
                        Object rememberedValue10 = composer.rememberedValue();
                        if (changed4 || rememberedValue10 == empty) {
                            rememberedValue10 = new TtsTemplateAction(this.paramList, this.activity, configStore, composeState, mutableState3, mutableState2, mutableState, paramsState);
                            composer.updateRememberedValue(rememberedValue10);
                        }
                        SizeUtils.settingsItem(ld4, "签名方式", null, str, null, null, null, null, (Provider3) rememberedValue10, null, false, composer, 54, 32244);
                        // The secret and signature-header fields appear only when the stored mode
                        // is exactly "php_md5". Any other value, including an unset one, hides
                        // them.
                        if (ThirdPartyConfig.getConfigString(configStore, "third_party_signature_mode").equals("php_md5")) {
                            composer.startReplaceGroup(-1355405547);
                            ThirdPartyConfig.showConfigField(composeState, configStore, mutableState3, mutableState2, mutableState, paramsState, "third_party_app_secret", "App Secret", 0, composer, 438, 24);
                            ThirdPartyConfig.showConfigField(composeState, configStore, mutableState3, mutableState2, mutableState, paramsState, "third_party_signature_header", "签名请求头", 0, composer, 54, 28);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1355260436);
                            composer.end(false);
                        }
                        DialogHelper.HintText("签名按实际请求的查询参数排序与 PHP 表单编码计算。解析请求头和签名只发给解析服务，不用于媒体连接。", composer, 6);
                        composer.end(false);
                    }
                    break;
                case 458736106:
                    if (str2.equals("parameters")) {
                        shown = true;
                        composer.startReplaceGroup(-1355099608);
                        composer.startReplaceGroup(649024162);
                        // Each parameter gets a name field, a value field and a delete button. The
                        // index i identifies the row to the actions that edit paramsState.
                        Iterable<ParamEntry> iterable = (List) paramsState.getValue();
                        int i = 0;
                        for (ParamEntry paramEntry : iterable) {
                            int i2 = i + 1;
                            // A guard against the index wrapping past Integer.MAX_VALUE. If it
                            // does, an exception is thrown instead of producing a negative index.
                            if (i < 0) {
                                SharedHelpers.throwIndexOverflow();
                                throw null;
                            }
                            String str6 = paramEntry.name;
                            // The visible label is 1-based (the first row shows "参数名 1"), while
                            // the test tags and actions use the 0-based index.
                            String label = "参数名 " + i2;
                            FillModifier overscrollEffect = Padding.horizontalOverscrollEffect;
                            Modifier nameTag = TestTags.withTestTag(overscrollEffect, "third_party.parameter.name." + i);
                            boolean nameChanged = composer.changed(i) | composer.changed(paramEntry);
                            Object nameAction = composer.rememberedValue();
                            if (nameChanged || nameAction == empty) {
                                // This name-field updater and the value-field updater below differ
                                // only in their last argument. Both are rebuilt when the index or
                                // the entry object changes.
                                nameAction = new ParamValueLambda(paramsState, i, paramEntry, 2);
                                composer.updateRememberedValue(nameAction);
                            }
                            DialogHelper.TextField(str6, (ConfigSource) nameAction, nameTag, 0L, null, 0.0f, label, false, null, null, null, false, 0, 0, null, null, null, composer, 0, 0, 4194232);
                            String str7 = paramEntry.value;
                            Modifier valueTag = TestTags.withTestTag(overscrollEffect, "third_party.parameter.value." + i);
                            boolean valueChanged = composer.changed(i) | composer.changed(paramEntry);
                            Object valueAction = composer.rememberedValue();
                            if (valueChanged || valueAction == empty) {
                                valueAction = new ParamValueLambda(paramsState, i, paramEntry, 3);
                                composer.updateRememberedValue(valueAction);
                            }
                            DialogHelper.TextField(str7, (ConfigSource) valueAction, valueTag, 0L, null, 0.0f, "固定值 / {url}", false, null, null, null, false, 0, 0, null, null, null, composer, 1572864, 0, 4194232);
                            boolean indexChanged = composer.changed(i);
                            Object removeAction = composer.rememberedValue();
                            if (indexChanged || removeAction == empty) {
                                // The delete action is keyed only on the index. Deleting a row
                                // shifts the later entries, and they are redrawn with new indices.
                                removeAction = new RemoveParamLambda(i, 1, paramsState);
                                composer.updateRememberedValue(removeAction);
                            }
                            ActionButtons.showThirdPartyPanelAction("删除此参数", (Provider3) removeAction, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
                            i = i2;
                        }
                        composer.end(false);
                        Object rememberedValue11 = composer.rememberedValue();
                        if (rememberedValue11 == empty) {
                            // The add action wraps paramsState and is created once.
                            rememberedValue11 = new ActionLambda(paramsState, 20);
                            composer.updateRememberedValue(rememberedValue11);
                        }
                        ActionButtons.showThirdPartyPanelAction("添加参数", (Provider3) rememberedValue11, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 54, 4092);
                        boolean changed5 = composer.changed(composeState);
                        Object rememberedValue12 = composer.rememberedValue();
                        if (changed5 || rememberedValue12 == empty) {
                            // This writes the current parameter list into the stored GET template.
                            // It is rebuilt when composeState changes.
                            rememberedValue12 = new ThirdPartyTemplateAction(configStore, paramsState, composeState, mutableState3, mutableState2, mutableState);
                            composer.updateRememberedValue(rememberedValue12);
                        }
                        ActionButtons.showThirdPartyPanelAction("应用参数到 GET", (Provider3) rememberedValue12, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
                        composer.end(false);
                    }
                    break;
                case 1095692943:
                    if (str2.equals("request")) {
                        shown = true;
                        composer.startReplaceGroup(-1356376312);
                        // An editable GET template, in which {url} stands for the post link. The
                        // entry below it leads to the parameters page.
                        ThirdPartyConfig.showConfigField(composeState, configStore, mutableState3, mutableState2, mutableState, paramsState, "third_party_get_template", "GET 请求（{url} 为帖子链接）", 8192, composer, 27702, 4);
                        Object rememberedValue13 = composer.rememberedValue();
                        if (rememberedValue13 == empty) {
                            rememberedValue13 = new ActionLambda(mutableState4, 18);
                            composer.updateRememberedValue(rememberedValue13);
                        }
                        SizeUtils.settingsItem(null, "请求参数", null, "增删参数名、固定值和 {url} 占位符", null, null, null, null, (Provider3) rememberedValue13, null, false, composer, 805309488, 32245);
                        composer.end(false);
                    }
                    break;
                case 1427818632:
                    // "download" shares the picker with "naming". The branch below tells them
                    // apart again.
                    fieldPage = str2.equals("download");
                    break;
            }
            if (fieldPage) {
                composer.startReplaceGroup(-1352293891);
                // Re-reads the page name so that one code path can serve both pages. naming picks
                // the config key, the sample map and the subtitle style.
                boolean naming = ArrayEquals.areEqual((String) mutableState4.getValue(), "naming");
                String fieldKey;
                if (naming) {
                    fieldKey = "third_party_naming_fields";
                } else {
                    fieldKey = "third_party_download_fields";
                }
                // The raw JSON array of selected paths stays editable here, next to the picker
                // rows built from it.
                ThirdPartyConfig.showConfigField(composeState, configStore, mutableState3, mutableState2, mutableState, paramsState, fieldKey, "手动字段路径 JSON 数组", 0, composer, 3120, 20);
                MutableState filterState = this.filterState;
                String filterText = (String) filterState.getValue();
                FillModifier overscrollEffect = Padding.horizontalOverscrollEffect;
                Object filterAction = composer.rememberedValue();
                if (filterAction == empty) {
                    filterAction = new StateUpdateLambda(filterState, 17);
                    composer.updateRememberedValue(filterAction);
                }
                DialogHelper.TextField(filterText, (ConfigSource) filterAction, overscrollEffect, 0L, null, 0.0f, "筛选字段路径", false, null, null, null, false, 0, 0, null, null, null, composer, 1573296, 0, 4194232);
                // field paths known from the parsed sample, if any
                Set keySet = EmptySets.INSTANCE;
                if (naming) {
                    ResponseParser sample = (ResponseParser) mutableState.getValue();
                    Map values;
                    Set set;
                    if (sample != null && (values = sample.values) != null) {
                        set = values.keySet();
                    } else {
                        set = null;
                    }
                    if (set != null) {
                        keySet = set;
                    }
                } else {
                    ResponseParser sample = (ResponseParser) mutableState.getValue();
                    Map links;
                    Set set;
                    if (sample != null && (links = sample.links) != null) {
                        set = links.keySet();
                    } else {
                        set = null;
                    }
                    if (set != null) {
                        keySet = set;
                    }
                }
                List configured = ThirdPartyGestureDispatcher.parseStringList(ThirdPartyConfig.getConfigString(configStore, fieldKey));
                // Configured paths and sample keys are merged, de-duplicated and sorted. For
                // example, configured ["x", "a.b"] and sample keys {"a.b", "c"} give ["a.b", "c",
                // "x"].
                Iterable allPaths = Collections2.sorted(Collections2.toSet(Collections2.plus(configured, (Iterable) keySet)));
                ArrayList filtered = new ArrayList<>();
                for (Object item : allPaths) {
                    String path = (String) item;
                    // Each row is kept only if containsText matches it against the current filter
                    // text. The filter is read from state on every pass.
                    if (StringSearch.containsText(path, (String) filterState.getValue(), true)) {
                        filtered.add(item);
                    }
                }
                // Without a parsed sample, this hint is shown. Manually configured paths are still
                // listed, because allPaths includes them.
                if ((ResponseParser) mutableState.getValue() == null) {
                    composer.startReplaceGroup(649131219);
                    DialogHelper.HintText("请先解析响应样本；手动配置的路径仍会保留。", composer, 6);
                } else {
                    composer.startReplaceGroup(-1351740820);
                }
                composer.end(false);
                composer.startReplaceGroup(649134797);
                // At most 200 rows are drawn. The hint further down reports the full count.
                for (String path : (List<String>) Collections2.take(filtered, 200)) {
                    // The selection is parsed again from the config for each row, so a row always
                    // reflects the stored value rather than an earlier copy.
                    List selected = ThirdPartyGestureDispatcher.parseStringList(ThirdPartyConfig.getConfigString(configStore, fieldKey));
                    boolean contains = selected.contains(path);
                    String subtitle;
                    if (naming) {
                        ResponseParser sample = (ResponseParser) mutableState.getValue();
                        Map values;
                        String sampleValue;
                        // For naming, the subtitle is the sample value cut to 180 characters. For
                        // download, it is the number of links found under that path.
                        if (sample != null && (values = sample.values) != null && (sampleValue = (String) values.get(path)) != null) {
                            subtitle = StringSearch.truncate(sampleValue, 180);
                        } else {
                            subtitle = null;
                        }
                    } else {
                        ResponseParser sample = (ResponseParser) mutableState.getValue();
                        Map links;
                        List linkList;
                        if (sample != null && (links = sample.links) != null && (linkList = (List) links.get(path)) != null) {
                            subtitle = linkList.size() + " 个链接";
                        } else {
                            subtitle = null;
                        }
                    }
                    String title = StringSearch.truncate(path, 220);
                    // Paths with no match in the current sample, such as ones that were only typed
                    // into the JSON, get a fixed "manual / not matched" subtitle.
                    if (subtitle == null) {
                        subtitle = "手动字段 / 当前样本未匹配";
                    }
                    // Builds the trailing content of the row. It receives every state it may need
                    // to change the selection.
                    FieldRowContent rowContent = new FieldRowContent(mutableState2, mutableState3, mutableState, paramsState, composeState, configStore, path, fieldKey, selected, contains);
                    ComposableLambda trailing = ApiUtils.composableLambda(15483289, rowContent, composer);
                    // The click action is rebuilt when the path, the store, the key, the selection
                    // flag or the parsed selection list changes.
                    boolean rowChanged = composer.changed(path) | composer.changed(composeState) | composer.changed(fieldKey) | composer.changed(contains) | composer.changed(selected);
                    Object rowAction = composer.rememberedValue();
                    if (rowChanged || rowAction == empty) {
                        rowAction = new FieldSelectAction(path, fieldKey, contains, selected, mutableState2, composeState, configStore, mutableState3, mutableState, paramsState, 1);
                        composer.updateRememberedValue(rowAction);
                    }
                    SizeUtils.settingsItem(null, title, null, subtitle, null, trailing, null, null, (Provider3) rowAction, null, false, composer, 1572864, 32181);
                    // selected naming fields get extra ordering controls
                    if (naming && contains) {
                        composer.startReplaceGroup(-2133539380);
                        // The ordering controls are laid out in a column with a spacing of 8.
                        SpacedAlignedArrangement arrangement = new SpacedAlignedArrangement(8.0f, new RowAlignment(0));
                        FieldOrderContent orderContent = new FieldOrderContent(selected, path, composeState, fieldKey, configStore, mutableState3, mutableState2, mutableState, paramsState);
                        ArrayEquals.spacedColumn(null, arrangement, null, null, 0, 0, ApiUtils.composableLambda(1973023363, orderContent, composer), composer, 1572912, 61);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1714464641);
                        composer.end(false);
                    }
                }
                composer.end(false);
                // For example, 250 filtered paths produce 200 rows and the hint "共 250 项；显示前 200
                // 项，可筛选路径。".
                if (filtered.size() > 200) {
                    composer.startReplaceGroup(649186400);
                    DialogHelper.HintText("共 " + filtered.size() + " 项；显示前 200 项，可筛选路径。", composer, 0);
                } else {
                    composer.startReplaceGroup(-1350017716);
                }
                composer.end(false);
                composer.end(false);
            } else if (!shown) {
                composer.startReplaceGroup(-1349993908);
                composer.end(false);
            }
            // Any message in tabState is drawn under the page content.
            String str8 = (String) mutableState2.getValue();
            if (str8 == null) {
                composer.startReplaceGroup(-1349976549);
            } else {
                composer.startReplaceGroup(-1349976548);
                DialogHelper.HintText(str8, composer, 0);
            }
            composer.end(false);
            // This column is drawn under every page. Its content comes from theme, keys,
            // configStore, selectedTab and tabState.
            ArrayEquals.spacedColumn(ApiUtils.paddingWithDefaults(Padding.horizontalOverscrollEffect, 0.0f, 12.0f, 0.0f, 0.0f, 13), new SpacedAlignedArrangement(8.0f, new RowAlignment(0)), null, null, 0, 0, ApiUtils.composableLambda(1409984315, new ComposeFunction(this.theme, this.keys, configStore, this.selectedTab, mutableState2, 7), composer), composer, 1572918, 60);
        } else {
            // Skipped compositions keep the previously drawn content.
            composer.skipToGroupEnd();
        }
        // The caller expects Unit, so the result value has no meaning.
        return Unit.INSTANCE;
    }
}
