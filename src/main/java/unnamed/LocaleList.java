package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The locales of a text style ({@link LocaleItem}s, most preferred first), used for shaping and line breaking. */
public final class LocaleList {
    public final List locales;

    public LocaleList(List locales) {
        this.locales = locales;
    }

    /** The current platform locales. */
    public static LocaleList current() {
        android.os.LocaleList platform = android.os.LocaleList.getDefault();
        ArrayList items = new ArrayList(platform.size());
        for (int i = 0; i < platform.size(); i++) items.add(new LocaleItem(platform.get(i)));
        return new LocaleList(items);
    }

    public LocaleItem get(int index) {
        return (LocaleItem) this.locales.get(index);
    }

    public boolean isEmpty() {
        return this.locales.isEmpty();
    }

    /** The same locales as an android.os.LocaleList. */
    public android.os.LocaleList toPlatform() {
        java.util.Locale[] array = new java.util.Locale[this.locales.size()];
        for (int i = 0; i < array.length; i++) array[i] = get(i).platformLocale;
        return new android.os.LocaleList(array);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleList && this.locales.equals(((LocaleList) other).locales);
    }

    @Override
    public int hashCode() {
        return this.locales.hashCode();
    }

    @Override
    public String toString() {
        return "LocaleList(localeList=" + this.locales + ")";
    }
}
