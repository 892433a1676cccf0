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
                List verticalMargin = SharedHelpers.singletonListOf(index3);
                return verticalMargin;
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
}
