/*
 * Composable body for one row of a settings or log screen, with kind choosing among five layouts:
 * a checkbox whose state merges a key with its aliases, the font-source selector, a text summary
 * of a stored string setting, a single-choice option, and a log entry. Each branch follows the
 * same pattern. If the composer's changed bits call for work, values read from storage are kept
 * with rememberedValue. They are recomputed only when their keys change or the slot holds
 * Opcodes.LIST_TYPE. Click handlers are remembered the same way, and then a row widget is emitted.
 * Otherwise the group is skipped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SettingsComposable implements ComposableLambda3 {
    /**
     * Selects the branch in invoke; any value other than 0 to 3 yields the log row.
     */
    public final int kind;
    public final Object row;
    /**
     * Serves as an extra change key for remembered values and appears in the log row's test tag.
     */
    public final int index;
    public final Object host;

    /**
     * Convenience constructor for the font-source row: kind is fixed at 1, host is the FontHost
     * and row is its SettingRow.
     */
    public SettingsComposable(int index, FontHost fontHost, SettingRow settingRow) {
        this.kind = 1;
        this.index = index;
        this.row = settingRow;
        this.host = fontHost;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                FontHost fontHost = (FontHost) this.host;
                SettingRow settingRow = (SettingRow) this.row;
                // The changed bits decide whether this group must run; when they report nothing to
                // do, the else branch skips to the group end and keeps the earlier output.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String key = settingRow.key;
                    // withKey is the list of storage keys built from the row's aliases and key; it
                    // drives both the checked state and the click handler.
                    ArrayList<String> withKey = ListUtils.withKey(settingRow.aliases, key);
                    // The checked state is recomputed when index or key changes or the slot still
                    // holds the Opcodes.LIST_TYPE marker; a storage change alone does not refresh
                    // it.
                    boolean zChanged = composer.changed(this.index) | composer.changed(key);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == Opcodes.LIST_TYPE) {
                        StorageHelper storageHelper = fontHost.storage;
                        // Enabled when the key or any of its aliases is switched on.
                        boolean zAnyMatch = false;
                        for (int k = 0; k < withKey.size(); k++) {
                            if (storageHelper.getBoolean(withKey.get(k))) {
                                zAnyMatch = true;
                                break;
                            }
                        }
                        objRememberedValue = zAnyMatch;
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    boolean zBooleanValue = (Boolean) objRememberedValue;
                    String title = settingRow.title;
                    String hint = settingRow.hint;
                    Modifier modifier = ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "settings." + key);
                    // The FontNameCheck handler is rebuilt only when fontHost or the withKey
                    // instance changes.
                    boolean zChanged2 = composer.changedInstance(fontHost) | composer.changedInstance(withKey);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == Opcodes.LIST_TYPE) {
                        objRememberedValue2 = new FontNameCheck(7, fontHost, withKey);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    CheckboxDialog.show(zBooleanValue, (Parser) objRememberedValue2, title, modifier, hint, false, composer, 0, 16336);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                SettingRow settingRow = (SettingRow) this.row;
                FontHost fontHost = (FontHost) this.host;
                StorageHelper storageHelper = fontHost.storage;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // The source is reread from storage only when index changes or the slot holds
                    // the marker.
                    boolean zChanged = composer.changed(this.index);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == Opcodes.LIST_TYPE) {
                        // 2 = custom font, 1 = system font, 0 = original font
                        objRememberedValue = storageHelper.getBoolean("custom_font_enabled") ? 2
                                : storageHelper.getBoolean("system_font_enabled") ? 1 : 0;
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    // Custom font takes precedence over system font, so fontSource is always 0, 1
                    // or 2 and a valid index into labels.
                    int fontSource = ((Number) objRememberedValue).intValue();
                    String[] labels = {"X \u539f\u7248\u5b57\u4f53", "\u7cfb\u7edf\u5b57\u4f53",
                            "\u81ea\u5b9a\u4e49\u5b57\u4f53"};
                    String title = settingRow.title;
                    String summary = labels[fontSource];
                    // Unlike the other setting rows, this test tag is fixed rather than built from
                    // the key.
                    Modifier modifier = ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "settings.font_source");
                    // The picker captures the current fontSource, so a change of source rebuilds
                    // it with the new value.
                    boolean zChanged2 = composer.changedInstance(fontHost) | composer.changedInstance(settingRow)
                            | composer.changedInstance(labels) | composer.changed(fontSource);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == Opcodes.LIST_TYPE) {
                        objRememberedValue2 = new FontSourcePicker(fontHost, settingRow, labels, fontSource);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    SettingItems.item(modifier, title, null, summary, null, null, null, null,
                            (Action) objRememberedValue2, null, false, composer, 6, 32244);
                    // Both branches open and close a group with its own key, so the import and
                    // delete rows enter or leave the composition as one group when the source
                    // switches.
                    if (fontSource == 2) {
                        composer.startGroup(153391496);
                        boolean zChanged3 = composer.changedInstance(fontHost);
                        Object objRememberedValue3 = composer.rememberedValue();
                        if (zChanged3 || objRememberedValue3 == Opcodes.LIST_TYPE) {
                            // FontImportAction kind 0 backs the import row and kind 1 backs the
                            // delete row; each is remembered per fontHost.
                            objRememberedValue3 = new FontImportAction(fontHost, 0);
                            composer.updateRememberedValue(objRememberedValue3);
                        }
                        SettingItems.item(null, "\u5bfc\u5165\u81ea\u5b9a\u4e49\u5b57\u4f53", null,
                                "\u9009\u62e9 TTF / OTF\uff0c\u91cd\u542f X \u751f\u6548", null, null, null, null,
                                (Action) objRememberedValue3, null, false, composer, 3120, 32245);
                        boolean zChanged4 = composer.changedInstance(fontHost);
                        Object objRememberedValue4 = composer.rememberedValue();
                        if (zChanged4 || objRememberedValue4 == Opcodes.LIST_TYPE) {
                            objRememberedValue4 = new FontImportAction(fontHost, 1);
                            composer.updateRememberedValue(objRememberedValue4);
                        }
                        SettingItems.item(null, "\u5220\u9664\u81ea\u5b9a\u4e49\u5b57\u4f53", null, null, null, null,
                                null, null, (Action) objRememberedValue4, null, false, composer, 48, 32253);
                        composer.end(false);
                    } else {
                        composer.startGroup(153767247);
                        composer.end(false);
                    }
                    // This hint row is emitted for every font source.
                    HintText.show("\u4ec5\u4f5c\u7528\u4e8e\u5df2\u9002\u914d\u7684 Compose \u6587\u672c\uff0c\u4fee\u6539\u540e\u9700\u91cd\u542f X\u3002",
                            composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                FontHost fontHost = (FontHost) this.host;
                SettingRow settingRow = (SettingRow) this.row;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String key = settingRow.key;
                    // The summary depends only on index and key; it is rebuilt when either
                    // changes, not when the stored string alone changes.
                    boolean zChanged = composer.changed(this.index) | composer.changed(key);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == Opcodes.LIST_TYPE) {
                        String stored = fontHost.storage.getString(key);
                        // A blank stored value shows a fixed placeholder and skips all preset
                        // lookups.
                        if (StringSearch.isBlank(stored)) {
                            objRememberedValue = "\u672a\u8bbe\u7f6e";
                        } else {
                            // The row's preset entry, if any, supplies both the value-to-label map
                            // and the format; without one, the map is empty and format is 0.
                            SettingPresetCatalog schema = PresetCatalog.presets.get(key);
                            Iterable choices;
                            Map labelsByValue;
                            if (schema != null && (choices = schema.choices) != null) {
                                int capacity = MapSizes.capacityFor(IterableSizes.sizeOrDefault(choices));
                                // Capacity is at least 16; LinkedHashMap keeps choice order, and a
                                // repeated value keeps the label of its last choice.
                                labelsByValue = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                                for (FilterOption choice : (Iterable<FilterOption>) choices) {
                                    labelsByValue.put(choice.value, choice.label);
                                }
                            } else {
                                labelsByValue = null;
                            }
                            if (labelsByValue == null) {
                                labelsByValue = EmptyMap.INSTANCE;
                            }
                            int format;
                            if (schema != null) {
                                format = schema.format;
                            } else {
                                format = 0;
                            }
                            int mode;
                            // Format 0 means no mode (−1); any other format is mapped through
                            // FormatSwitchMap by ordinal. Mode 1 lists distinct items, mode 2
                            // lists a chain, and anything else shows one label.
                            if (format == 0) {
                                mode = -1;
                            } else {
                                mode = FormatSwitchMap.VALUES[EnumOrdinals.ordinal(format)];
                            }
                            String text;
                            if (mode != 1) {
                                if (mode != 2) {
                                    // Default mode: an exact label for the whole value wins.
                                    // Otherwise SequenceFilter cuts the value into parts; with
                                    // more than one part, the first two are joined and the total
                                    // count is appended, while a single part leaves the raw value.
                                    text = (String) labelsByValue.get(stored);
                                    if (text == null) {
                                        TextSequence source = new TextSequence(3, stored);
                                        SequenceStep step = new SequenceStep(10);
                                        List parts = SequenceUtils.toList(new SequenceFilter(source, step, 1));
                                        text = parts.size() > 1
                                                ? ListUtils.joinToString(ListUtils.take(parts, 2), "\u3001", null, null, null, 62)
                                                + " \u00b7 \u5171 " + parts.size() + " \u9879" : stored;
                                    }
                                } else {
                                    // Split on line breaks and commas.
                                    Pattern pattern = Pattern.compile("[\\r\\n,]+");
                                    Matcher matcher = pattern.matcher(stored);
                                    Iterable parts;
                                    // A value with no delimiter becomes a one-element list. A run
                                    // of delimiters counts as one, so "a, b\n\nc" splits into "a",
                                    // " b" and "c", and a trailing delimiter adds an empty last
                                    // piece.
                                    if (!matcher.find()) {
                                        parts = ListFactory.single(stored.toString());
                                    } else {
                                        ArrayList pieces = new ArrayList<>(10);
                                        int start = 0;
                                        do {
                                            pieces.add(stored.subSequence(start, matcher.start()).toString());
                                            start = matcher.end();
                                        } while (matcher.find());
                                        pieces.add(stored.subSequence(start, stored.length()).toString());
                                        parts = pieces;
                                    }
                                    ArrayList nonBlank = new ArrayList<>();
                                    // Mode 2 drops blank pieces without trimming, then joins every
                                    // remaining piece with an arrow separator, mapping each
                                    // through ChoiceLabel with the label map.
                                    for (Object part : parts) {
                                        if (!StringSearch.isBlank((String) part)) {
                                            nonBlank.add(part);
                                        }
                                    }
                                    text = ListUtils.joinToString(nonBlank, " \u2192 ", null, null, new ChoiceLabel(labelsByValue, 1), 30);
                                }
                            } else {
                                // Split on line breaks and commas.
                                Pattern pattern = Pattern.compile("[\\r\\n,]+");
                                Matcher matcher = pattern.matcher(stored);
                                Iterable parts;
                                // Same splitting as mode 2: a value with no delimiter gives a
                                // one-element list.
                                if (!matcher.find()) {
                                    parts = ListFactory.single(stored.toString());
                                } else {
                                    ArrayList pieces = new ArrayList<>(10);
                                    int start = 0;
                                    do {
                                        pieces.add(stored.subSequence(start, matcher.start()).toString());
                                        start = matcher.end();
                                    } while (matcher.find());
                                    pieces.add(stored.subSequence(start, stored.length()).toString());
                                    parts = pieces;
                                }
                                // Mode 1 trims each piece, drops blanks and removes duplicates in
                                // first-seen order.
                                ArrayList trimmed = new ArrayList<>(IterableSizes.sizeOrDefault(parts));
                                for (String part : (Iterable<String>) parts) {
                                    trimmed.add(StringSearch.trim(part).toString());
                                }
                                ArrayList nonBlank = new ArrayList<>();
                                for (int k = 0; k < trimmed.size(); k++) {
                                    Object part = trimmed.get(k);
                                    if (!StringSearch.isBlank((String) part)) {
                                        nonBlank.add(part);
                                    }
                                }
                                List distinct = ListUtils.toList(ListUtils.toLinkedSet(nonBlank));
                                // Only the first three distinct items are joined; "x,y,x,z,w"
                                // gives x, y and z plus a count suffix of 4, since four distinct
                                // items remain.
                                text = ListUtils.joinToString(ListUtils.take(distinct, 3), "\u3001", null, null, new ChoiceLabel(labelsByValue, 0), 30);
                                if (distinct.size() > 3) {
                                    text = text + " \u00b7 \u5171 " + distinct.size() + " \u9879";
                                }
                            }
                            // The result goes through StringSearch.truncate with 160 before being
                            // remembered as the summary.
                            objRememberedValue = StringSearch.truncate(text, 160);
                        }
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    String summary = (String) objRememberedValue;
                    String title = settingRow.title;
                    Modifier modifier = ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "settings." + key);
                    boolean zChanged2 = composer.changedInstance(fontHost) | composer.changedInstance(settingRow);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == Opcodes.LIST_TYPE) {
                        // BackgroundTask kind 2 is the click handler, rebuilt when the host or row
                        // instance changes.
                        objRememberedValue2 = new BackgroundTask(2, fontHost, settingRow);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    SettingItems.item(modifier, title, null, summary, null, null, null, null,
                            (Action) objRememberedValue2, null, false, composer, 0, 32244);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                FontHost fontHost = (FontHost) this.host;
                SettingRow settingRow = (SettingRow) this.row;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String key = settingRow.key;
                    boolean zChanged = composer.changed(this.index) | composer.changed(key);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == Opcodes.LIST_TYPE) {
                        // Finds the stored string among settingRow.values; an unknown or missing
                        // value falls back to index 0.
                        int found = ArrayHelpers.indexOf(settingRow.values, fontHost.storage.getString(key));
                        objRememberedValue = found >= 0 ? found : 0;
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    int selected = ((Number) objRememberedValue).intValue();
                    String title = settingRow.title;
                    String[] options = settingRow.options;
                    // values and options are separate arrays, so the index is checked against
                    // options, and an out-of-range index shows an empty summary.
                    String summary = selected >= 0 && selected < options.length ? options[selected] : "";
                    Modifier modifier = ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "settings." + key);
                    // The picker captures selected, so a new selection rebuilds it.
                    boolean zChanged2 = composer.changedInstance(fontHost) | composer.changedInstance(settingRow)
                            | composer.changed(selected);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == Opcodes.LIST_TYPE) {
                        objRememberedValue2 = new OptionPicker(selected, fontHost, settingRow);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    SettingItems.item(modifier, title, null, summary, null, null, null, null,
                            (Action) objRememberedValue2, null, false, composer, 0, 32244);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                // Log branch: host is a MutableState and row is a LogUiEntry, so the general
                // constructor must receive these types for any kind outside 0 to 3.
                MutableState logHost = (MutableState) this.host;
                LogUiEntry logEntry = (LogUiEntry) this.row;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // The click handler is remembered per log entry and shared by the row click
                    // and the LogRowActions content.
                    boolean zChanged = composer.changed(logEntry);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == Opcodes.LIST_TYPE) {
                        objRememberedValue = new BackgroundTask(1, logEntry, logHost);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    Action onClick = (Action) objRememberedValue;
                    // The headline joins level and location with a dot separator, and the test tag
                    // carries index.
                    String headline = StringJoins.join(logEntry.level, " \u00b7 ", logEntry.location);
                    String message = logEntry.text;
                    // LogRowActions and LogRowIcon are wrapped as composable lambdas and passed
                    // into the item alongside the message.
                    SettingItems.item(ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "logs.row." + this.index), headline, null,
                            message, null, ApiUtils.composableLambda(12635511, new LogRowActions(logEntry, onClick, logHost, 2), composer),
                            ApiUtils.composableLambda(47731134, new LogRowIcon(0, logEntry), composer), null, onClick, null, false,
                            composer, 14155776, 32052);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor; host and row must match the casts in the branch that kind selects:
     * FontHost and SettingRow for 0 to 3, MutableState and LogUiEntry otherwise.
     */
    public SettingsComposable(int index, int kind, Object row, Object host) {
        this.kind = kind;
        this.row = row;
        this.index = index;
        this.host = host;
    }
}
