package unnamed;

/** The platform's list of locales (android.os.LocaleList), as the text system reads it. */
public final class PlatformLocaleList {
    public final android.os.LocaleList localeList;

    public PlatformLocaleList(android.os.LocaleList localeList) {
        this.localeList = localeList;
    }

    public int size() {
        return this.localeList.size();
    }

    public java.util.Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlatformLocaleList && this.localeList.equals(((PlatformLocaleList) other).localeList);
    }

    @Override
    public int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public String toString() {
        return this.localeList.toLanguageTags();
    }
}
