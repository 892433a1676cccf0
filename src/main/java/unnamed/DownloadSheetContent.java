/*
 * Renders one of two composable bodies, chosen by the kind field that each constructor sets: a
 * download sheet (kind 0) or a preset list (any other kind). The two constructors store unrelated
 * values in the same loosely typed fields, and invoke casts them back by kind, so a field's real
 * type depends on which constructor ran. The download body checks its states in a set order. A
 * selected key shows quality choices; otherwise selection mode shows a checkbox list; otherwise a
 * chosen category lists its entries; otherwise a category overview with a save-all button is
 * shown. The preset body emits a column holding a lazy list, an optional error line and a bottom
 * action row.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Fields are typed Object or Collection because the two constructors put values of different types
 * into them. invoke must cast each field back with the same mapping its kind's constructor used,
 * or a ClassCastException follows.
 */
public final class DownloadSheetContent implements BiActionHandler {
    // 0: download sheet content, 1: preset list content
    public final int kind;
    /**
     * Variant list for kind 0, preset catalog for kind 1.
     */
    public final Object primary;
    /**
     * Entry list for kind 0, label string for kind 1.
     */
    public final Object secondary;
    /**
     * Category names for kind 0, selection set for kind 1.
     */
    public final Collection items;
    /**
     * Media item list for kind 0, detail string for kind 1.
     */
    public final Object labels;
    /**
     * Save callback (Parser) for kind 0, SettingTextCheck for kind 1.
     */
    public final Object onSave;
    /**
     * chosenVariants store for kind 0, text consumer for kind 1.
     */
    public final Object onSaveBatch;
    /**
     * checkedKeys store for kind 0, Cancellable for kind 1.
     */
    public final Object navigation;
    /**
     * Selected key state for kind 0, selected state for kind 1.
     */
    public final MutableState firstState;
    /**
     * Selection mode flag for kind 0, message state for kind 1.
     */
    public final MutableState secondState;
    /**
     * Category state for kind 0, extra state for kind 1.
     */
    public final MutableState thirdState;

    /**
     * Download-sheet constructor. chosenVariants goes into onSaveBatch and checkedKeys into
     * navigation, not into fields that match their names, and invoke's case 0 reads them back from
     * there.
     */
    public DownloadSheetContent(List variants, List entries, List categories, List mediaItems, Parser onSaveItems,
                                MutableState selectedKey, ConfigStore chosenVariants, MutableState selectionMode,
                                ConfigStore checkedKeys, MutableState category) {
        this.kind = 0;
        this.primary = variants;
        this.secondary = entries;
        this.items = categories;
        this.labels = mediaItems;
        this.onSave = onSaveItems;
        this.firstState = selectedKey;
        this.onSaveBatch = chosenVariants;
        this.secondState = selectionMode;
        this.navigation = checkedKeys;
        this.thirdState = category;
    }

    /**
     * Preset-list constructor. layoutModifier, textConsumer and cancellable land in onSave,
     * onSaveBatch and navigation, which the default branch of invoke casts back to these types.
     */
    public DownloadSheetContent(SettingPresetCatalog context, String label, Set selection, String detail,
                                MutableState selectedState, MutableState messageState, MutableState extraState,
                                SettingTextCheck layoutModifier, TextFieldConsumer textConsumer, Cancellable cancellable) {
        this.kind = 1;
        this.primary = context;
        this.secondary = label;
        this.items = selection;
        this.labels = detail;
        this.firstState = selectedState;
        this.secondState = messageState;
        this.thirdState = extraState;
        this.onSave = layoutModifier;
        this.onSaveBatch = textConsumer;
        this.navigation = cancellable;
    }

