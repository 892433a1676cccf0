package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Three settings page bodies chosen by kind (receiver, composer, changed flags): 0 one model config
 * row of the AI settings, 1 the rows of the log viewer, 2 the preset editor dialog of a setting.
 * The fields hold different types per kind, cast back by the body of that kind.
 */
public final class ScreenContentLambda implements ComposableLambda3 {
    /** How many log rows are shown before "显示更多" is pressed. */
    public static final int LOG_PAGE = 50;

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /** Kind 0: the row of model in the AI settings list (ledger is the settings store). */
    public ScreenContentLambda(ModelConfig model, AgentConfigWriter config, ArrayList list, Activity activity, StorageHelper ledger, MutableState mode, MutableState message, int kind) {
        this(kind, model, config, list, activity, ledger, mode, message);
    }

    /** Kind 2: the preset editor of the setting key, opened over its stored value. */
    public ScreenContentLambda(String key, String title, String stored, SettingPresetCatalog presets, String summary, SettingTextCheck validator, TextFieldConsumer consumer, int kind) {
        this(kind, key, title, stored, presets, summary, validator, consumer);
    }

    /** Kind 1: the log rows of the log viewer. */
    public ScreenContentLambda(Activity activity, MutableState logSource, ParcelableMutableIntState listController, MutableState selectedFilter, MutableState sortOrder, MutableState entries, MutableState errorMessage) {
        this(1, activity, logSource, listController, selectedFilter, sortOrder, entries, errorMessage);
    }

    private ScreenContentLambda(int kind, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0:
                modelRow(composer);
                break;
            case 1:
                logRows(composer);
                break;
            default:
                presetEditor((Cancellable) receiver, composer);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * A model config: its name (marked when it is the active one) and provider and model. A tap
     * opens its editor; on the contacts tab it opens the chat with the model as a contact.
     */
    private void modelRow(Composer composer) {
        ModelConfig model = (ModelConfig) first;
        AgentConfigWriter config = (AgentConfigWriter) second;
        ArrayList list = (ArrayList) third;
        Activity activity = (Activity) fourth;
        StorageHelper ledger = (StorageHelper) fifth;
        MutableState mode = (MutableState) sixth;
        MutableState message = (MutableState) seventh;
        boolean contacts = "contacts".equals(mode.getValue());
        boolean active = model.id.equals(config.activeId);
        String title = active ? model.name + "（当前启用）" : model.name;
        String summary = contacts
                ? (model.messageContactName.isEmpty() ? model.name : model.messageContactName)
                : Format.joinLabel(model.provider, " · ", model.modelName);
        boolean dirty = composer.changed(model) | composer.changed(contacts) | composer.changedInstance(list) | composer.changedInstance(activity);
        Object onClick = composer.rememberedValue();
        if (dirty || onClick == Opcodes.LIST_TYPE) {
            onClick = (Action) () -> {
                try {
                    list.add(contacts ? AiChatHelper.showChatDialog(activity, model, true)
                            : AiChatHelper.createConfigEditorDialog(activity, ledger, model));
                } catch (Throwable error) {
                    message.setValue(AiChatHelper.describeError(error));
                }
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onClick);
        }
        SettingItems.item(ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "ai.model." + model.id), title, null, summary,
                null, null, null, null, onClick, null, false, composer, 0, 32244);
    }

    /**
     * The log entries (LogUiEntry) of entries: only those of the selected level (any level when
     * the filter is empty or "all"), oldest first when sortOrder says so, at most the shown count;
     * then a button showing more.
     */
    private void logRows(Composer composer) {
        MutableState logSource = (MutableState) second;
        ParcelableMutableIntState listController = (ParcelableMutableIntState) third;
        MutableState selectedFilter = (MutableState) fourth;
        MutableState sortOrder = (MutableState) fifth;
        MutableState entries = (MutableState) sixth;
        List all = (List) entries.getValue();
        Object filter = selectedFilter.getValue();
        String level = filter == null ? "" : filter.toString();
        List shown = new ArrayList();
        for (Object item : all) {
            LogUiEntry entry = (LogUiEntry) item;
            if (level.isEmpty() || level.equalsIgnoreCase("all") || level.equalsIgnoreCase(entry.level)) {
                shown.add(entry);
            }
        }
        Object order = sortOrder.getValue();
        if (Boolean.TRUE.equals(order) || "oldest".equals(order) || "asc".equals(order)) {
            Collections.reverse(shown);
        }
        int limit = listController.getIntValue() > 0 ? listController.getIntValue() : LOG_PAGE;
        if (shown.isEmpty()) {
            composer.startReplaceGroup(-1177043203);
            new ComposeLambda(6).invoke(new ValuePair(), composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1177043202);
            int count = Math.min(limit, shown.size());
            for (int i = 0; i < count; i++) {
                LogUiEntry entry = (LogUiEntry) shown.get(i);
                composer.startMovableGroup(-1177043201, entry.entryId);
                ItemCard.show(Padding.horizontalOverscrollEffect, ApiUtils.composableLambda(-1177043200, new SettingsComposable(i, 4, entry, logSource), composer), composer);
                composer.endGroup();
            }
            if (count < shown.size()) {
                Object more = composer.rememberedValue();
                if (more == Opcodes.LIST_TYPE) {
                    more = (Action) () -> {
                        int current = listController.getIntValue() > 0 ? listController.getIntValue() : LOG_PAGE;
                        listController.setIntValue(current + LOG_PAGE);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(more);
                }
                AppUtils.button("显示更多（还有 " + (shown.size() - count) + " 条）", more,
                        ConfigUtils.withTestTag(Padding.horizontalOverscrollEffect, "logs.more"), false, 0.0F, 0.0F, 0.0F,
                        null, null, null, composer, 0, 4088);
            }
            composer.endReplaceGroup();
        }
    }

    /**
     * The preset editor dialog: the field's known options and presets over the value being edited
     * (starting from the stored one), its check message, and the save and cancel buttons; saving
     * stores the value through the consumer.
     */
    private void presetEditor(Cancellable dialog, Composer composer) {
        String title = (String) second;
        String stored = (String) third;
        SettingPresetCatalog presets = (SettingPresetCatalog) fourth;
        String summary = (String) fifth;
        SettingTextCheck validator = (SettingTextCheck) sixth;
        TextFieldConsumer consumer = (TextFieldConsumer) seventh;
        Object value = composer.rememberedValue();
        if (value == Opcodes.LIST_TYPE) {
            value = StateFactory.mutableStateOf(stored == null ? "" : stored);
            composer.updateRememberedValue(value);
        }
        MutableState valueState = (MutableState) value;
        Object message = composer.rememberedValue();
        if (message == Opcodes.LIST_TYPE) {
            message = StateFactory.mutableStateOf(null);
            composer.updateRememberedValue(message);
        }
        Object manual = composer.rememberedValue();
        if (manual == Opcodes.LIST_TYPE) {
            manual = StateFactory.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(manual);
        }
        Set selection = PresetCatalog.parseTokens((String) first, (String) valueState.getValue());
        Object onBack = composer.rememberedValue();
        if (composer.changedInstance(dialog) || onBack == Opcodes.LIST_TYPE) {
            onBack = (Action) () -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onBack);
        }
        DownloadSheetContent sheet = new DownloadSheetContent(presets, title, selection, summary, valueState,
                (MutableState) message, (MutableState) manual, validator, consumer, dialog);
        Keys.popupScaffold(title, presets.description, onBack, false,
                (ComposableLambda3) (scope, c, f) -> sheet.invoke(c, 0), composer, 0, 8);
    }
}
