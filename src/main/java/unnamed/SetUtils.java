package unnamed;

import android.graphics.Bitmap;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Shared helpers: the translation target languages and checks of the translation settings, the
 * canonical names of inline actions, buttons of the settings screens, the pop of a node stack and
 * the bitmap of a BitmapHolder.
 */
public final class SetUtils {
    /** Target languages offered for translation, the default first. */
    public static final String[] LANGUAGE_CODES = {"zh-CN", "zh-TW", "en", "ja", "ko", "fr", "de", "es", "pt", "ru", "it", "ar", "th", "vi", "id"};
    private static final String[] LANGUAGE_NAMES = {"简体中文", "繁體中文", "English", "日本語", "한국어", "Français", "Deutsch", "Español", "Português", "Русский", "Italiano", "العربية", "ไทย", "Tiếng Việt", "Bahasa Indonesia"};
    /** Longest text a translation takes. */
    public static final int MAX_TRANSLATION_CHARS = 5000;

    private SetUtils() {
    }

    /** The offered code matching tag (case and '_' ignored, "zh" and "zh-Hans" give zh-CN), else zh-CN. */
    public static String matchLocaleCode(String tag) {
        if (tag == null) {
            return LANGUAGE_CODES[0];
        }
        String wanted = tag.trim().replace('_', '-');
        for (String code : LANGUAGE_CODES) {
            if (code.equalsIgnoreCase(wanted)) {
                return code;
            }
        }
        String lower = wanted.toLowerCase(Locale.ROOT);
        if (lower.equals("zh") || lower.startsWith("zh-hans") || lower.equals("zh-sg")) {
            return "zh-CN";
        }
        if (lower.startsWith("zh-hant") || lower.equals("zh-hk") || lower.equals("zh-mo")) {
            return "zh-TW";
        }
        int dash = lower.indexOf('-');
        String language = dash > 0 ? lower.substring(0, dash) : lower;
        for (String code : LANGUAGE_CODES) {
            if (code.equals(language)) {
                return code;
            }
        }
        return LANGUAGE_CODES[0];
    }

    /** The name of an offered language in that language; other codes are returned as they are. */
    public static String languageName(String code) {
        for (int i = 0; i < LANGUAGE_CODES.length; i++) {
            if (LANGUAGE_CODES[i].equals(code)) {
                return LANGUAGE_NAMES[i];
            }
        }
        return code;
    }

    /** Text worth translating: not blank and at most 5000 characters. */
    public static boolean isTranslatable(String text) {
        return text != null && !text.trim().isEmpty() && text.length() <= MAX_TRANSLATION_CHARS;
    }

    /**
     * Checks the translation settings of a settings map: the provider, when set, is the module's
     * AI translation ("ai"), the target language is one offered, the model id has no surrounding
     * blanks.
     */
    public static void validateTranslationSettings(Map settings) {
        Object provider = settings.get("translation_provider");
        if (provider != null && !"".equals(provider) && !"ai".equals(provider)) {
            throw new IllegalArgumentException("翻译方式无效：" + provider);
        }
        Object language = settings.get("translation_target_language");
        if (language != null && !"".equals(language) && !matchLocaleCode(String.valueOf(language)).equalsIgnoreCase(String.valueOf(language).replace('_', '-'))) {
            throw new IllegalArgumentException("不支持的翻译目标语言：" + language);
        }
        Object model = settings.get("translation_model_id");
        if (model != null && !String.valueOf(model).equals(String.valueOf(model).trim())) {
            throw new IllegalArgumentException("翻译模型 ID 无效");
        }
    }

    /**
     * True when hidden holds the action's name or the name of its paired action (Like and Unlike,
     * Share and TwitterShare, AddToBookmarks and RemoveFromBookmarks…), compared without case, '_'
     * or '-'.
     */
    public static boolean containsCanonicalAction(Set hidden, String name) {
        String wanted = canonicalAction(name);
        for (Object item : hidden) {
            if (item != null && canonicalAction(String.valueOf(item)).equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    private static String canonicalAction(String name) {
        String s = name.replace("_", "").replace("-", "").trim().toLowerCase(Locale.ROOT);
        // The catalog's aliases: Share covers TwitterShare and PromotedShareVia, AddToBookmarks
        // covers RemoveFromBookmarks.
        if (s.equals("twittershare") || s.equals("promotedsharevia")) return "share";
        if (s.equals("removefrombookmarks")) return "addtobookmarks";
        for (String prefix : new String[]{"undo", "remove", "delete", "un"}) {
            if (s.startsWith(prefix) && s.length() > prefix.length() + 2) {
                return s.substring(prefix.length());
            }
        }
        return s;
    }

    /** A text button of the settings screens. */
    public static void actionButton(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        AppUtils.actionButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }

    public static void renderTitledPanel(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        AppUtils.actionButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }

    /** Pops the last node of the stack, or null when it is empty. */
    public static ModifierNode findLastPathElement(NodeStack stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        return (ModifierNode) stack.removeAt(stack.size - 1);
    }

    /** The Android bitmap a BitmapHolder wraps. */
    public static Bitmap toBitmap(BitmapHolder holder) {
        return holder.bitmap;
    }
}
