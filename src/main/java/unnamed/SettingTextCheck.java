package unnamed;

import java.util.function.Function;

/**
 * The text check of a setting's editor, chosen by kind (kind 1: the setting row in target): apply
 * returns the error message for the text, or null when it is valid. A domain row's text must be
 * empty or a domain name as UrlCleaner accepts it; a translation row's text must pass
 * SetUtils.validateTranslationSettings; other rows take any text.
 */
public final class SettingTextCheck implements Function, Parser {
    public final int kind;
    public final Object target;

    public SettingTextCheck(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        String text = (String) input;
        SettingRow row = (SettingRow) target;
        if (text != null) {
            // The translation rows pass the check the export applies to them.
            try {
                SetUtils.validateTranslationSettings(java.util.Collections.singletonMap(row.key, text));
            } catch (IllegalArgumentException e) {
                return e.getMessage() != null ? e.getMessage() : "输入无效";
            }
        }
        if (row.domain && text != null && !text.trim().isEmpty()) {
            try {
                UrlCleaner.normalizeDomain(text);
            } catch (IllegalArgumentException e) {
                String message = e.getMessage();
                return message != null ? message : "输入无效";
            }
        }
        return null;
    }

    @Override
    public Object invoke(Object input) {
        return apply(input);
    }
}
