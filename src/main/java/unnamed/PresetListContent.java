package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The preset editor's list (a lazy-list content): the field's summary, one row per named preset
 * under "常用预设" (picking it applies the preset to the edited value) and one row per known option
 * under "逐项选择" (in a multi-select field it toggles the option's token and shows a check while
 * selected; otherwise it takes the option's value), and a manual entry whose field edits the value
 * as typed. Every pick clears the check message.
 */
public final class PresetListContent implements Parser {
    public final SettingPresetCatalog context;
    public final String label;
    public final MutableState valueState;
    public final MutableState messageState;
    public final Set selection;
    public final MutableState manualState;
    public final String detail;

    public PresetListContent(SettingPresetCatalog context, String label, MutableState valueState, MutableState messageState,
                             Set selection, MutableState manualState, String detail) {
        this.context = context;
        this.label = label;
        this.valueState = valueState;
        this.messageState = messageState;
        this.selection = selection;
        this.manualState = manualState;
        this.detail = detail;
    }

    @Override
    public Object invoke(Object scope) {
        LazyListConfig.Items items = (LazyListConfig.Items) scope;
        if (detail != null && !detail.isEmpty()) {
            items.item("preset.detail", (ComposableLambda3) (s, composer, changed) -> {
                SettingItems.item(EmptyModifier.INSTANCE, label, null, detail, null, null, null, null, null, null, true, (Composer) composer, 0, 0);
                return Unit.INSTANCE;
            });
        }
        items.item("preset.manual", (ComposableLambda3) (s, c, changed) -> manualEntry((Composer) c));
        List rules = context.rules == null ? Collections.emptyList() : context.rules;
        if (!rules.isEmpty()) {
            items.item("preset.section.rules", new ComposeLambda(7));
        }
        for (Object r : rules) {
            PresetRule rule = (PresetRule) r;
            items.item("preset.rule." + rule.tokens, (ComposableLambda3) (s, composer, changed) -> {
                Action pick = () -> {
                    apply(rule.tokens);
                    return Unit.INSTANCE;
                };
                SettingItems.item(ConfigUtils.withTag(EmptyModifier.INSTANCE, "preset.rule." + rule.label), rule.label, null, rule.description, null, null, null, null, pick, null, true, (Composer) composer, 0, 0);
                return Unit.INSTANCE;
            });
        }
        List options = context.options == null ? Collections.emptyList() : context.options;
        if (!options.isEmpty()) {
            items.item("preset.section.options", new ComposeLambda(8));
        }
        for (Object o : options) {
            FilterOption option = (FilterOption) o;
            items.item("preset.option." + option.value, (ComposableLambda3) (s, composer, changed) -> {
                boolean multi = context.mode == 1;
                Action pick = () -> {
                    if (multi) {
                        String current = (String) valueState.getValue();
                        Set tokens = PresetCatalog.parseTokens(context.field, current);
                        if (!tokens.remove(option.value)) {
                            tokens.add(option.value);
                        }
                        String next = PresetCatalog.selectedTokens(context.field, current, tokens);
                        if (next != null) {
                            valueState.setValue(next);
                            messageState.setValue(null);
                        }
                    } else {
                        apply(option.value);
                    }
                    return Unit.INSTANCE;
                };
                String check = multi && selection != null && selection.contains(option.value) ? "✓" : null;
                SettingItems.item(ConfigUtils.withTag(EmptyModifier.INSTANCE, "preset.option." + option.value), option.label, null, option.description, null, check, null, null, pick, null, true, (Composer) composer, 0, 0);
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }

    /**
     * The manual entry: its row opens (or closes) a text field holding the edited value; what is
     * typed becomes the edited value, which "应用" checks and stores as it does a picked one.
     */
    private Object manualEntry(Composer composer) {
        boolean open = Boolean.TRUE.equals(manualState.getValue());
        Action toggle = () -> {
            manualState.setValue(!open);
            return Unit.INSTANCE;
        };
        SettingItems.item(ConfigUtils.withTag(EmptyModifier.INSTANCE, "preset.manual"), "手动输入", null, null, null, null, null, null, toggle, null, true, composer, 0, 0);
        if (open) {
            composer.startReplaceGroup(-1517310131);
            Parser onChange = new Parser() {
                @Override
                public Object parse(Object text) {
                    valueState.setValue(text == null ? "" : text.toString());
                    messageState.setValue(null);
                    return Unit.INSTANCE;
                }
            };
            DialogHelper.textField((String) valueState.getValue(), onChange,
                    ConfigUtils.withTag(MiniMaxSpeechUtils.paddingSymmetric(Padding.horizontalOverscrollEffect, 16.0F, 6.0F), "preset.manual.field"),
                    0L, null, 0.0F, label, true, null, null, null, false, 8, 3, null, null, null, composer, 0, 0, 0);
        } else {
            composer.startReplaceGroup(-1517310132);
        }
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }

    /** Applies a preset or option value to the edited value; an unknown one leaves it unchanged. */
    private void apply(String preset) {
        String next = PresetCatalog.applyPreset(context.field, (String) valueState.getValue(), preset);
        if (next != null) {
            valueState.setValue(next);
            messageState.setValue(null);
        }
    }
}
