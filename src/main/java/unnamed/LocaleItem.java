package unnamed;

import java.util.Locale;

/** One locale of a text's {@link LocaleList}, wrapping java.util.Locale. */
public final class LocaleItem {
    public final Locale platformLocale;

    public LocaleItem(Locale platformLocale) {
        this.platformLocale = platformLocale;
    }

    public LocaleItem(String languageTag) {
        this(Locale.forLanguageTag(languageTag));
    }

    public String toLanguageTag() {
        return this.platformLocale.toLanguageTag();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleItem && toLanguageTag().equals(((LocaleItem) other).toLanguageTag());
    }

    @Override
    public int hashCode() {
        return toLanguageTag().hashCode();
    }

    @Override
    public String toString() {
        return toLanguageTag();
    }
}
