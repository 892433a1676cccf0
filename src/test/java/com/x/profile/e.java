package com.x.profile;

import io.github.libxposed.api.XposedFramework;
import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** X's profile screen coroutine, which lists the tabs it shows (shown) through listOfNotNull. */
public class e extends SuspendLambda {
    public List shown;

    public e() { super(2, null); }

    public Object invokeSuspend(Object result) {
        try {
            shown = (List) XposedFramework.invoke(kotlin.collections.CollectionsKt.class.getMethod("listOfNotNull", Object[].class), null,
                    (Object) new f0[] {f0.Posts, f0.Media, f0.Photos, f0.Videos});
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
        return null;
    }
}
