package unnamed;

import java.util.regex.Pattern;

/** A compiled regular expression (Kotlin's Regex); {@link #pattern} is the java.util.regex form. */
public final class RegexHolder {
    public final Object pattern;

    public RegexHolder(String regex) {
        this.pattern = Pattern.compile(regex);
    }
}
