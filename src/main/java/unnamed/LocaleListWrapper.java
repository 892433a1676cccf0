/*
 * Wraps a PlatformLocaleList so it can be compared, hashed and printed. Equality delegates to the
 * wrapped object itself, while hashCode and toString use its localeList field.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {
	    public final PlatformLocaleList locale;

    static {
        Locale[] locales = new Locale[0];
        new LocaleList(locales);
    }
	
	    public LocaleListWrapper(PlatformLocaleList locale) {
	        this.locale = locale;
	    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof LocaleListWrapper && locale.equals(((LocaleListWrapper) other).locale);
    }

    @Override
    public final int hashCode() {
        return locale.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return locale.localeList.toString();
    }
}
