package xtarget;

import com.x.models.s5;
import com.x.share.api.i;
import com.x.share.api.j;

/**
 * X's share sheet composable (unnamed by the code, rule xai.target.ShareSheet): the share request
 * first, the item callback third, the post eighth and a change mask seventeenth; shown is the
 * request and callback it last composed.
 */
public class ShareSheet {
    public static Object[] shown;

    public static void show(i request, Object b, j onItem, Object d, Object e, Object f, Object g, s5 post, Object h,
                            Object k, Object l, Object m, Object n, Object o, Object p, Object q, int changed) {
        shown = new Object[] {request, onItem, changed};
    }
}
