package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ListUtils extends BaseFlowHandler {
    /**
     * Empty input gives EmptyList.EMPTY and a single element gives a singleton list. Anything
     * longer is copied into a new ArrayList.
     */
    public static List toList(SourceIterable writer) {
        List state;
        Iterator iterator = writer.iterator();
        if (iterator.hasNext()) {
            Object backupRestorePasswordPresent = iterator.next();
            if (!iterator.hasNext()) {
                Object index3 = backupRestorePasswordPresent;
                return SharedHelpers.singletonListOf(index3);
            }
            ArrayList index4 = new ArrayList();
            index4.add(backupRestorePasswordPresent);
            while (iterator.hasNext()) {
                index4.add(iterator.next());
            }
            state = index4;
        } else {
            state = EmptyList.EMPTY;
        }
        return state;
    }

    /** A setting row with a title, a summary and a switch bound to checked. */
    public static void switchRow(boolean checked, Object onCheckedChange, String title, Modifier modifier, String summary, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.switchRow(checked, onCheckedChange, title, modifier, summary, enabled, composer, changed, defaults);
    }
    /** A checkable setting row (a relation or option toggled on and off); see switchRow. */
    public static void checkboxRow(boolean checked, Object onCheckedChange, String title, Modifier modifier, String summary, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.switchRow(checked, onCheckedChange, title, modifier, summary, enabled, composer, changed, defaults);
    }
    /** The elements of collection in iteration order, as a new list. */
    public static List toList(java.util.Collection collection) {
        return new ArrayList(collection);
    }

    /** The elements of items without repeats, in first-seen order. */
    /** The names in a stored list setting: one per line or comma, trimmed, blanks dropped, in first-seen order. */
    public static java.util.LinkedHashSet toSet(String value) {
        java.util.LinkedHashSet names = new java.util.LinkedHashSet();
        if (value == null) return names;
        for (String part : value.split("[\\r\\n,]+")) {
            String name = part.trim();
            if (!name.isEmpty()) names.add(name);
        }
        return names;
    }

    public static java.util.LinkedHashSet toLinkedSet(Iterable items) {
        java.util.LinkedHashSet set = new java.util.LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    /** The first count elements of list (all of them when it is shorter). */
    public static List take(List list, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        }
        return new ArrayList(list.subList(0, Math.min(count, list.size())));
    }

    /** The last count elements of list (all of them when it is shorter); the same as ListHelpers.takeLast. */
    public static List takeLast(int count, List list) {
        return ListHelpers.takeLast(count, list);
    }

    /** key followed by the aliases that differ from it: every key a setting is stored under. */
    public static ArrayList<String> withKey(List aliases, String key) {
        ArrayList<String> keys = new ArrayList<>();
        keys.add(key);
        if (aliases != null) {
            for (Object alias : aliases) {
                if (alias != null && !keys.contains(alias)) {
                    keys.add((String) alias);
                }
            }
        }
        return keys;
    }

    /**
     * The elements of items joined by separator between prefix and postfix (null: none), each
     * shown through transform (null: its string form).
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Parser transform, int defaults) {
        StringBuilder builder = new StringBuilder();
        if (prefix != null) {
            builder.append(prefix);
        }
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                builder.append(separator);
            }
            first = false;
            builder.append(transform != null ? String.valueOf(transform.invoke(item)) : String.valueOf(item));
        }
        if (postfix != null) {
            builder.append(postfix);
        }
        return builder.toString();
    }
}
