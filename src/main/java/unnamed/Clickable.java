package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import java.util.List;

/**
 * Adds the "process text" items of a text context menu: one item for each activity that takes
 * the selected text (ACTION_PROCESS_TEXT). Clicking one closes the menu and hands the activity to
 * onClick, or, without one, starts it with the selected text.
 */
public final class Clickable {
    private Clickable() {
    }

    public static void build(MenuScope scope, Context context, boolean editable, String text, SeekPosition range, ContextState menuState, Object onClick) {
        if (text == null || range == null || SeekPosition.isCollapsed(range.packed)) return;
        PackageManager packageManager = context.getPackageManager();
        Intent query = new Intent("android.intent.action.PROCESS_TEXT").setType("text/plain");
        List<ResolveInfo> activities = packageManager.queryIntentActivities(query, 0);
        if (activities.isEmpty()) return;
        scope.sync();
        for (ResolveInfo info : activities) {
            String label = String.valueOf(info.loadLabel(packageManager));
            Parser click = new Parser() {
                @Override
                public Object invoke(Object session) {
                    if (menuState != null) menuState.close();
                    if (onClick != null) {
                        Composer.invokeLambda(onClick, info);
                    } else {
                        new ActionHandler(2).invoke(context, info, !editable, text, range);
                    }
                    return Unit.INSTANCE;
                }
            };
            scope.items.add(new MenuEntry(info.activityInfo.name, label, 0, click));
        }
        scope.sync();
    }
}
