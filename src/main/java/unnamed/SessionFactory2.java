/*
 * Contract for building a session from an Android Context and SessionOptions.
 */
package unnamed;

import android.content.Context;

public interface SessionFactory2 {
    mp2 createSession(Context context, SessionOptions sessionOptions);
}