    /**
     * Takes the composer and the boxed changed bit mask and returns Unit on every path. Only kind
     * 0 reaches the download body; every other value falls to the preset-list body.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Sentinel compared with composer.rememberedValue(). Equality means the slot holds nothing
        // yet, so a fresh handler must be created and remembered.
        AdjustmentMode empty = Opcodes.LIST_TYPE;
        // Base modifier for most test tags in both bodies. The save-all button in the category
        // overview tags Padding.BASE instead.
        EmptyModifier modifier = EmptyModifier.DEFAULT;
        Object navigation = this.navigation;
        Object onSaveBatch = this.onSaveBatch;
        Object onSave = this.onSave;
        Object labels = this.labels;
        Collection items = this.items;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                {
                    // These casts assume the download-sheet constructor ran; they match the field
                    // mapping used there.
                    List variants = (List) primary;
                    List entries = (List) secondary;
                    Iterable categories = (List) items;
                    List mediaItems = (List) labels;
                    Parser onSaveItems = (Parser) onSave;
                    ConfigStore chosenVariants = (ConfigStore) onSaveBatch;
                    ConfigStore checkedKeys = (ConfigStore) navigation;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // The body runs only when shouldExecute agrees, given bit 0 of changed and
                    // whether the low two bits differ from 2. When it declines, skipToGroupEnd
                    // keeps the previous output for this group.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        Readable selectedKeyState = this.firstState;
                        // A non-null selected key takes priority over selection mode and category,
                        // so the quality list replaces everything else in the sheet.
                        if ((String) selectedKeyState.getValue() != null) {
                            // quality choices for the selected item
                            composer.startReplaceGroup(-1858331509);
                            // Collects the variants whose groupKey equals the selected key. The
                            // state value is read again for each comparison.
                            ArrayList matching = new ArrayList<>();
                            Iterator iterator = variants.iterator();
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                if (((CompositeKey) next).groupKey.equals((String) selectedKeyState.getValue())) {
                                    matching.add(next);
                                }
                            }
                            // Matching variants are sorted through a ComparatorWrapper around
                            // Comparator2 before any row is built, so row order follows that
                            // comparator and not the order of the variants list.
                            Comparator2 comparator = new Comparator2(17);
                            outer:
                            for (CompositeKey variant : (List<CompositeKey>) Collections2.sortedWith(matching, new ComparatorWrapper(1, comparator))) {
                                String label = variant.label;
                                // For each variant, the first media item with the same group key
                                // decides the current choice. continue outer stops the search
                                // after one row is emitted. A variant with no such media item ends
                                // the loop with NoSuchElementException.
                                for (CompositeKey media : (List<CompositeKey>) mediaItems) {
                                    if (media.groupKey.equals(variant.groupKey)) {
                                        // A choice stored in chosenVariants for the group key
                                        // replaces the media item as the current choice. Example:
                                        // if the store maps the key to variant B, only B's row
                                        // gets the badge; with no stored entry, the media item
                                        // itself is compared.
                                        CompositeKey chosen = (CompositeKey) chosenVariants.get(media.groupKey);
                                        if (chosen != null) {
                                            media = chosen;
                                        }
                                        // The badge literal goes only on the row equal to the
                                        // current choice; every other row passes null.
                                        String badge = media.equals(variant) ? "\u5f53\u524d\u9009\u62e9" : null;
                                        Modifier tag = ConfigUtils.withTag(modifier, "download.quality." + variant.quality);
                                        // The click handler is rebuilt only when the variant
                                        // instance changed or the slot is empty, so recomposition
                                        // reuses the same handler object.
                                        boolean changedVariant = composer.changedInstance(variant);
                                        Object onClick = composer.rememberedValue();
                                        if (changedVariant || onClick == empty) {
                                            // Captures chosenVariants, this variant and the
                                            // selected key state.
                                            onClick = new ProcessToggleLambda(chosenVariants, variant, selectedKeyState, 6);
                                            composer.updateRememberedValue(onClick);
                                        }
                                        ConfirmDialog.itemRow(
                                                tag, label, null, badge, null, null, null, null,
                                                (Action) onClick, null, false,
                                                composer, 0, 32244);
                                        continue outer;
                                    }
                                }
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            // Closes the quality-list group. In this method every
                            // startReplaceGroup is paired with an end(false) on the same path, and
                            // dropping one would misalign the composer's groups.
                            composer.end(false);
                        } else {
                            MutableState selectionModeState = this.secondState;
                            // Selection mode is consulted only when no key is selected.
                            if ((Boolean) selectionModeState.getValue()) {
                                // multi-selection list with check boxes
                                composer.startReplaceGroup(-1857750631);
                                // The inner group wraps only the per-entry rows, so the action row
                                // emitted after it sits outside that group.
                                composer.startReplaceGroup(771356805);
                                for (CompositeKey entry : (List<CompositeKey>) entries) {
                                    String key = entry.groupKey;
                                    int position = entry.position;
                                    // Comparing with Boolean.TRUE through areEqual treats a
                                    // missing or null entry in checkedKeys as unchecked.
                                    boolean checked = ObjectUtils.areEqual(checkedKeys.get(key), Boolean.TRUE);
                                    // Titles use a one-based number: position 0 shows as 1.
                                    int number = position + 1;
                                    // Shows the variant stored in chosenVariants for this group
                                    // key, or the entry itself when none is stored.
                                    CompositeKey shown = (CompositeKey) chosenVariants.get(entry.groupKey);
                                    if (shown == null) {
                                        shown = entry;
                                    }
                                    String title = "\u7b2c " + number + " \u9879 \u00b7 " + shown.label;
                                    Modifier tag = ConfigUtils.withTag(modifier, "download.item." + position);
                                    // The checkbox slot is a remembered composable lambda built
                                    // from the checked flag, the entry and checkedKeys.
                                    ComposableLambda checkbox = ComposeHelpers.rememberLambda(681231008, new ItemCheckContent(checked, entry, checkedKeys), composer);
                                    // The toggle is rebuilt when either the entry instance or the
                                    // checked flag changes, because ToggleChoiceAction receives
                                    // the checked value at construction and a reused one would
                                    // hold the old value.
                                    boolean changedEntry = composer.changedInstance(entry) | composer.changed(checked);
                                    Object onToggle = composer.rememberedValue();
                                    if (changedEntry || onToggle == empty) {
                                        onToggle = new ToggleChoiceAction(checkedKeys, entry, checked, 1);
                                        composer.updateRememberedValue(onToggle);
                                    }
                                    ConfirmDialog.itemRow(
                                            tag, title, null, null, null, checkbox, null, null,
                                            (Action) (FunctionReference) onToggle, null, false,
                                            composer, 1572864, 32188);
                                }
                                composer.end(false);
                                // Below the rows, a row with 8-unit spacing hosts
                                // SettingsComposables content, which receives the entries, the
                                // save callback and both stores.
                                ObjectUtils.arrangedLayout(
                                        null, new SpacedAlignedArrangement(8.0F, new RowAlignment(0)),
                                        null, null, 0, 0,
                                        ComposeHelpers.rememberLambda(1478807953, new SettingsComposables(entries, onSaveItems, checkedKeys, chosenVariants, 4), composer),
                                        composer, 1572912, 61);
                                composer.end(false);
                            } else {
                                Readable categoryState = this.thirdState;
                                // With a category chosen, a row is emitted for every entry, and
                                // the category text read from categoryState appears in the save
                                // titles.
                                if ((String) categoryState.getValue() != null) {
                                    // items of the chosen category
                                    composer.startReplaceGroup(-1856181287);
                                    composer.startReplaceGroup(771407609);
                                    for (CompositeKey entry : (List<CompositeKey>) entries) {
                                        int variantCount;
                                        // Counts the variants that share this entry's group key;
                                        // an empty variants list gives 0.
                                        if (variants != null && variants.isEmpty()) {
                                            variantCount = 0;
                                        } else {
                                            Iterator iterator = variants.iterator();
                                            variantCount = 0;
                                            while (iterator.hasNext()) {
                                                // ++variantCount < 0 is true only if the int count
                                                // wraps past Integer.MAX_VALUE, and only then is the
                                                // ArithmeticException thrown.
                                                if (((CompositeKey) iterator.next()).groupKey.equals(entry.groupKey) && ++variantCount < 0) {
                                                    throw new ArithmeticException("Count overflow has happened.");
                                                }
                                            }
                                        }
                                        // More than one variant means the entry has a quality
                                        // choice. It gets a row that opens the quality list plus a
                                        // separate save button, while a single variant gets one
                                        // row that saves directly. Example: three variants with
                                        // the key give the two-control layout; one gives the
                                        // single row.
                                        if (variantCount > 1) {
                                            composer.startReplaceGroup(-1320280815);
                                            int position = entry.position;
                                            int number = position + 1;
                                            // Format.surround places the one-based number between
                                            // the two literals.
                                            String title = Format.surround(number, "\u7b2c ", " \u9879\u753b\u8d28");
                                            CompositeKey shown = (CompositeKey) chosenVariants.get(entry.groupKey);
                                            if (shown == null) {
                                                shown = entry;
                                            }
                                            String label = shown.label;
                                            Modifier tag = ConfigUtils.withTag(modifier, "download.quality.current." + position);
                                            boolean changedEntry = composer.changedInstance(entry);
                                            Object onClick = composer.rememberedValue();
                                            if (changedEntry || onClick == empty) {
                                                // Captures the entry and selectedKeyState, the state
                                                // whose non-null value switches this body to the
                                                // quality list at the top.
                                                onClick = new ItemWriter3(19, entry, selectedKeyState);
                                                composer.updateRememberedValue(onClick);
                                            }
                                            ConfirmDialog.itemRow(
                                                    tag, title, null, label, null, null, null, null,
                                                    (Action) onClick, null, false,
                                                    composer, 0, 32244);
                                            // The save title ends with the current value of
                                            // categoryState, read at composition time.
                                            String saveTitle = "\u4fdd\u5b58\u7b2c " + number + " \u9879" + (String) categoryState.getValue();
                                            // The save action depends on both the callback and the
                                            // entry, so a change to either rebuilds the
                                            // LookupTask. This path passes 0 and the
                                            // single-variant path passes 1.
                                            boolean changedSave = composer.changed(onSaveItems) | composer.changedInstance(entry);
                                            Object saveAction = composer.rememberedValue();
                                            if (changedSave || saveAction == empty) {
                                                saveAction = new LookupTask(onSaveItems, entry, chosenVariants, 0);
                                                composer.updateRememberedValue(saveAction);
                                            }
                                            ActionButtons.button(
                                                    saveTitle, (Action) saveAction, ConfigUtils.withTag(modifier, "download.single." + position),
                                                    false, 0.0F, 0.0F, 0.0F, null, null, null, composer,
                                                    0, 4088);
                                            composer.end(false);
                                        } else {
                                            // A distinct group key for the single-variant branch
                                            // keeps its slots apart from the multi-variant branch
                                            // when an entry switches between them.
                                            composer.startReplaceGroup(-1319780289);
                                            // Here the category text comes first and the one-based
                                            // number after; the label column shows the chosen or
                                            // default variant's label.
                                            String title = "\u4fdd\u5b58" + (String) categoryState.getValue() + " \u00b7 \u7b2c " + (entry.position + 1) + " \u9879";
                                            CompositeKey shown = (CompositeKey) chosenVariants.get(entry.groupKey);
                                            if (shown == null) {
                                                shown = entry;
                                            }
                                            String label = shown.label;
                                            Modifier tag = ConfigUtils.withTag(modifier, "download.single." + entry.position);
                                            boolean changedSave = composer.changed(onSaveItems) | composer.changedInstance(entry);
                                            Object saveAction = composer.rememberedValue();
                                            if (changedSave || saveAction == empty) {
                                                saveAction = new LookupTask(onSaveItems, entry, chosenVariants, 1);
                                                composer.updateRememberedValue(saveAction);
                                            }
                                            ConfirmDialog.itemRow(
                                                    tag, title, null, label, null, null, null, null,
                                                    (Action) saveAction, null, false,
                                                    composer, 0, 32244);
                                            composer.end(false);
                                        }
                                    }
                                    composer.end(false);
                                    // Bulk controls appear only with more than one entry. With one
                                    // or zero entries, an empty group with its own key is still
                                    // started and ended, so both branches keep the same group
                                    // shape.
                                    if (entries.size() > 1) {
                                        composer.startReplaceGroup(-1855290874);
                                        String selectTitle = CommonUtils.concat("\u9009\u62e9", (String) categoryState.getValue(), "\u4fdd\u5b58");
                                        Object onSelect = composer.rememberedValue();
                                        // Depends only on selectionModeState, a field fixed for
                                        // the object's life, so it is created once when the slot
                                        // is empty and then reused.
                                        if (onSelect == empty) {
                                            // Captures selectionModeState, the flag that switches
                                            // this body to the checkbox list.
                                            onSelect = new StateAction(selectionModeState, 21);
                                            composer.updateRememberedValue(onSelect);
                                        }
                                        ActionButtons.button(
                                                selectTitle, (Action) onSelect, ConfigUtils.withTag(modifier, "download.select_items"),
                                                false, 0.0F, 0.0F, 0.0F, null, null, null, composer,
                                                432, 4088);
                                        // The title ends with entries.size(); with four entries
                                        // the count shown is 4.
                                        String saveAllTitle = "\u4fdd\u5b58\u5168\u90e8" + (String) categoryState.getValue() + "\uff08" + entries.size() + "\uff09";
                                        boolean changedAll = composer.changed(onSaveItems) | composer.changedInstance(entries);
                                        Object onSaveAll = composer.rememberedValue();
                                        if (changedAll || onSaveAll == empty) {
                                            // Saves the entry list with flag 1, while the
                                            // overview's save-all passes mediaItems with flag 0.
                                            onSaveAll = new SaveAllTask(onSaveItems, entries, chosenVariants, 1);
                                            composer.updateRememberedValue(onSaveAll);
                                        }
                                        ActionButtons.button(
                                                saveAllTitle, (Action) onSaveAll, null, false, 0.0F, 0.0F,
                                                0.0F, null, null, null, composer, 0, 4092);
                                        composer.end(false);
                                    } else {
                                        composer.startReplaceGroup(-1855040053);
                                        composer.end(false);
                                    }
                                    composer.end(false);
                                    // Returns early, so the category overview below runs only
                                    // while categoryState is null.
                                    return unit;
                                }
                                // category overview
                                composer.startReplaceGroup(-1856701622);
                                composer.startReplaceGroup(771391057);
                                // Each category row shows how many media items
                                // SharedUtils.categoryOf maps to it from their source. Example: if
                                // the sources map to A, A and B, category A shows 2 and B shows 1,
                                // and a category with no match shows 0.
                                for (String category : (Iterable<String>) categories) {
                                    int count;
                                    if (mediaItems.isEmpty()) {
                                        count = 0;
                                    } else {
                                        Iterator iterator = mediaItems.iterator();
                                        count = 0;
                                        while (iterator.hasNext()) {
                                            if (SharedUtils.categoryOf(((CompositeKey) iterator.next()).source).equals(category) && ++count < 0) {
                                                throw new ArithmeticException("Count overflow has happened.");
                                            }
                                        }
                                    }
                                    String title = category + "\uff08" + count + "\uff09";
                                    Modifier tag = ConfigUtils.withTag(modifier, "download.category." + category);
                                    // The handler is keyed on the category value, so reordered or
                                    // renamed categories rebuild it.
                                    boolean changedCategory = composer.changed(category);
                                    Object onClick = composer.rememberedValue();
                                    if (changedCategory || onClick == empty) {
                                        // Captures the category and categoryState, the state whose
                                        // non-null value switches this body to the per-category
                                        // list.
                                        onClick = new ItemWriter3(18, category, categoryState);
                                        composer.updateRememberedValue(onClick);
                                    }
                                    ConfirmDialog.itemRow(
                                            tag, title, null, null, null, null, null, null,
                                            (Action) onClick, null, false, composer, 0, 32252);
                                }
                                composer.end(false);
                                String saveAllTitle = Format.surround(mediaItems.size(), "\u4fdd\u5b58\u5168\u90e8\u5a92\u4f53\uff08", "\uff09");
                                // Save-all is disabled with no media items, though its title still
                                // shows the count 0.
                                boolean enabled = !mediaItems.isEmpty();
                                Modifier tag = ConfigUtils.withTag(Padding.BASE, "download.save_all");
                                // Rebuilt when the save callback or the mediaItems instance
                                // changes.
                                boolean changedAll = composer.changed(onSaveItems) | composer.changedInstance(mediaItems);
                                Object onSaveAll = composer.rememberedValue();
                                if (changedAll || onSaveAll == empty) {
                                    onSaveAll = new SaveAllTask(onSaveItems, mediaItems, chosenVariants, 0);
                                    composer.updateRememberedValue(onSaveAll);
                                }
                                ActionButtons.button(
                                        saveAllTitle, (Action) onSaveAll, tag, enabled, 0.0F,
                                        0.0F, 0.0F, null, null, null, composer, 384, 4080);
                                composer.end(false);
                            }
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Casts the fields back to the preset constructor's types.
                    SettingPresetCatalog context = (SettingPresetCatalog) primary;
                    String label = (String) secondary;
                    Set selection = (Set) items;
                    String detail = (String) labels;
                    SettingTextCheck layoutModifier = (SettingTextCheck) onSave;
                    TextFieldConsumer textConsumer = (TextFieldConsumer) onSaveBatch;
                    Cancellable cancellable = (Cancellable) navigation;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Same skip rule as the download body.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        Modifier base = Padding.BASE;
                        // The next steps emit a column node by hand. The measure policy,
                        // composition locals, key hash and materialized modifier are written to
                        // the node in that order once it exists.
                        MeasurePolicy policy = ColumnLayout.measurePolicy(SharedUtils.TOP, LayoutConstants.START, composer, 0);
                        // The long compound key hash is folded to an int before it is stored on
                        // the node.
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        State locals = composer.currentCompositionLocalMap();
                        Modifier materialized = SharedHelpers.materialize(composer, base);
                        Key.INSTANCE.getClass();
                        // emit the column node
                        composer.startReusableNode();
                        // A new node is created only while the composer is inserting; on
                        // recomposition the existing node is reused.
                        if (composer.inserting) {
                            composer.createNode(Key.NODE_FACTORY);
                        } else {
                            composer.useNode();
                        }
                        JobLog.set(LayoutConstants.SET_MEASURE_POLICY, composer, policy);
                        JobLog.set(LayoutConstants.SET_LOCALS, composer, locals);
                        Integer integer = hashCode;
                        JobLog.set(LayoutConstants.SET_KEY_HASH, composer, integer);
                        JobLog.syncNode(composer);
                        JobLog.set(LayoutConstants.SET_MODIFIER, composer, materialized);
                        // The lazy list's modifier chains a FloatFlagNodeElement(1.0F, false)
                        // before base and tags it for lookup.
                        Modifier listTag = ConfigUtils.withTag(new FloatFlagNodeElement(1.0F, false).then(base), "preset.list");
                        SpacedAlignedArrangement spacing = new SpacedAlignedArrangement(6.0F, new RowAlignment(0));
                        // The content lambda is rebuilt when the catalog, label, selection or
                        // detail changes. The three states are fixed fields and are not checked.
                        boolean changedInputs = composer.changedInstance(context) | composer.changed(label) | composer.changedInstance(selection) | composer.changed(detail);
                        Object content = composer.rememberedValue();
                        MutableState selectedState = this.firstState;
                        MutableState messageState = this.secondState;
                        MutableState selected;
                        Readable message;
                        // Both branches leave selected and message pointing at the first and
                        // second states; only whether the content lambda is reused or rebuilt
                        // differs.
                        if (!changedInputs && content != empty) {
                            selected = selectedState;
                            message = messageState;
                        } else {
                            // The assignment inside the argument list also sets selected for the
                            // bottom row below.
                            PresetListContent listContent = new PresetListContent(context, label, selected = selectedState, messageState, selection, this.thirdState, detail);
                            message = messageState;
                            composer.updateRememberedValue(listContent);
                            content = listContent;
                        }
                        ComposeHelpers.lazyColumn(
                                24576, 494, spacing, null, null, (Parser) content,
                                composer, null, listTag, null, null, false);
                        // An error line appears only when the message state holds a non-null
                        // string. The null branch still opens and closes an empty group with a
                        // different key, so each branch keeps its own slot.
                        String value = (String) message.getValue();
                        if (value == null) {
                            composer.startReplaceGroup(-334533807);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-334533806);
                            // The text color comes from the errorColor of the palette provided
                            // through DefaultColors.LOCAL.
                            long color = ((ColorValue) ((ColorPalette) composer.consume(DefaultColors.LOCAL)).errorColor.getValue()).value;
                            DialogUtils.text(
                                    value, ConfigUtils.withTag(modifier, "editor.error"), color, 0L, null, 0L, null, 0L, 0, false,
                                    0, 0, null, composer, 48, 0, 262136);
                            composer.end(false);
                        }
                        // The bottom row receives the three preset callbacks plus the selected and
                        // message states through GlobalScopeWrapper.
                        ObjectUtils.arrangedLayout(
                                ApiUtils.paddingWithDefaults(base, 0.0F, 8.0F, 0.0F, 0.0F, 13), new SpacedAlignedArrangement(8.0F, new RowAlignment(0)),
                                null, null, 0, 0,
                                ComposeHelpers.rememberLambda(-824491910, new GlobalScopeWrapper(layoutModifier, textConsumer, cancellable, selected, message, 2), composer),
                                composer, 1572918, 60);
                        // end(true) closes the column node emitted above, unlike the end(false)
                        // calls that close replace groups.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
