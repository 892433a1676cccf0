/*
 * One Predicate class whose test depends on kind: 0 and 1 accept strings starting with "tts_", 2
 * also needs the key in ConfigKeyRegistry.keys, 3 and 4 accept cleared WeakReferences, 5 accepts
 * anything not a String, 6 accepts unique-singleton rows, and every other kind matches a
 * NamedTimestamp2 by a fixed name.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int kind;

    public FilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        // Each branch casts to the type its kind expects, so a mismatched argument throws
        // ClassCastException; null throws for every kind except 5, which returns true for it.
        switch (this.kind) {
            case 0:
                return ((String) obj).startsWith("tts_");
            case 1:
                return ((String) obj).startsWith("tts_");
            case 2:
                String key = (String) obj;
                return key.startsWith("tts_") && ConfigKeyRegistry.keys.containsKey(key);
            case 3:
                return ((WeakReference) obj).get() == null;
            case 4:
                return ((WeakReference) obj).get() == null;
            case 5:
                return !(obj instanceof String);
            case 6:
                return ((ResultRow) obj).isUniqueSingleton();
            case 7:
                return "\u672a\u8bc6\u522b\u4f5c\u8005".equals(((NamedTimestamp2) obj).name);
            case 8:
                return "\u672a\u8bc6\u522b\u4f5c\u8005".equals(((NamedTimestamp2) obj).name);
            default:
                return "\u672a\u8bc6\u522b\u4f5c\u8005".equals(((NamedTimestamp2) obj).name);
        }
    }
}
